/*
 * Pairs attribute-ID arrays for custom views with index fields that give each attribute's position
 * in its view's array; PxBlurringView_overlayColor is 2, so it selects the third entry of
 * PxBlurringView.
 */
package com.ellerix.mirrorto;

public final class R$styleable {
    /**
     * Index fields without an initializer default to 0, so they select the first entry of their
     * array.
     */
    public static int InterBlackTextView_typeface;
    public static int MaxHeightNestedScrollView_myMaxHeight;
    public static int MaxHeightRecyclerView_maxHeight;
    public static int PxBlurringView_blurRadius;
    public static int PxBlurringView_downsampleFactor = 1;
    public static int PxBlurringView_overlayColor = 2;
    public static int VerifyCodeButton_android_background;
    public static int VerifyCodeButton_clickedBackground = 1;
    public static int VerifyCodeButton_countdownText = 2;
    public static int VerifyCodeButton_countdownTime = 3;
    public static int[] InterBlackTextView = {2130970239};
    public static int[] MaxHeightNestedScrollView = {2130969599};
    public static int[] MaxHeightRecyclerView = {2130969528};
    public static int[] PxBlurringView = {2130968723, 2130969038, 2130969628};
    public static int[] VerifyCodeButton = {16842964, 2130968839, 2130968980, 2130968981};

    private R$styleable() {
    }
}
