package app.dlna;

import P5.KeyFetchLogger;
import Z7.EnumEntries;

/**
 * Names match the AVTransport TransportState values, including PAUSED_PLAYBACK.
 */
public enum PlaybackState {

    PLAYING,
    STOPPED,
    PAUSED_PLAYBACK,
    TRANSITIONING,
    NO_MEDIA_PRESENT;

    private static final EnumEntries<PlaybackState> $ENTRIES = KeyFetchLogger.enumEntries(values());
}
