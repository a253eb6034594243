/*
 * Routes a composer and a changed-int to one of four content renderers by mode, casting target to
 * the type that mode needs: SelectMediaDirActivity, MainPCFragment, TVMainViewModel or
 * ViewModelState. Modes 0 and 1 pass the caller's int through to the owner's renderContent. Modes
 * 2 and above ignore it and compute flags from the captured value.
 */
package com.ellerix.mirrorto.activity;

import dispatch.Composer;
import app.dispatch.Updater;
import app.tv.ui.TvComposablesKt;
import app.ui2.PageKt;
import state.ViewModelState;
import com.ellerix.mirrorto.fragment.MainPCFragment;
import com.ellerix.mirrorto.vm.TVMainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActivityStateLambda implements Function2 {
    public final int mode;
    public final int changedFlags;
    public final Object target;

    /**
     * The arguments come in the order target, captured flags, then mode; swapping the two ints
     * silently selects another branch.
     */
    public ActivityStateLambda(Object obj, int i, int mode) {
        this.mode = mode;
        this.target = obj;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (this.mode) {
            case 0: {
                int intValue = changed;
                return SelectMediaDirActivity.renderContent((SelectMediaDirActivity) this.target, this.changedFlags, composer, intValue);
            }
            case 1: {
                int intValue = changed;
                return MainPCFragment.renderContent((MainPCFragment) this.target, this.changedFlags, composer, intValue);
            }
            case 2: {
                changed.intValue();
                // The stored flags are ORed with 1 before updateChangedFlags, so a captured 0 is
                // passed on as 1.
                int flags = Updater.updateChangedFlags(this.changedFlags | 1);
                TvComposablesKt.SelectTVBottomSheet((TVMainViewModel) this.target, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                changed.intValue();
                int flags = Updater.updateChangedFlags(this.changedFlags | 1);
                PageKt.Page((ViewModelState) this.target, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
