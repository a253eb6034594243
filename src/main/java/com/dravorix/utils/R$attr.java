/*
 * Holds one int identifier per custom view attribute as static fields in a class that cannot be
 * instantiated. The same values reappear as entries of the arrays in R$styleable, where an index
 * constant points to each one.
 */
package com.dravorix.utils;

public final class R$attr {
    /**
     * The fields are sorted by name, and their values rise in that order down to the end of the
     * class. They are not final, so they are not compile-time constants and are read at run time
     * rather than inlined into callers.
     */
    public static int borderColor = 0x7f040094;
    public static int borderWidth = 0x7f040097;
    public static int calendarbackground = 0x7f0400bc;
    public static int cipherEnable = 0x7f0400f5;
    public static int cursorColor = 0x7f04019f;
    public static int cursorFlashTime = 0x7f0401a1;
    public static int dateformat = 0x7f0401af;
    public static int dayInMonthColor = 0x7f0401b0;
    public static int dayOutMonthcolor = 0x7f0401b2;
    public static int goIcon = 0x7f04026d;
    public static int isCursorEnable = 0x7f0402ce;
    public static int isEdit = 0x7f0402cf;
    public static int margin = 0x7f040380;
    public static int mode = 0x7f0403cf;
    public static int passwordLength = 0x7f040429;
    public static int passwordPadding = 0x7f04042a;
    public static int preIcon = 0x7f040447;
    public static int score = 0x7f040489;
    /**
     * The titleBar values from here through titleBarsonTitleTextColor are consecutive. They appear
     * in this same order in R$styleable.EaseTitleBar.
     */
    public static int titleBarBackground = 0x7f040638;
    public static int titleBarCenterImage = 0x7f040639;
    public static int titleBarCloseTitle = 0x7f04063a;
    public static int titleBarCloseTitleTextColor = 0x7f04063b;
    public static int titleBarLeftImage = 0x7f04063c;
    public static int titleBarLeftText = 0x7f04063d;
    public static int titleBarLeftTextColor = 0x7f04063e;
    public static int titleBarRightImage = 0x7f04063f;
    public static int titleBarRightText = 0x7f040640;
    public static int titleBarRightTextColor = 0x7f040641;
    public static int titleBarTextColor = 0x7f040642;
    public static int titleBarTitle = 0x7f040643;
    public static int titleBarTitleTextColor = 0x7f040644;
    public static int titleBarsonTitle = 0x7f040645;
    public static int titleBarsonTitleTextColor = 0x7f040646;
    public static int titleColor = 0x7f040649;
    public static int titleSize = 0x7f040652;
    public static int todayColor = 0x7f040657;
    public static int todayEmptycircleColor = 0x7f040658;
    public static int todayFillcircleColor = 0x7f040659;

    /**
     * The private constructor blocks instances, so the class is used only through its static
     * fields.
     */
    private R$attr() {
    }
}
