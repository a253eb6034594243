/*
 * Rewrites SGR color sequences for terminals limited to 256 or 16 colors, serving as a delegate
 * that AnsiOutputStream hands parsed sequences to. Only 'm' sequences that contain a 38 or 48
 * extended-color parameter are rebuilt and written to the target. Those return true so the
 * original bytes are dropped. Every other sequence, charset designation and OSC returns false and
 * passes through unchanged.
 */
package ansi;

import app.terminal.ansi.AnsiSequenceHandler;

import terminal.CoroutineConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class ColorLimitingStream extends AnsiSequenceHandler {
    /**
     * Only Colors256 and Colors16 trigger rewriting; any other value leaves every sequence
     * untouched.
     */
    public final CoroutineConfig colorLimit;

    public ColorLimitingStream(OutputStream outputStream, CoroutineConfig colorLimit) {
        super(outputStream);
        this.colorLimit = colorLimit;
    }

    @Override // app.terminal.ansi.AnsiSequenceHandler
    public final boolean checkCharacterList(ArrayList arrayList) {
        return false;
    }

    @Override // app.terminal.ansi.AnsiSequenceHandler
    public final boolean dispatchCsi(int command, ArrayList arrayList) throws IOException {
        if (command == 109) {
            CoroutineConfig colors256 = CoroutineConfig.Colors256;
            CoroutineConfig limit = this.colorLimit;
            // In the first pass, every parameter must be an Integer or null, so a '?' or '='
            // marker throws IllegalArgumentException, which AnsiOutputStream answers by dropping
            // the sequence. A sequence with no 38 or 48 needs no limiting and is returned
            // unhandled.
            if (limit == colors256 || limit == CoroutineConfig.Colors16) {
                Iterator it = arrayList.iterator();
                boolean foundExtendedColor = false;
                while (it.hasNext()) {
                    Object next = it.next();
                    if (next != null && next.getClass() != Integer.class) {
                        throw new IllegalArgumentException();
                    }
                    Integer num = (Integer) next;
                    foundExtendedColor |= num != null && (num.intValue() == 38 || num.intValue() == 48);
                }
                if (!foundExtendedColor) {
                    return false;
                }
                StringBuilder sb = androidx.constraintlayout.compose.g.w(32, "\u001b[");
                Iterator paramIterator = arrayList.iterator();
                boolean first = true;
                while (paramIterator.hasNext()) {
                    Object param = paramIterator.next();
                    // Null fields are left out of the rebuilt sequence, and plain attributes are
                    // copied with ';' separators.
                    if (param != null) {
                        int value = (Integer) param;
                        if (value != 38 && value != 48) {
                            if (first) {
                                first = false;
                            } else {
                                sb.append(';');
                            }
                            sb.append(value);
                        } else {
                            // After 38 or 48, the iterator must yield either 5 and an index, or 2
                            // and three RGB components. Any other type throws
                            // IllegalArgumentException.
                            int colorType = AnsiSequenceHandler.nextInt(paramIterator);
                            if (colorType != 2) {
                                if (colorType == 5) {
                                    int colorIndex = AnsiSequenceHandler.nextInt(paramIterator);
                                    // A 256-color terminal gets the index back unchanged, as
                                    // 38;5;n or 48;5;n.
                                    if (limit == CoroutineConfig.Colors256) {
                                        if (first) {
                                            first = false;
                                        } else {
                                            sb.append(';');
                                        }
                                        sb.append(value);
                                        sb.append(";5;");
                                        sb.append(colorIndex);
                                    } else {
                                        // For 16 colors, an index of 16 or more is first passed
                                        // through CodecRunnable.roundColor with its palette entry
                                        // and a limit of 16.
                                        if (colorIndex >= 16) {
                                            int[] palette = CodecRunnable.palette;
                                            colorIndex = CodecRunnable.roundColor(palette[colorIndex], 16, palette);
                                        }
                                        if (first) {
                                            first = false;
                                        } else {
                                            sb.append(';');
                                        }
                                        // Indexes map to basic codes: foreground 0-7 to 30-37 and
                                        // 8-15 to 90-97, background 0-7 to 40-47 and 8-15 to
                                        // 100-107. Example: 38;5;9 becomes 9 + 82 = 91.
                                        sb.append(value == 38 ? colorIndex >= 8 ? colorIndex + 82 : colorIndex + 30 : colorIndex >= 8 ? colorIndex + 92 : colorIndex + 40);
                                    }
                                } else {
                                    throw new IllegalArgumentException();
                                }
                            } else {
                                int red = AnsiSequenceHandler.nextInt(paramIterator);
                                int green = AnsiSequenceHandler.nextInt(paramIterator);
                                int blue = AnsiSequenceHandler.nextInt(paramIterator);
                                // Truecolor is reduced with CodecRunnable.roundRgb. It is emitted
                                // as 38;5;n or 48;5;n for 256 colors, or as a basic code mapped as
                                // above for 16.
                                if (limit == CoroutineConfig.Colors256) {
                                    int colorIndex = CodecRunnable.roundRgb(red, green, blue, 256);
                                    if (first) {
                                        first = false;
                                    } else {
                                        sb.append(';');
                                    }
                                    sb.append(value);
                                    sb.append(";5;");
                                    sb.append(colorIndex);
                                } else {
                                    int colorIndex = CodecRunnable.roundRgb(red, green, blue, 16);
                                    if (first) {
                                        first = false;
                                    } else {
                                        sb.append(';');
                                    }
                                    sb.append(value == 38 ? colorIndex >= 8 ? colorIndex + 82 : colorIndex + 30 : colorIndex >= 8 ? colorIndex + 92 : colorIndex + 40);
                                }
                            }
                            first = false;
                        }
                    }
                }
                ((OutputStream) this.target).write(sb.append('m').toString().getBytes());
                // The rebuilt sequence ending in 'm' has already been written to target, so
                // returning true tells AnsiOutputStream to discard the original bytes. Example:
                // with Colors256, the parameters [1, 38, 2, r, g, b] become 1;38;5;n.
                return true;
            }
        }
        return false;
    }

    @Override // app.terminal.ansi.AnsiSequenceHandler
    public final boolean handleSetTitle(ArrayList arrayList) {
        return false;
    }
}
