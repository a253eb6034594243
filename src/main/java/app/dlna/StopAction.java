/*
 * Coroutine body that asks a UPnP renderer to stop. invoke copies the device into a new instance
 * via create and runs invokeSuspend with Unit. That body looks up the AVTransport service and its
 * Stop action, sets InstanceID to 0, posts the request and returns the resulting argument map. It
 * returns null if the service or action is missing or the post fails.
 */
package app.dlna;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.Service;

public final class StopAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Device device;

    public StopAction(Device device, Continuation continuation) {
        super(2, continuation);
        this.device = device;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new StopAction(device, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StopAction stopAction = (StopAction) create((CoroutineScope) scope, (Continuation<?>) completion);
        Unit unit = Unit.INSTANCE;
        return stopAction.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Service service = this.device.getService("urn:schemas-upnp-org:service:AVTransport:1");
        if (service == null) {
            return null;
        }
        Action action = service.getAction("Stop");
        if (action == null) {
            return null;
        }
        // InstanceID 0 addresses the renderer's default transport instance; Stop takes no other
        // arguments here.
        action.setArgumentValue("InstanceID", 0);
        if (!action.postControlAction()) {
            return null;
        }
        return UpnpUtilsKt.toArgumentMap(action);
    }
}
