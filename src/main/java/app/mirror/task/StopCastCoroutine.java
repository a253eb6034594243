/*
 * Coroutine that tears down casting in a fixed order. It runs the model's superclass cleanup,
 * cancels any running progress job, releases the remaining progress jobs, and stops the player
 * engine. The steps have no guards, so an exception in one step skips all the steps after it.
 */
package app.mirror.task;

import coroutines.CoroutineScope;
import coroutines.Job;
import runtime.ResultKt;
import continuation.Continuation2;
import intrinsics.CoroutineSingletons;
import suspend.SuspendLambda;

import com.ellerix.mirrorto.vm.CastViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StopCastCoroutine extends SuspendLambda implements Function2 {
    public final CastViewModel model;

    public StopCastCoroutine(CastViewModel model, Continuation2 continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 continuation) {
        return new StopCastCoroutine(this.model, continuation);
    }

    @Override
    public Object invoke(Object value, Object value2) {
        return ((StopCastCoroutine) create((CoroutineScope) value, (Continuation2) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleTons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CastViewModel model = this.model;
        CastViewModel.callSuperOnCleared(model);
        Job job = model.progressJob;
        if (job != null) {
            // Cancelled with a null cause; when there is no job, this step is skipped.
            job.cancel(null);
        }
        // The job is cleared before releaseProgressJobs runs, so that call never sees the
        // cancelled job.
        model.progressJob = null;
        model.releaseProgressJobs();
        model.player.engine.stop();
        return Unit.INSTANCE;
    }
}
