/*
 * Coroutine body that sends an AVTransport action, chosen by name, to a UPnP device and returns
 * the response arguments. invoke builds a fresh instance through create, which carries over the
 * action name and device, and then runs invokeSuspend with Unit. That body finds the service and
 * the named action, sets InstanceID to 0, posts the control request and converts the action into
 * an argument map. It returns null when the service or action is absent or the post fails.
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

public final class InvokeTransportAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Device device;
    public final String actionName;

    public InvokeTransportAction(Continuation continuation, String actionName, Device device) {
        super(2, continuation);
        this.device = device;
        this.actionName = actionName;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new InvokeTransportAction(continuation, actionName, device);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        InvokeTransportAction invokeTransportAction = (InvokeTransportAction) create((CoroutineScope) scope, (Continuation<?>) completion);
        Unit unit = Unit.INSTANCE;
        return invokeTransportAction.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows at once if the coroutine was resumed with a failure, before any request goes
        // out.
        ResultKt.throwOnFailure(result);
        Service service = this.device.getService("urn:schemas-upnp-org:service:AVTransport:1");
        if (service == null) {
            return null;
        }
        Action action = service.getAction(this.actionName);
        if (action == null) {
            return null;
        }
        action.setArgumentValue("InstanceID", 0);
        if (!action.postControlAction()) {
            return null;
        }
        return UpnpUtilsKt.toArgumentMap(action);
    }
}
