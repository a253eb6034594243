/*
 * Coroutine body that shows a short Toast using the captured context and message, then completes
 * with Unit. create copies both captured values into a fresh instance for each run, and invoke
 * runs that instance at once. There is no suspension point, so the body runs straight through.
 */
package app.common;

import android.content.Context;
import android.widget.Toast;

import continuation.Continuation2;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ResultKt;
import scope.CoroutineScope;
import suspend.SuspendLambda;

/**
 * 显示 Toast 的协程体。
 */
public final class ShowToast extends SuspendLambda implements Function2 {
    public final Context $context;
    public final String $message;

    public ShowToast(Continuation2 continuation, Context context, String str) {
        super(2, continuation);
        this.$context = context;
        this.$message = str;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ShowToast(continuation, this.$context, this.$message);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowToast) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any UI work is done.
        ResultKt.throwOnFailure(obj);
        Toast.makeText(this.$context, this.$message, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
