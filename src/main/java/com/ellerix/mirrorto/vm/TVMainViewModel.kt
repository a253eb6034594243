/*
 * Holds the Compose state for a TV screen: the found devices, the selected device, the network
 * flag and the current UI step. The init block starts the server on ServerHost's scope and
 * launches the device and Wi-Fi collector tasks on viewModelScope. updateDevice and
 * refreshConnection derive uiState from currentDevice, the device list and Wi-Fi status.
 * currentDevice lives in the companion, so every instance shares it. onCleared stops the server
 * and the control point, cancels the jobs and resets currentDevice.
 */
package com.ellerix.mirrorto.vm

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.application.MyApplication
import app.common.NetworkStateMonitor
import android.widget.Toast
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.common.WifiUtil
import app.dlna.DlnaDeviceManager
import org.cybergarage.upnp.Device
import server.ServerHost
import server.ServerStartCoroutine
import app.mirror.task.DeviceFlowCollectTask
import app.mirror.task.MediaType2
import app.mirror.task.StepState
import app.mirror.task.StepStateDone
import app.mirror.task.StepStateFailed
import app.mirror.task.StepStateReady
import app.mirror.task.StepStateRefreshing
import app.mirror.task.TVInitTask
import app.mirror.task.WifiFlowCollectTask

class TVMainViewModel(application: Application) : AndroidViewModel(application) {

    var serverJob: Job? = null
    var discoveryJob: Job? = null
    var pageState: MediaType2? = null

    val settings = DlnaDeviceManager.instance
    val deviceListSource = mutableStateListOf<Device>()
    /**
     * Same list object as deviceListSource, not a copy, so changes to either show in both.
     */
    val deviceList = deviceListSource

    val isNetworkAvailable = mutableStateOf(false)
    val isSearching = mutableStateOf(false)
    val uiState = mutableStateOf<StepState>(StepStateDone)
    val connectionFlow = NetworkStateMonitor.scopeWrapper

    val statusMessage = mutableStateOf("")

    init {
        // Runs in ServerHost.scope rather than viewModelScope, so clearing the ViewModel does not
        // cancel it; onCleared stops the server itself.
        ServerHost.scope.launch { ServerStartCoroutine(this) }
        viewModelScope.launch { DeviceFlowCollectTask(this@TVMainViewModel) }
        viewModelScope.launch { WifiFlowCollectTask(this@TVMainViewModel) }
    }

    fun setUiState(state: StepState) {
        uiState.value = state
    }

    fun updateDevice(device: Device?) {
        currentDevice.value = device

        // currentDevice (just set to device) decides first: a non-null device gives Ready, then a
        // non-empty list gives Failed, otherwise Refreshing.
        uiState.value = when {
            currentDevice.value != null -> StepStateReady
            !deviceList.isEmpty() -> StepStateFailed
            else -> StepStateRefreshing
        }
    }

    /**
     * With a selected device, Wi-Fi decides between Ready and dropping the device with state Done.
     * Without one, TVInitTask is launched whether or not Wi-Fi is up, and force only adds the
     * toast.
     */
    fun refreshConnection(force: Boolean) {
        val device = currentDevice.value
        val context = getApplication<Application>()

        if (device != null) {
            if (WifiUtil.isWifiConnected(context)) {
                setUiState(StepStateReady)
            } else {
                currentDevice.value = null
                uiState.value = StepStateDone
                // Also empties the manager's device state, not just this ViewModel's fields.
                settings.devicesState.value = emptyList()
            }
        } else {
            if (force && !WifiUtil.isWifiConnected(context)) {
                val msg = MyApplication.instance.getString(R.string.not_network)
                // The toast is launched on MainScope so it is shown on the main thread.
                MainScope().launch { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
            }
            viewModelScope.launch { TVInitTask(this@TVMainViewModel) }
        }
    }

    override fun onCleared() {
        super.onCleared()

        val skt = ServerHost.server
        if (skt != null) {
            // Waits 1000 ms of grace and at most 2000 ms in total before the server is forced
            // down.
            skt.stop(1000L, 2000L)
        }
        ServerHost.server = null
        Log.i("KtorServer", "Ktor服务器已停止")

        settings.controlPoint.stop()
        discoveryJob?.cancel()
        discoveryJob = null
        serverJob?.cancel()
        serverJob = null
        // currentDevice sits in the companion and outlives this instance, so it must be reset
        // here.
        currentDevice.value = null
    }

    companion object {
        /**
         * Shared by every TVMainViewModel, so the selection survives the ViewModel being
         * recreated.
         */
        val currentDevice = mutableStateOf<Device?>(null)
    }
}
