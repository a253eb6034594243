/*
 * Coroutine body that moves a UPnP renderer's playback position. invoke builds a fresh instance
 * through create, carrying over the target and device, and runs invokeSuspend with Unit. That body
 * looks up the AVTransport service and its Seek action, sets InstanceID, Unit and Target, posts
 * the request and returns the resulting argument map. It returns null if the service or action is
 * missing or the post fails.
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

public final class SeekAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Device device;
    public final String seekTarget;

    public SeekAction(Continuation continuation, String seekTarget, Device device) {
        super(2, continuation);
        this.device = device;
        this.seekTarget = seekTarget;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new SeekAction(continuation, seekTarget, device);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SeekAction seekAction = (SeekAction) create((CoroutineScope) scope, (Continuation<?>) completion);
        Unit unit = Unit.INSTANCE;
        return seekAction.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Service service = this.device.getService("urn:schemas-upnp-org:service:AVTransport:1");
        if (service == null) {
            return null;
        }
        Action action = service.getAction("Seek");
        if (action == null) {
            return null;
        }
        action.setArgumentValue("InstanceID", 0);
        // With REL_TIME, Target must be a track-relative time string, for example "0:01:30" to
        // jump ninety seconds into the current track.
        action.setArgumentValue("Unit", "REL_TIME");
        action.setArgumentValue("Target", this.seekTarget);
        if (!action.postControlAction()) {
            return null;
        }
        return UpnpUtilsKt.toArgumentMap(action);
    }
}
