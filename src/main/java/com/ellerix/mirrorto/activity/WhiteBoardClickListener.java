/*
 * Click listener for the whiteboard screen, where one class covers eighteen controls. The id
 * chosen at construction selects the WhiteBoardActivity handler, which gets the activity and the
 * clicked view.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class WhiteBoardClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Every instance holds the same kind of reference, and nothing here changes it after
     * construction.
     */
    public final WhiteBoardActivity activity;

    public WhiteBoardClickListener(WhiteBoardActivity whiteBoardActivity, int i) {
        this.id = i;
        this.activity = whiteBoardActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 4 are mirror, pen panel, close, color panel and stroke panel; 5 to 9 pick red,
        // yellow, blue, black and white.
        switch (this.id) {
            case 0:
                WhiteBoardActivity.onMirrorClick(this.activity, view);
                return;
            case 1:
                WhiteBoardActivity.onPenLayoutClick(this.activity, view);
                return;
            case 2:
                WhiteBoardActivity.onCloseClick(this.activity, view);
                return;
            case 3:
                WhiteBoardActivity.onColorLayoutClick(this.activity, view);
                return;
            case 4:
                WhiteBoardActivity.onStrokeLayoutClick(this.activity, view);
                return;
            case 5:
                WhiteBoardActivity.onRedClick(this.activity, view);
                return;
            case 6:
                WhiteBoardActivity.onYellowClick(this.activity, view);
                return;
            case 7:
                WhiteBoardActivity.onBlueClick(this.activity, view);
                return;
            case 8:
                WhiteBoardActivity.onBlackClick(this.activity, view);
                return;
            case 9:
                WhiteBoardActivity.onWhiteClick(this.activity, view);
                return;
            // Stroke ids run medium, small, large (10, 11, 12), so their order does not follow
            // size; keep this in mind when adding a size.
            case 10:
                WhiteBoardActivity.onMediumStrokeClick(this.activity, view);
                return;
            case 11:
                WhiteBoardActivity.onSmallStrokeClick(this.activity, view);
                return;
            case 12:
                WhiteBoardActivity.onLargeStrokeClick(this.activity, view);
                return;
            // Ids 13 to 15 pick the pencil, Chinese brush and marker pen, and 16 moves to the
            // previous page.
            case 13:
                WhiteBoardActivity.onPencilClick(this.activity, view);
                return;
            case 14:
                WhiteBoardActivity.onChineseBrushClick(this.activity, view);
                return;
            case 15:
                WhiteBoardActivity.onMarkerPenClick(this.activity, view);
                return;
            case 16:
                WhiteBoardActivity.onPreviousClick(this.activity, view);
                return;
            // The default catches every id above 16, for example 17 or 99, so a wrong id is routed
            // to the next-page handler instead of failing.
            default:
                WhiteBoardActivity.onNextClick(this.activity, view);
                return;
        }
    }
}
