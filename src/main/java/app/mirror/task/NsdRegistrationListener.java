/*
 * Receives NsdManager service-registration callbacks for the view model and logs each one through
 * MainViewModel.logMessage. Only a successful unregistration changes state, by clearing the
 * model's device info. Both failure callbacks log the same text and ignore the error code.
 */
package app.mirror.task;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.ixdelin.scrcpy.util.LogUtil;
import com.ellerix.mirrorto.vm.MainViewModel;

public final class NsdRegistrationListener implements NsdManager.RegistrationListener {
    public final MainViewModel model;

    public NsdRegistrationListener(MainViewModel model) {
        this.model = model;
    }

    @Override
    public final void onRegistrationFailed(NsdServiceInfo serviceInfo, int i) {
        MainViewModel.logMessage(this.model, "onRegistrationFailed: nsd");
    }

    @Override
    public void onServiceRegistered(NsdServiceInfo nsdServiceInfo) {
        MainViewModel.logMessage(model, "onServiceRegistered: nsd = " + nsdServiceInfo);
        // The service info is checked for null first, so a null argument only logs null.
        LogUtil.log("serviceType = " + (nsdServiceInfo != null ? nsdServiceInfo.getServiceType() : null));
    }

    @Override
    public final void onServiceUnregistered(NsdServiceInfo nsdServiceInfo) {
        StringBuilder sb = new StringBuilder("onServiceUnregistered: info = ");
        sb.append(nsdServiceInfo != null ? nsdServiceInfo.getServiceName() : null);
        MainViewModel.logMessage(model, sb.toString());
        model.clearDeviceInfo();
    }

    @Override
    public final void onUnregistrationFailed(NsdServiceInfo serviceInfo, int i) {
        MainViewModel.logMessage(this.model, "onRegistrationFailed: nsd");
    }
}
