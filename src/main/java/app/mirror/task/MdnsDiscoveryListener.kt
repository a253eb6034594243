/*
 * Receives network service discovery callbacks for MainViewModel. Start, stop and loss events are
 * only logged, while each found service is passed on for resolution. Once discovery has started,
 * the listener records itself in the view model.
 */
package app.mirror.task

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log
import com.ellerix.mirrorto.vm.MainViewModel

internal class MdnsDiscoveryListener(
    private val viewModel: MainViewModel
) : NsdManager.DiscoveryListener {
    override fun onStartDiscoveryFailed(p0: String, p1: Int) {
        Log.d(
            "MainViewModel",
            "onStartDiscoveryFailed: p0 = $p0,p1 = $p1"
        )
    }

    override fun onStopDiscoveryFailed(p0: String, p1: Int) {
        Log.d(
            "MainViewModel",
            "onStopDiscoveryFailed: p0 = $p0,p1 = $p1"
        )
    }

    override fun onDiscoveryStarted(p0: String) {
        Log.d("MainViewModel", "onDiscoveryStarted: p0 = $p0")
        viewModel.discoveryListener.set(this)
    }

    override fun onDiscoveryStopped(p0: String) {
        Log.d("MainViewModel", "onDiscoveryStopped: p0 = $p0")
    }

    override fun onServiceFound(p0: NsdServiceInfo) {
        Log.d("MainViewModel", "onServiceFound: p0 = $p0")
        // Resolution is submitted to the view model's executor by service name, so this discovery
        // callback returns without waiting for it.
        viewModel.executor.submit { MainViewModel.resolveService(viewModel, p0.serviceName) }
    }

    override fun onServiceLost(p0: NsdServiceInfo?) {
        Log.d("MainViewModel", "onServiceLost: p0 = $p0")
    }
}
