/*
 * Coroutine that moves the cast player to the item after the current one by calling seekTo with
 * the index plus one and false. It does not check the upper bound and does not wrap around, so
 * seekTo must handle any range limits. It never suspends and finishes with Unit.
 */
package app.mirror.task;

import coroutines.CoroutineScope;
import runtime.ResultKt;
import continuation.Continuation2;
import intrinsics.CoroutineSingletons;
import suspend.SuspendLambda;

import com.ellerix.mirrorto.vm.CastViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IncrementIndexCoroutine extends SuspendLambda implements Function2 {
    public final CastViewModel model;

    public IncrementIndexCoroutine(CastViewModel model, Continuation2 continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 continuation) {
        return new IncrementIndexCoroutine(this.model, continuation);
    }

    @Override
    public Object invoke(Object value, Object value2) {
        return ((IncrementIndexCoroutine) create((CoroutineScope) value, (Continuation2) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleTons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Example: with the index at 3 this seeks to 4. The index is read only once, so a change
        // made between the read and the seek is not seen.
        model.seekTo(model.index.getIntValue()+1, false);
        return Unit.INSTANCE;
    }
}
