/*
 * Coroutine body that hands a media URI to a UPnP renderer. invoke builds a fresh instance through
 * create, carrying over the URI and device, and runs invokeSuspend with Unit. That body looks up
 * the AVTransport service and its SetAVTransportURI action, sets InstanceID, CurrentURI and
 * CurrentURIMetaData, posts the request and returns the resulting argument map. It returns null if
 * the service or action is missing or the post fails.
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

public final class SetTransportUriAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Device device;
    public final String mediaUri;

    public SetTransportUriAction(Continuation continuation, String mediaUri, Device device) {
        super(2, continuation);
        this.device = device;
        this.mediaUri = mediaUri;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new SetTransportUriAction(continuation, mediaUri, device);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SetTransportUriAction setTransportUriAction = (SetTransportUriAction) create((CoroutineScope) scope, (Continuation<?>) completion);
        Unit unit = Unit.INSTANCE;
        return setTransportUriAction.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Service service = this.device.getService("urn:schemas-upnp-org:service:AVTransport:1");
        if (service == null) {
            return null;
        }
        Action action = service.getAction("SetAVTransportURI");
        if (action == null) {
            return null;
        }
        action.setArgumentValue("InstanceID", 0);
        // The renderer retrieves the media from this URI on its own, so the URI must be reachable
        // from the renderer's side of the network.
        action.setArgumentValue("CurrentURI", this.mediaUri);
        action.setArgumentValue("CurrentURIMetaData", 0);
        if (!action.postControlAction()) {
            return null;
        }
        return UpnpUtilsKt.toArgumentMap(action);
    }
}
