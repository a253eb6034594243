/*
 * Sits between writers and a BufferedFileOutputStream, passing plain text straight through while a
 * byte-at-a-time state machine collects each escape sequence in a 100-byte buffer. When a CSI, OSC
 * or charset-designation sequence ends, its parsed parameters go to the delegate chosen by
 * setMode. If the delegate reports that it handled the sequence, the raw bytes are dropped;
 * otherwise flushSequence writes them out unchanged. close can emit an SGR reset through the same
 * parser before releasing its close action.
 */
package ansi;

import app.terminal.ansi.AnsiSequenceHandler;

import terminal.CloseAction;
import terminal.CoroutineConfig;
import terminal.OutputMode;
import terminal.Scope;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class AnsiOutputStream extends FilterOutputStream {
    public static final byte[] RESET_CODE = "\u001b[0m".getBytes(StandardCharsets.US_ASCII);
    public final CloseAction closeable;
    public final AnsiSequenceHandler defaultHandler;
    public AnsiSequenceHandler delegate;
    public OutputMode sequenceMode;
    public final Scope terminalMode;
    public final CoroutineConfig colorMode;
    public final CloseAction onReset;
    public final boolean resetOnClose;
    public final Charset charset;
    public final byte[] buffer = new byte[100];
    public int bufferLength = 0;
    /**
     * Parameters of the current sequence: Integer for numbers and for the 0 or 1 recorded for '('
     * or ')', null for an empty CSI field, Character for '?' and '=' markers and for the
     * designated charset, and String for text.
     */
    public final ArrayList parameters = new ArrayList();
    // Parser state: 0 plain text, 1 after ESC, 2-4 CSI parameters, 5-8 OSC, 9 charset designation.
    public int state = 0;
    public int paramStart;

    public AnsiOutputStream(BufferedFileOutputStream bufferedFileOutputStream, OutputMode sequenceMode, AnsiSequenceHandler defaultHandler, Scope terminalMode, CoroutineConfig colorMode, Charset charset, CloseAction onReset, CloseAction closeable, boolean resetOnClose) {
        super(bufferedFileOutputStream);
        this.defaultHandler = defaultHandler;
        this.terminalMode = terminalMode;
        this.colorMode = colorMode;
        this.onReset = onReset;
        this.closeable = closeable;
        this.resetOnClose = resetOnClose;
        this.charset = charset;
        // Runs last because setMode reads defaultHandler, colorMode and out to build the delegate.
        setMode(sequenceMode);
    }

    /**
     * A false result, or no delegate, lets flushSequence write the raw bytes. A RuntimeException
     * from the handler drops the sequence and resets the parser before it propagates, so the next
     * byte starts in plain-text state.
     */
    public final void dispatchCsi(int command) throws IOException {
        try {
            AnsiSequenceHandler handler = this.delegate;
            flushSequence(handler != null && handler.dispatchCsi(command, this.parameters));
        } catch (RuntimeException e) {
            flushSequence(true);
            throw e;
        }
    }

    public final void dispatchOsc() throws IOException {
        try {
            AnsiSequenceHandler handler = this.delegate;
            flushSequence(handler != null && handler.handleSetTitle(this.parameters));
        } catch (RuntimeException e) {
            flushSequence(true);
            throw e;
        }
    }

    /**
     * Unless the sequence was handled, its buffered raw bytes go to the wrapped stream unchanged.
     * Buffer, parameters and state are then reset so parsing restarts at plain text.
     */
    public final void flushSequence(boolean handled) throws IOException {
        if (!handled) {
            this.out.write(this.buffer, 0, this.bufferLength);
        }
        this.bufferLength = 0;
        this.paramStart = 0;
        this.parameters.clear();
        this.state = 0;
    }

    @Override // java.io.FilterOutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        Scope terminalMode = this.terminalMode;
        // Skipped for Redirected and Unsupported. Switching to Default first means the reset bytes
        // reach the default delegate rather than a Strip or Force handler, because
        // FilterOutputStream feeds them through write(int) one at a time.
        if (this.resetOnClose && terminalMode != Scope.Redirected && terminalMode != Scope.Unsupported) {
            setMode(OutputMode.Default);
            write(RESET_CODE);
            flush();
        }
        CloseAction closeAction = this.closeable;
        if (closeAction != null) {
            closeAction.release();
        }
        super.close();
    }

    /**
     * Strip installs a plain AnsiSequenceHandler. Force, or any other mode when no default handler
     * was given, installs a ColorLimitingStream capped at colorMode. Otherwise defaultHandler is
     * used.
     */
    public final void setMode(OutputMode outputMode) {
        AnsiSequenceHandler handler;
        if (outputMode == OutputMode.Strip) {
            handler = new AnsiSequenceHandler(this.out);
        } else if (outputMode == OutputMode.Force || (handler = this.defaultHandler) == null) {
            handler = new ColorLimitingStream(this.out, this.colorMode);
        }
        this.delegate = handler;
        this.sequenceMode = outputMode;
    }

    /**
     * Example: ESC [ 1 ; 3 1 m buffers seven bytes. The parser stores 1 when ';' ends the first
     * number and 31 when 'm' ends the second, then calls dispatchCsi with 'm' (109) and [1, 31].
     */
    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public final void write(int data) throws IOException {
        int currentState = this.state;
        ArrayList arrayList = this.parameters;
        Charset charset = this.charset;
        byte[] buf = this.buffer;
        switch (currentState) {
            case 0:
                if (data == 27) {
                    buf[this.bufferLength] = (byte) data;
                    this.bufferLength++;
                    this.state = 1;
                } else {
                    this.out.write(data);
                }
                break;
            // After ESC, '[' starts a CSI, ']' starts an OSC, and '(' or ')' starts a charset
            // designation. Any other byte ends the sequence, and both bytes are written raw.
            case 1:
                buf[this.bufferLength] = (byte) data;
                this.bufferLength++;
                if (data == 91) {
                    this.state = 2;
                } else if (data == 93) {
                    this.state = 5;
                } else if (data == 40) {
                    arrayList.add(0);
                    this.state = 9;
                } else if (data == 41) {
                    arrayList.add(1);
                    this.state = 9;
                } else {
                    flushSequence(false);
                }
                break;
            // A digit starts a number, ';' records an empty field as null, and '?' and '=' are
            // stored as Characters. Any other byte is the final byte and dispatches the sequence.
            // Example: ESC [ ; 5 m yields [null, 5].
            case 2: {
                int pos = this.bufferLength;
                this.bufferLength = pos + 1;
                buf[pos] = (byte) data;
                if (34 == data) {
                    this.paramStart = pos;
                    this.state = 3;
                } else if (48 <= data && data <= 57) {
                    this.paramStart = pos;
                    this.state = 4;
                } else if (59 == data) {
                    arrayList.add(null);
                } else if (63 == data) {
                    arrayList.add('?');
                } else if (61 == data) {
                    arrayList.add('=');
                } else {
                    dispatchCsi(data);
                }
                break;
            }
            case 3: {
                int pos = this.bufferLength;
                this.bufferLength = pos + 1;
                buf[pos] = (byte) data;
                if (34 != data) {
                    int start = this.paramStart;
                    arrayList.add(new String(buf, start, pos - start, charset));
                    if (data == 59) {
                        this.state = 2;
                    } else {
                        dispatchCsi(data);
                    }
                }
                break;
            }
            // The first non-digit closes the number, which is read from paramStart up to but not
            // including that byte. A ';' returns to state 2 without adding a null; anything else
            // dispatches.
            case 4: {
                int pos = this.bufferLength;
                this.bufferLength = pos + 1;
                buf[pos] = (byte) data;
                if (48 > data || data > 57) {
                    int start = this.paramStart;
                    arrayList.add(Integer.valueOf(new String(buf, start, pos - start)));
                    if (data == 59) {
                        this.state = 2;
                    } else {
                        dispatchCsi(data);
                    }
                }
                break;
            }
            case 5: {
                int pos = this.bufferLength;
                this.bufferLength = pos + 1;
                buf[pos] = (byte) data;
                if (48 <= data && data <= 57) {
                    this.paramStart = pos;
                    this.state = 6;
                } else {
                    flushSequence(false);
                }
                break;
            }
            // The ';' after the OSC code moves paramStart past itself, so the text begins at the
            // next byte. Any other non-digit aborts the sequence to raw output.
            case 6: {
                int pos = this.bufferLength;
                this.bufferLength = pos + 1;
                buf[pos] = (byte) data;
                if (59 == data) {
                    int start = this.paramStart;
                    arrayList.add(Integer.valueOf(new String(buf, start, pos - start)));
                    this.paramStart = this.bufferLength;
                    this.state = 7;
                } else if (48 > data || data > 57) {
                    flushSequence(false);
                }
                break;
            }
            // Text runs until BEL (7), which is left out of the stored string, so ESC ] 0 ; h i
            // BEL gives [0, hi] to dispatchOsc. An ESC may begin an ESC backslash terminator.
            case 7: {
                int pos = this.bufferLength;
                this.bufferLength = pos + 1;
                buf[pos] = (byte) data;
                if (7 == data) {
                    int start = this.paramStart;
                    arrayList.add(new String(buf, start, pos - start, charset));
                    dispatchOsc();
                } else if (27 == data) {
                    this.state = 8;
                }
                break;
            }
            // pos - 1 leaves the terminator's ESC out of the text. Any other byte returns to text
            // state and keeps the ESC as part of the text.
            case 8: {
                int pos = this.bufferLength;
                this.bufferLength = pos + 1;
                buf[pos] = (byte) data;
                if (92 == data) {
                    int start = this.paramStart;
                    arrayList.add(new String(buf, start, (pos - 1) - start, charset));
                    dispatchOsc();
                } else {
                    this.state = 7;
                }
                break;
            }
            // The byte after '(' or ')' is stored as a Character. The pair is then checked under
            // the same raw-fallback and exception rules as dispatchCsi.
            case 9:
                arrayList.add(Character.valueOf((char) data));
                try {
                    AnsiSequenceHandler handler = this.delegate;
                    flushSequence(handler != null && handler.checkCharacterList(arrayList));
                } catch (RuntimeException e) {
                    flushSequence(true);
                    throw e;
                }
                break;
        }
        // A buffer that has reached 100 bytes is written raw and parsing restarts in plain-text
        // state, so the rest of a longer sequence passes through unparsed.
        if (this.bufferLength >= this.buffer.length) {
            flushSequence(false);
        }
    }
}
