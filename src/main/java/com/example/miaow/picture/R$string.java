/*
 * String resource IDs, including seven crop ratio labels whose names start with an underscore
 * because a Java identifier cannot begin with a digit, plus cancel, free, save and privacy
 * agreement texts.
 */
package com.example.miaow.picture;

public final class R$string {
    public static int _16_9 = 2131951629;
    public static int _1_1 = 2131951630;
    public static int _2_3 = 2131951633;
    public static int _3_2 = 2131951636;
    public static int _3_4 = 2131951637;
    public static int _4_3 = 2131951638;
    public static int _9_16 = 2131951639;
    public static int cancel = 2131951725;
    public static int free = 2131951896;
    public static int one_more_press_2_back = 2131952212;
    public static int privacy_agreement_content = 2131952253;
    public static int privacy_agreement_title = 2131952254;
    public static int save = 2131952291;

    private R$string() {
    }
}
