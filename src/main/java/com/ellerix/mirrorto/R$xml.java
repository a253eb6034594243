/*
 * Holds integer identifiers for XML resources as static fields; the private constructor blocks
 * instantiation.
 */
package com.ellerix.mirrorto;

public final class R$xml {
    public static int backup_rules = 2132148226;
    public static int file_paths = 2132148228;
    public static int ime = 2132148232;
    public static int menu_main = 2132148234;
    public static int mouse_accessibility_service_config = 2132148235;

    private R$xml() {
    }
}
