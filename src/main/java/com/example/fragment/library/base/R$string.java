/*
 * Integer identifiers for three string resources, held in static non-final fields.
 */
package com.example.fragment.library.base;

public final class R$string {
    public static int one_more_press_2_back = 2131952212;
    public static int privacy_agreement_content = 2131952253;
    public static int privacy_agreement_title = 2131952254;

    private R$string() {
    }
}
