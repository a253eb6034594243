/*
 * Enumerates renderer transport states, named after the AVTransport TransportState values, and
 * keeps a cached entries list.
 */
package app.dlna;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum PlaybackState {

    PLAYING,
    STOPPED,
    PAUSED_PLAYBACK,
    TRANSITIONING,
    NO_MEDIA_PRESENT;

    private static final EnumEntries<PlaybackState> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
