/*
 * Binds a SelectMediaViewModel to one of five single-argument operations. Four take a Media item
 * and one takes an ActivityResult, and the result of the chosen call is returned unchanged.
 */
package com.ellerix.mirrorto.activity;

import androidx.activity.result.ActivityResult;

import com.ellerix.mirrorto.repo.Media;
import com.ellerix.mirrorto.vm.SelectMediaViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Media selection callbacks on the view model; the last variant handles the album result.
 */
public final class SelectMediaViewModelCallback implements Function1 {
    public final int kind;
    /**
     * Shared by every branch, so all variants operate on the same view model instance.
     */
    public final SelectMediaViewModel model;

    public SelectMediaViewModelCallback(SelectMediaViewModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        // Values 0 to 3 expect a Media argument and any other value expects an ActivityResult, so
        // a mismatched selector fails with ClassCastException.
        switch (kind) {
            case 0: return SelectMediaActivity$ComposeContent$2.isMediaSelected(model, (Media) result);
            case 1: return SelectMediaActivity$ComposeContent$2.toggleMediaSelectionFromBar(model, (Media) result);
            case 2: return SelectMediaActivity$ComposeContent$2.isMediaInSelection(model, (Media) result);
            case 3: return SelectMediaActivity$ComposeContent$2.toggleMediaSelection(model, (Media) result);
            default: return SelectMediaActivity.onAlbumResult(model, (ActivityResult) result);
        }
    }
}
