/*
 * Pairs four int arrays of attribute identifiers, whose values match fields of R$attr, with index
 * constants that give each attribute's position in its array. A caller reads attributes through an
 * array and then picks single values by these indexes, so an array and its constants must change
 * together.
 */
package com.dravorix.utils;

public final class R$styleable {
    /**
     * Each group's indexes count from 0. For example, EaseTitleBar_titleBarTitle = 11 selects
     * EaseTitleBar[11] = 0x7f040643, the same value as R$attr.titleBarTitle.
     */
    public static int EaseTitleBar_titleBarBackground = 0;
    public static int EaseTitleBar_titleBarCenterImage = 1;
    public static int EaseTitleBar_titleBarCloseTitle = 2;
    public static int EaseTitleBar_titleBarCloseTitleTextColor = 3;
    public static int EaseTitleBar_titleBarLeftImage = 4;
    public static int EaseTitleBar_titleBarLeftText = 5;
    public static int EaseTitleBar_titleBarLeftTextColor = 6;
    public static int EaseTitleBar_titleBarRightImage = 7;
    public static int EaseTitleBar_titleBarRightText = 8;
    public static int EaseTitleBar_titleBarRightTextColor = 9;
    public static int EaseTitleBar_titleBarTextColor = 10;
    public static int EaseTitleBar_titleBarTitle = 11;
    public static int EaseTitleBar_titleBarTitleTextColor = 12;
    public static int EaseTitleBar_titleBarsonTitle = 13;
    public static int EaseTitleBar_titleBarsonTitleTextColor = 14;
    public static int MyCalendar_calendarbackground = 0;
    public static int MyCalendar_dateformat = 1;
    public static int MyCalendar_dayInMonthColor = 2;
    public static int MyCalendar_dayOutMonthcolor = 3;
    public static int MyCalendar_goIcon = 4;
    public static int MyCalendar_preIcon = 5;
    public static int MyCalendar_titleColor = 6;
    public static int MyCalendar_titleSize = 7;
    public static int MyCalendar_todayColor = 8;
    public static int MyCalendar_todayEmptycircleColor = 9;
    public static int MyCalendar_todayFillcircleColor = 10;
    public static int PasswordView_borderColor = 0;
    public static int PasswordView_borderWidth = 1;
    public static int PasswordView_cipherEnable = 2;
    public static int PasswordView_cursorColor = 3;
    public static int PasswordView_cursorFlashTime = 4;
    public static int PasswordView_isCursorEnable = 5;
    public static int PasswordView_mode = 6;
    public static int PasswordView_passwordLength = 7;
    public static int PasswordView_passwordPadding = 8;
    /**
     * The entries must stay in the order of the EaseTitleBar_ constants, because inserting or
     * moving one entry shifts every later index.
     */
    public static int[] EaseTitleBar = new int[]{
            0x7f040638,
            0x7f040639,
            0x7f04063a,
            0x7f04063b,
            0x7f04063c,
            0x7f04063d,
            0x7f04063e,
            0x7f04063f,
            0x7f040640,
            0x7f040641,
            0x7f040642,
            0x7f040643,
            0x7f040644,
            0x7f040645,
            0x7f040646
    };
    /**
     * MyCalendar_titleSize = 7 selects 0x7f040652 here, the value of R$attr.titleSize.
     */
    public static int[] MyCalendar = new int[]{
            0x7f0400bc,
            0x7f0401af,
            0x7f0401b0,
            0x7f0401b2,
            0x7f04026d,
            0x7f040447,
            0x7f040649,
            0x7f040652,
            0x7f040657,
            0x7f040658,
            0x7f040659
    };
    /**
     * PasswordView_passwordLength = 7 selects 0x7f040429 here, the value of R$attr.passwordLength.
     */
    public static int[] PasswordView = new int[]{
            0x7f040094,
            0x7f040097,
            0x7f0400f5,
            0x7f04019f,
            0x7f0401a1,
            0x7f0402ce,
            0x7f0403cf,
            0x7f040429,
            0x7f04042a
    };
    /**
     * The star indexes follow the same rule. star_score = 2 selects star[2] = 0x7f040489, the
     * value of R$attr.score.
     */
    public static int star_isEdit = 0;
    public static int star_margin = 1;
    public static int star_score = 2;
    public static int[] star = new int[]{
            0x7f0402cf,
            0x7f040380,
            0x7f040489
    };

    /**
     * The private constructor blocks instances, so only the static members are used.
     */
    private R$styleable() {
    }
}
