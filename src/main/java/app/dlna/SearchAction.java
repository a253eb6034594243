/*
 * Coroutine body that triggers UPnP device discovery. invoke builds a fresh instance through
 * create, carrying over the DlnaDeviceManager, and runs invokeSuspend with Unit. That body
 * rethrows a failed resume result, calls search on the manager's control point and returns Unit.
 */
package app.dlna;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DlnaDeviceManager renderer;

    public SearchAction(DlnaDeviceManager dlnaDeviceManager, Continuation continuation) {
        super(2, continuation);
        this.renderer = dlnaDeviceManager;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new SearchAction(renderer, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SearchAction searchAction = (SearchAction) create((CoroutineScope) scope, (Continuation<?>) completion);
        Unit unit = Unit.INSTANCE;
        return searchAction.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // search sends an SSDP search request and devices answer later, so nothing about found
        // devices comes back from this call.
        renderer.getControlPoint().search();
        return Unit.INSTANCE;
    }
}
