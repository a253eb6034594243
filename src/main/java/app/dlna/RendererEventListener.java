/*
 * Receives UPnP event notifications; for each one it reads the lazy control-point holder from
 * DlnaDeviceManager.Companion.
 */
package app.dlna;

import org.cybergarage.upnp.event.EventListener;

public final class RendererEventListener implements EventListener {
    @Override
    public final void eventNotifyReceived(String str, long j, String str2, String str3) {
        kotlin.Lazy<?> lazyControlPoint = DlnaDeviceManager.Companion.getLazyControlPoint();
    }
}
