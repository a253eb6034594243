package com.ellerix.mirrorto.vm

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import collections.EmptyList
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.application.MyApplication
import app.common.NetworkStateMonitor
import app.common.ShowToast
import app.common.WifiUtil
import coroutines.CoroutineBuilders
import coroutines.CoroutineJob
import app.dlna.DlnaDeviceManager
import org.cybergarage.upnp.Device
import org.slf4j.helpers.m_2
import app.dispatch.ComposerEmptyMarker
import app.dispatch.SnapshotStates
import server.ServerHost
import server.ServerStartCoroutine
import snapshots.DeviceList
import app.mirror.task.DeviceFlowCollectTask
import tvmain.MediaType
import app.mirror.task.StepState
import app.mirror.task.StepStateDone
import app.mirror.task.StepStateFailed
import app.mirror.task.StepStateReady
import app.mirror.task.StepStateRefreshing
import app.mirror.task.TVInitTask
import app.mirror.task.WifiFlowCollectTask

class TVMainViewModel(application: Application) : AndroidViewModel(application) {

    var serverJob: CoroutineJob? = null
    var discoveryJob: CoroutineJob? = null
    var pageState: MediaType? = null

    val settings = DlnaDeviceManager.instance
    val deviceListSource = DeviceList()
    val deviceList = deviceListSource

    val isNetworkAvailable = SnapshotStates.createState(false, ComposerEmptyMarker.DEFAULT)
    val isSearching = SnapshotStates.createState(false, ComposerEmptyMarker.DEFAULT)
    val uiState = SnapshotStates.createState<StepState>(StepStateDone, ComposerEmptyMarker.DEFAULT)
    val connectionFlow = NetworkStateMonitor.state

    val statusMessage = SnapshotStates.createState("", ComposerEmptyMarker.DEFAULT)

    init {
        // The server start runs in ServerHost.scope, not viewModelScope, so clearing this model
        // does not cancel it; onCleared stops the server itself.
        CoroutineBuilders.launch(ServerHost.scope, null, null, ServerStartCoroutine(2, null), 3)
        CoroutineBuilders.launch(viewModelScope, null, null, DeviceFlowCollectTask(this, null), 3)
        CoroutineBuilders.launch(viewModelScope, null, null, WifiFlowCollectTask(this, null), 3)
    }

    fun setUiState(state: StepState) {
        uiState.value = state
    }

    fun updateDevice(device: Device?) {
        currentDevice.value = device

        // m_2.e() decides first, and the device argument plays no part in the choice: any non-null
        // result gives Ready, then a non-empty list gives Failed, otherwise Refreshing.
        uiState.value = when {
            m_2.e() != null -> StepStateReady
            !deviceList.isEmpty() -> StepStateFailed
            else -> StepStateRefreshing
        }
    }

    fun refreshConnection(force: Boolean) {
        val device = m_2.e()
        val context = getApplication<Application>()

        // With a device, losing Wi-Fi clears the current device, the state and the shared device
        // list together.
        if (device != null) {
            if (WifiUtil.isWifiConnected(context)) {
                setUiState(StepStateReady)
            } else {
                currentDevice.value = null
                uiState.value = StepStateDone
                settings.devices.update(EmptyList)
            }
        } else {
            // The toast shows only on a forced refresh without Wi-Fi; TVInitTask is launched
            // either way.
            if (force && !WifiUtil.isWifiConnected(context)) {
                val msg = MyApplication.instance.getString(R.string.not_network)
                CoroutineBuilders.launch(CoroutineBuilders.createScope(), null, null, ShowToast(null, context, msg), 3)
            }
            CoroutineBuilders.launch(viewModelScope, null, null, TVInitTask(this, null), 3)
        }
    }

    override fun onCleared() {
        super.onCleared()

        val skt = ServerHost.server
        if (skt != null) {
            skt.stop(1000L, 2000L)
        }
        // The reference is cleared even when it was already null, so ServerHost.server is always
        // null after this.
        ServerHost.server = null
        Log.i("KtorServer", "Ktor服务器已停止")

        settings.controlPoint.stop()
        discoveryJob?.cancel(null)
        discoveryJob = null
        serverJob?.cancel(null)
        serverJob = null
        currentDevice.value = null
    }

    companion object {
        /**
         * This lives in the companion and so is shared by every instance and outlasts each one;
         * onCleared resets it to null so a later instance starts with no device.
         */
        val currentDevice = SnapshotStates.createState<Device?>(null, ComposerEmptyMarker.DEFAULT)
    }
}
