package app.common;

import enums.EnumEntries;
import logging.KeyFetchLogger;

/**
 * 网络类型。
 */
public enum NetworkType {
    OFF,
    WAP,
    WIFI;

    /**
     * Built from values(), whose order follows the declaration order.
     */
    private static final EnumEntries ENTRIES = KeyFetchLogger.entriesOf(values());
}
