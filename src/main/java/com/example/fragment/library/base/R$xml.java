/*
 * A single identifier for the file_provider_paths XML resource, read at run time.
 */
package com.example.fragment.library.base;

public final class R$xml {
    public static int file_provider_paths = 2132148229;

    private R$xml() {
    }
}
