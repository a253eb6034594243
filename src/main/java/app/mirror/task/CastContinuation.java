/*
 * Suspension frame for CastViewModel.playMedia. It keeps the media, the model and the progress
 * label between suspensions. When resumed, it stores the result, sets the resumed flag and calls
 * playMedia again with this frame.
 */
package app.mirror.task;

import com.ellerix.mirrorto.repo.Media;
import com.ellerix.mirrorto.vm.CastViewModel;

import suspend.ContinuationImpl;

public final class CastContinuation extends ContinuationImpl {
    public CastViewModel model;
    public Media media;
    public Object result;
    public int label;
    public final CastViewModel viewModel;

    public CastContinuation(CastViewModel viewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.result = value;
        // Sign bit marks this frame as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.playMedia((Media) null, this);
    }
}
