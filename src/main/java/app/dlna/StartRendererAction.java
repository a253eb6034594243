/*
 * Coroutine body that starts the UPnP control point held by a DlnaDeviceManager. invoke builds a
 * fresh instance via create and runs invokeSuspend with Unit. That body rethrows a failed resume
 * result and otherwise returns the value of start.
 */
package app.dlna;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StartRendererAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DlnaDeviceManager renderer;

    public StartRendererAction(DlnaDeviceManager dlnaDeviceManager, Continuation continuation) {
        super(2, continuation);
        this.renderer = dlnaDeviceManager;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new StartRendererAction(renderer, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StartRendererAction startRendererAction = (StartRendererAction) create((CoroutineScope) scope, (Continuation<?>) completion);
        Unit unit = Unit.INSTANCE;
        return startRendererAction.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // start returns a boolean success flag, which becomes the coroutine's result in boxed
        // form, so callers can check whether the control point came up.
        return renderer.getControlPoint().start();
    }
}
