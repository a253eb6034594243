/*
 * Coroutine body that finds the current WiFi connection details for the owning
 * NetworkStateMonitor. On Android 10 and later it first takes the WifiInfo carried by the given
 * network capabilities. If that info is absent or its SSID fails the monitor's isValidSsid check,
 * it falls back to the monitor's WifiManager connection info, checked the same way. The result is
 * that WifiInfo, or null, and any exception also yields null.
 */
package app.common;

import handles.ScopeHandle;

import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;

import continuation.Continuation2;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ExceptionHandler;
import runtime.ResultKt;
import scope.CoroutineScope;
import suspend.SuspendLambda;

/**
 * 获取当前 WiFi 信息的协程体。
 */
public final class WifiInfoFetcher extends SuspendLambda implements Function2 {
    public final NetworkCapabilities $networkCapabilities;
    /**
     * The enclosing monitor, whose wifiManager supplies the fallback connection info.
     */
    public final NetworkStateMonitor this$0;

    public WifiInfoFetcher(NetworkStateMonitor networkStateMonitor, NetworkCapabilities networkCapabilities, Continuation2 continuation) {
        super(2, continuation);
        this.this$0 = networkStateMonitor;
        this.$networkCapabilities = networkCapabilities;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new WifiInfoFetcher(this.this$0, this.$networkCapabilities, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WifiInfoFetcher) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        try {
            NetworkCapabilities networkCapabilities = this.$networkCapabilities;
            ScopeHandle scopeHandle = NetworkStateMonitor.scope;
            NetworkStateMonitor networkStateMonitor = this.this$0;
            networkStateMonitor.getClass();

            WifiInfo wifiInfo = null;

            // getTransportInfo is available only from API 29 (Q), so older devices go straight to
            // the fallback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                TransportInfo transportInfo = networkCapabilities.getTransportInfo();
                // Transport info that is not a WifiInfo, or no info at all, is treated as absent.
                if (!(transportInfo instanceof WifiInfo)) {
                    transportInfo = null;
                }
                WifiInfo wi = (WifiInfo) transportInfo;
                if (wi != null) {
                    // If isValidSsid rejects the SSID, this info is discarded so the fallback is
                    // tried.
                    if (!NetworkStateMonitor.isValidSsid(wi.getSSID())) {
                        wi = null;
                    }
                    wifiInfo = wi;
                }
            }
            if (wifiInfo != null) {
                return wifiInfo;
            }

            WifiInfo wifiInfo2 = networkStateMonitor.wifiManager.getConnectionInfo();
            // A null connection info passes a null SSID to isValidSsid. Whatever that check
            // returns, the result is still null.
            WifiInfo wifiInfo3 = NetworkStateMonitor.isValidSsid(wifiInfo2 != null ? wifiInfo2.getSSID() : null) ? wifiInfo2 : null;
            if (wifiInfo3 != null) {
                return wifiInfo3;
            }
            return null;
        } catch (Exception e) {
            androidx.constraintlayout.compose.g.D("获取wifi信息异常: ", ExceptionHandler.describe(e), "NetworkMonitor");
            return null;
        }
    }
}
