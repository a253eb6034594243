/*
 * Click listener shared by nine screens that all extend BasicActivity; the id picks a screen's
 * handler, and the stored activity is downcast to that screen's class before the call.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class BasicClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Typed as the common base so one listener class can serve every screen; the concrete class
     * must match the id.
     */
    public final BasicActivity activity;

    public BasicClickListener(BasicActivity basicActivity, int i) {
        this.id = i;
        this.activity = basicActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 7 each name one screen, and any other id lands on the WebActivity handler.
        // Pairing an id with another screen's activity throws ClassCastException at click time,
        // not at construction.
        switch (this.id) {
            case 0:
                BrowserMirroringActivity.onBackClick((BrowserMirroringActivity) this.activity, view);
                return;
            case 1:
                FirstGuideActivity.handleNextClick((FirstGuideActivity) this.activity, view);
                return;
            case 2:
                GuideActivity.onBackClick((GuideActivity) this.activity, view);
                return;
            case 3:
                MediaActivity.onBackClicked((MediaActivity) this.activity, view);
                return;
            case 4:
                MyOrderActivity.onBackClicked((MyOrderActivity) this.activity, view);
                return;
            case 5:
                PhotoDetailActivity.onBackClicked((PhotoDetailActivity) this.activity, view);
                return;
            case 6:
                SendFileWaitingActivity.onControlClick((SendFileWaitingActivity) this.activity, view);
                return;
            case 7:
                VideoDetailActivity.handleClick((VideoDetailActivity) this.activity, view);
                return;
            default:
                WebActivity.handleClick((WebActivity) this.activity, view);
                return;
        }
    }
}
