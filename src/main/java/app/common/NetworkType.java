/*
 * Lists three network states (off, WAP and WiFi) with a cached entries list.
 */
package app.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 网络类型。
 */
public enum NetworkType {
    OFF,
    WAP,
    WIFI;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
