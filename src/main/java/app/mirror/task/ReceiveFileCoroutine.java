/*
 * Coroutine that publishes a list of received file paths into the view model's mutableFiles
 * holder. The same list reference passes from the constructor through create to the call on
 * mutableFiles. It never suspends and completes with Unit right after that single call.
 */
package app.mirror.task;

import com.ellerix.mirrorto.vm.ReceiveFileViewModel;

import coroutines.CoroutineScope;
import runtime.ResultKt;
import continuation.Continuation2;
import intrinsics.CoroutineSingletons;
import suspend.SuspendLambda;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReceiveFileCoroutine extends SuspendLambda implements Function2 {
    public final ReceiveFileViewModel model;
    public final ArrayList files;

    public ReceiveFileCoroutine(ReceiveFileViewModel model, ArrayList paths, Continuation2 continuation) {
        super(2, continuation);
        this.model = model;
        this.files = paths;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 continuation) {
        ArrayList paths = this.files;

        return new ReceiveFileCoroutine(this.model, paths, continuation);
    }

    @Override
    public Object invoke(Object value, Object value2) {
        return ((ReceiveFileCoroutine) create((CoroutineScope) value, (Continuation2) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleTons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.model.mutableFiles.j(this.files);
        return Unit.INSTANCE;
    }
}
