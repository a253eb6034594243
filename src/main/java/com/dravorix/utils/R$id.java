/*
 * Holds two static int view identifiers in a class that cannot be instantiated.
 */
package com.dravorix.utils;

public final class R$id {
    public static int rect = 0x7f09035e;
    public static int underline = 0x7f090506;

    private R$id() {
    }
}
