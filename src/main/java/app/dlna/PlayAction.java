/*
 * Coroutine body that asks a UPnP renderer to start playing. invoke copies the device into a new
 * instance via create and runs invokeSuspend with Unit. That body looks up the AVTransport service
 * and its Play action, sets InstanceID and Speed, posts the request and returns the resulting
 * argument map. It returns null if the service or action is missing or the post fails.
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

public final class PlayAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Device device;

    public PlayAction(Device device, Continuation continuation) {
        super(2, continuation);
        this.device = device;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new PlayAction(device, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        PlayAction playAction = (PlayAction) create((CoroutineScope) scope, (Continuation<?>) completion);
        Unit unit = Unit.INSTANCE;
        return playAction.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Service service = this.device.getService("urn:schemas-upnp-org:service:AVTransport:1");
        if (service == null) {
            return null;
        }
        Action action = service.getAction("Play");
        if (action == null) {
            return null;
        }
        action.setArgumentValue("InstanceID", 0);
        // Speed is sent as the string "1", which in the AVTransport standard means normal forward
        // playback speed.
        action.setArgumentValue("Speed", "1");
        if (!action.postControlAction()) {
            return null;
        }
        return UpnpUtilsKt.toArgumentMap(action);
    }
}
