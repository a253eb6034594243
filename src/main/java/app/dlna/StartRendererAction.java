package app.dlna;

import C9.CoroutineScope;
import R7.ResultKt;
import W7.Continuation;
import X7.CoroutineSingletons;
import Y7.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Starts the manager's control point inside a coroutine and returns whatever start() returns,
 * unchanged.
 */
public final class StartRendererAction extends SuspendLambda implements Function2 {
    public final DlnaDeviceManager renderer;

    public StartRendererAction(DlnaDeviceManager dlnaDeviceManager, Continuation continuation) {
        super(2, continuation);
        this.renderer = dlnaDeviceManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new StartRendererAction(renderer, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartRendererAction startRendererAction = (StartRendererAction) create((CoroutineScope) obj, (Continuation<?>) obj2);
        Unit unit = Unit.INSTANCE;
        return startRendererAction.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine resumed with a failure, so start() is never reached in that
        // case.
        ResultKt.throwOnFailure(obj);
        return renderer.controlPoint.start();
    }
}
