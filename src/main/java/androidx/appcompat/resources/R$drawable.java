/*
 * Exposes one drawable resource identifier as a static int; the private constructor blocks
 * instantiation.
 */
package androidx.appcompat.resources;

public final class R$drawable {

    private R$drawable() {}

    public static int abc_vector_test = 0x7f0800c4;
}
