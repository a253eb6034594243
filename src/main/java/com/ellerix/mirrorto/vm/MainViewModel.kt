/*
 * Finds desktop receivers over mDNS, pairs with them, and tracks the home screen's cast and
 * file-transfer state. startBrowser discovers _MirrorToService._tcp services through NsdManager
 * and resolves each one through the embedded DNS-SD instance that registerService creates. Each
 * result goes through processDeviceInfo into deviceList (cast targets) and transferDeviceList
 * (transfer targets), and every change posts a copy of the list to LiveData. Computers connect
 * back on the server socket, and runOnSocket reads their info message into castIp and castPort,
 * which startMirroring waits on. state and fileState are integer codes mirrored to LiveData; while
 * state is 4 the lists are not cleared and the mirror timer runs.
 */
package com.ellerix.mirrorto.vm

import android.content.Intent
import android.net.Uri
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixdelin.scrcpy.AppMessageReader
import com.ixdelin.scrcpy.util.LogUtil
import com.ixdelin.scrcpy.util.SPUtil
import com.github.druk.dnssd.DNSSDEmbedded
import com.github.druk.dnssd.DNSSDResolveListener
import com.github.druk.dnssd.DNSSDService
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.bean.ConnectInfo
import com.ellerix.mirrorto.bean.DeviceInfoBean
import com.ellerix.mirrorto.service.MainService

import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import transfer.FileCancel
import transfer.FileSender

import app.mirror.task.MirrorTimerJob
import app.mirror.task.connectSocketCoroutine
import network.NetworkUtils

class MainViewModel : BaseViewModel() {


    /**
     * Set back to true by allowResume after a failed connection or a failed info read; this class
     * never sets it to false.
     */
    val canConnect = AtomicBoolean(true)
    /**
     * Owned by updateState: created on entering state 4, then cancelled and nulled on any other
     * state.
     */
    var mirrorTimeJob: Job? = null

    /**
     * A plain list with no lock: setUris and setCurrentUri replace its contents and addShareUri
     * appends. sendFilesTo hands this same list, not a copy, to FileSender.transfer.
     */
    private val _pendingUris = mutableListOf<Uri>()
    val pendingUris: List<Uri> get() = _pendingUris
    /**
     * Every change publishes a fresh copy with setValue, so the three URI setters must run on the
     * main thread.
     */
    private val _uriLiveData = MutableLiveData<List<Uri>>()
    val uriLiveData: MutableLiveData<List<Uri>> = _uriLiveData
    /**
     * Prefix of the name this phone registers. resolveService skips any name starting with
     * "android" (case ignored), so this advertisement is never resolved back into the lists.
     */
    internal val androidName = "Android_" + Build.MODEL
    /**
     * The port getServerSocket binds and registerService is meant to advertise.
     */
    internal var serverPort = 1234

    private val _inputEnabledData = MutableLiveData(false)
    val inputEnabledData: MutableLiveData<Boolean> = _inputEnabledData

    /**
     * Null until registerService runs. Before then resolveService's resolve call is skipped and a
     * null lands in resolveServices.
     */
    private val dnssd : AtomicReference<DNSSDEmbedded> = AtomicReference()

    /**
     * Counts resolved services; the value is used only in a log line.
     */
    internal val requestSeq = AtomicLong()
    private val _signal = MutableLiveData<Long>()
    val signal: MutableLiveData<Long> = _signal
    /**
     * The computer to cast to, as its info message gave it.
     */
    val castIp = AtomicReference<String>()
    /**
     * The port as a string, written by updatePort. startMirroring polls every 100 ms until it is
     * non-null.
     */
    val castPort = AtomicReference<String>()
    private val fileCountRef = AtomicReference<String>("0")

    internal val _canRegister = AtomicBoolean(true)
    /**
     * The phone's Wi-Fi IPv4 address ("" without Wi-Fi), set by the home page from the Wi-Fi connection.
     */
    val wifiIp = AtomicReference<String>("")

    /**
     * Kept so that stopRegisterService can pass NsdManager the same listener instance that was
     * registered.
     */
    internal val registrationListener = AtomicReference<NsdManager.RegistrationListener>()


    /**
     * Codes used here: 1 when a fresh browse starts, 2 when online with an empty cast list, 3 when
     * the cast list has entries, 4 once startMirroring opens its local socket. refreshDeviceState
     * leaves the value alone while it is 4.
     */
    internal val state = AtomicInteger()
    private val _state = MutableLiveData<Int>()
    val stateData: MutableLiveData<Int> = _state


    /**
     * Same 1/2/3 codes as state, derived from transferDeviceList; there is no 4 here.
     */
    private val fileState = AtomicInteger()
    private val _fileState = MutableLiveData<Int>()
    val fileStateData: MutableLiveData<Int> = _fileState
    /**
     * runOnSocket sets it to the socket it is about to read and clears it on a failed read, but
     * only if it still holds that socket. startMirroring connects only while it is null, and
     * stopServer closes and clears it.
     */
    val infoSocket = AtomicReference<Socket>()
    /**
     * The callback for computers that connect to serverSocket: (read ok, device count).
     */
    private val clientSocket = AtomicReference<(Boolean, Int) -> Unit>()
    /**
     * Also serves as the monitor in getServerSocket, so concurrent callers cannot bind twice.
     */
    private val serverSocket = AtomicReference<ServerSocket>()
    /**
     * True while an accept loop runs; this keeps prepareConnection to a single loop per server
     * socket.
     */
    private val accepting = AtomicBoolean()
    val executor = Executors.newSingleThreadExecutor()
    /**
     * The name of the computer tapped in the list; a failed connection drops it from the lists.
     */
    val selectedDeviceName = AtomicReference<String?>()

    /**
     * byteBuffer wraps this same array, so both share the 262,144 bytes and a write through one
     * shows in the other.
     */
    internal val buffer = ByteArray(256 * 1024)
    internal val byteBuffer = ByteBuffer.wrap(buffer)

    /**
     * Every resolved device, duplicates included. onServiceLost uses it to decide whether to
     * refresh, and the empty-list logs print it.
     */
    private val scannedDevices = CopyOnWriteArrayList<DeviceInfoBean>()

    private val _browseAllowed = AtomicBoolean(true)
    /**
     * True means the next startBrowser clears the lists and starts discovery; startBrowser sets it
     * to false and stopBrowser sets it to true again.
     */
    private val _browseNeeded = AtomicBoolean(true)

    /**
     * 当前的发现服务
     */
    internal val discoveryListener = AtomicReference<NsdManager.DiscoveryListener?>()


    private val domain = "local."
    /**
     * One resolve handle per resolved name. stopBrowser stops them all and clears the list.
     */
    private val resolveServices = CopyOnWriteArrayList<DNSSDService?>()
    /**
     * Cast targets, unique by deviceName, because addToCastDevice ignores a name that is already
     * present.
     */
    val deviceList = CopyOnWriteArrayList<DeviceInfoBean>()
    /**
     * Transfer targets, one per deviceName; further addresses for the same name are added to that
     * entry's connectInfoList.
     */
    val transferDeviceList = CopyOnWriteArrayList<DeviceInfoBean>()
    /**
     * The initial values are the live lists themselves; every later post is a toList() copy.
     */
    private val _castLive = MutableLiveData<List<DeviceInfoBean>>(deviceList)
    private val _transferLive = MutableLiveData<List<DeviceInfoBean>>(transferDeviceList)
    val castLive: MutableLiveData<List<DeviceInfoBean>> = _castLive
    val transferLive: MutableLiveData<List<DeviceInfoBean>> = _transferLive


    fun addToTransferDevice(newDevice: DeviceInfoBean) {
        synchronized(this) {
            // Names are kept unique, so at most one entry matches.
            val forTransfer = transferDeviceList.lastOrNull {
                it.deviceName == newDevice.deviceName
            }
            if (forTransfer == null) {
                LogUtil.d("MainViewModel", "addToTransferDevice: 执行添加设备逻辑")
                newDevice.connectInfoList.add(
                    ConnectInfo(
                        newDevice.ip,
                        newDevice.port.toString(),
                        newDevice.fileTranPort.toString()
                    )
                )
                transferDeviceList.add(newDevice)
            } else {
                LogUtil.d("MainViewModel", "addToTransferDevice: 匹配到同名设备($forTransfer),执行添加ip和端口的逻辑")
                if (isNewConnection(
                        newDevice.ip,
                        newDevice.port.toString(),
                        forTransfer.connectInfoList
                    )
                ) {
                    forTransfer.connectInfoList.add(
                        ConnectInfo(
                            newDevice.ip,
                            newDevice.port.toString(),
                            newDevice.fileTranPort.toString()
                        )
                    )
                } else {
                    // Leaving the synchronized block here releases the lock and skips both the
                    // post and the refresh.
                    return
                }
            }
            // Posting a copy keeps observers from seeing later changes to the live list.
            _transferLive.postValue(transferDeviceList.toList())
            refreshDeviceState()
        }
    }

    /**
     * Does nothing in state 4, so the lists survive during mirroring.
     */
    fun clearDeviceInfo() {
        if (state.get() != 4) {
            // Frame 0 is this method, so index 2 logs the frame two calls up the stack.
            Log.d(
                "MainViewModel",
                "clearDeviceInfo: stack = ${RuntimeException().stackTrace[2]}"
            )
            scannedDevices.clear()
            deviceList.clear()
            _castLive.postValue(deviceList.toList())
            transferDeviceList.clear()
            _transferLive.postValue(transferDeviceList.toList())
        }
    }


    /**
     * State is derived from the lists only while the network is connected; offline, neither code
     * changes. Example: online, deviceList empty and one transfer entry gives state 2 and
     * fileState 3, unless state is 4, where only fileState changes.
     */
    fun refreshDeviceState() {
        val currentState = this.state.get()
        if(currentState != 4){
            if(NetworkUtils.isConnected()){
                if (deviceList.isEmpty()) {
                    updateState(2)
                    LogUtil.d("MainViewModel","可用投屏设备列表为空!"+"手机ip:${wifiIp.get()},"+"本次搜索到的所有设备列表为:$scannedDevices")
                } else {
                    updateState(3)
                }
            }
        }

        if(NetworkUtils.isConnected()){
            if (transferDeviceList.isEmpty()) {
                LogUtil.d("MainViewModel","可用文件传输设备列表为空!"+"手机ip:${wifiIp.get()},"+"本次搜索到的所有设备列表为:$scannedDevices")
                updateFileState(2)
            } else {
                updateFileState(3)
            }
        }
    }

    /**
     * Resolves through the embedded DNS-SD instance with flags 0 and interface index 0 in the
     * "local." domain. The returned handle is kept so that stopBrowser can stop it.
     */
    private fun resolveService(serviceName: String) {


        if (!serviceName.startsWith("android", true)) {
            Log.d("MainViewModel", "start resolveService: serviceName = $serviceName")
            resolveServices.add(
                dnssd.get()?.resolve(
                    0,
                    0,
                    serviceName,
                    "_MirrorToService._tcp",
                    domain,
                    object : DNSSDResolveListener {

                        override fun serviceResolved(
                            resolver: DNSSDService?,
                            flags: Int,
                            ifIndex: Int,
                            fullName: String?,
                            hostName: String?,
                            port: Int,
                            txtRecord: MutableMap<String, String>?
                        ) {
                            Log.d("MainViewModel", "serviceResolved: p0 = $resolver")
                            Log.d("MainViewModel", "serviceResolved: p1 = $flags")
                            Log.d("MainViewModel", "serviceResolved: p2 = $fullName")
                            Log.d("MainViewModel", "serviceResolved: p3 = $hostName")
                            Log.d("MainViewModel", "serviceResolved: p4 = $port")

                            // The device is named by its service name (fullName adds the type and
                            // domain), the name onServiceLost removes it by. getByName performs a
                            // blocking lookup on this callback thread.
                            val info = DeviceInfoBean(serviceName,runCatching { InetAddress.getByName(hostName).hostAddress }.getOrNull() ?: return, port)
                            var deviceModelName:String?=null
                            var fileTranPort = 0

                            // fileTranPort is read only when the TXT record also has
                            // deviceModelName; otherwise it stays 0, as it does for a
                            // non-numeric value.
                            val recordValue = txtRecord?.get("deviceModelName")
                            if (recordValue != null) {
                                 deviceModelName = recordValue
                                           val filePortValue = txtRecord["fileTranPort"]
                                    if (filePortValue != null) {
                                        fileTranPort = filePortValue.toIntOrNull() ?: 0
                                    }
                            }

                                // info.ip is the numeric address from getByName. If that lookup
                                // fails, the callback returns early and the device is never added.
                                val connectInfo = ConnectInfo(
                                    info.ip,
                                    info.port.toString(),
                                    fileTranPort.toString()
                                )
                                info.connectInfoList.add(connectInfo)
                                // With isNew false, processDeviceInfo adds this device to
                                // the transfer list and a copy to the cast list.
                                info.isNew = false
                            // Without a deviceModelName TXT entry, the true name is "" and the
                            // file port is 0.
                            info.deviceTrueName = deviceModelName ?: ""
                            info.fileTranPort = fileTranPort
                            val previous = requestSeq.getAndIncrement()
                            Log.d(
                                "MainViewModel",
                                "serviceResolved: $previous , prepare to process: $info"
                            )
                            // Processing runs on the IO dispatcher, off the DNS-SD callback
                            // thread, in a scope of its own rather than viewModelScope.
                            CoroutineScope(Dispatchers.IO).launch {
                                processDeviceInfo(info)
                            }
                        }

                        // Only logs; the failed handle stays in resolveServices until stopBrowser.
                        override fun operationFailed(
                            service: DNSSDService?,
                            errorCode: Int
                        ) {
                            Log.d("MainViewModel", "operationFailed: p0 = $service")
                            Log.d("MainViewModel", "operationFailed: errorCode = $errorCode")
                        }

                    }
                )
            )
        }
    }


    /**
     * Only the first call after construction or stopBrowser clears the lists, sets state 1 (unless
     * state is 4) and fileState 1, and starts discovery. Later calls only log. The listener is
     * kept in discoveryListener so stopBrowser can stop it.
     */
    fun startBrowser(nsdManager: NsdManager) {


        val currentState = this.state.get()
        Log.d("MainViewModel", "startBrowser2: current state = $currentState")
        if (_browseNeeded.get()) {
            if(_browseAllowed.get()){
                Log.d("MainViewModel", "startBrowser2: coming")
                clearDeviceInfo()
                if (state.get() != 4) {
                    updateState(1)
                }
                updateFileState(1)
            }
        }


        // getAndSet both tests and clears the flag, so only one caller reaches discoverServices.
        if (_browseNeeded.getAndSet(false)) {
            LogUtil.log("startNDSBrowser coming")
            nsdManager.discoverServices(
                "_MirrorToService._tcp",
                NsdManager.PROTOCOL_DNS_SD,
                object : NsdManager.DiscoveryListener {
                    override fun onStartDiscoveryFailed(
                        serviceType: String?,
                        errorCode: Int
                    ) {
                        LogUtil.log("onStartDiscoveryFailed:$errorCode")
                    }

                    override fun onStopDiscoveryFailed(
                        serviceType: String?,
                        errorCode: Int
                    ) {
                        LogUtil.d(
                            "MainViewModel",
                            "onStopDiscoveryFailed: errorCode = $errorCode"
                        )
                    }

                    override fun onDiscoveryStarted(serviceType: String?) {
                        LogUtil.log("onDiscoveryStarted:$serviceType")
                    }

                    override fun onDiscoveryStopped(serviceType: String?) {
                        LogUtil.d("MainViewModel", "onDiscoveryStopped: serviceType = $serviceType")
                    }

                    // A name found again is resolved again. scannedDevices collects the
                    // duplicates, but both device lists dedupe by name.
                    override fun onServiceFound(nsdServiceInfo: NsdServiceInfo) {
                        Log.d("MainViewModel", "onServiceFound: nsdServiceInfo = $nsdServiceInfo")
                        resolveService(nsdServiceInfo.serviceName)
                    }

                    override fun onServiceLost(serviceInfo: NsdServiceInfo) {
                        LogUtil.d(
                            "MainViewModel",
                            "onServiceLost: serviceInfo = $serviceInfo"
                        )


                        val serviceName = serviceInfo.serviceName

                        // Removes every scanned entry with this name.
                        val removeIf = scannedDevices.removeIf {
                            serviceName == it.deviceName
                        }
                        // Runs even when nothing was scanned under this name; removeDevice
                        // refreshes on its own for each list it changes.
                        removeDevice(serviceName)
                        if (removeIf) {
                            LogUtil.log("after removing, scannedDevices = $scannedDevices")
                            refreshDeviceState()

                        }


                    }
                }.also { discoveryListener.set(it) })
        }
    }


    /**
     * Removes the first entry with the name from each list, posting a copy and refreshing after
     * each removal. CopyOnWriteArrayList iterates a snapshot, so removing inside the loop does not
     * disturb it.
     */
    fun removeDevice(deviceName: String) {
        synchronized(this) {
            LogUtil.log("removeDevice: deviceName = $deviceName")

            for (device in deviceList) {
                if (deviceName == device.deviceName) {
                    LogUtil.log("invoke remove $deviceName")
                    deviceList.remove(device)
                    _castLive.postValue(deviceList.toList())
                    refreshDeviceState()
                    break
                }
            }
            for (device in transferDeviceList) {

                if (deviceName == device.deviceName) {
                    LogUtil.log("invoke remove $deviceName")
                    transferDeviceList.remove(device)
                    _transferLive.postValue(transferDeviceList.toList())
                    refreshDeviceState()
                    break
                }
            }

        }
    }

    /**
     * Every resolved bean is first recorded in scannedDevices. One with isNew true goes only to
     * the cast list. Any exception is logged and the device is dropped.
     */
    private suspend fun processDeviceInfo(info: DeviceInfoBean) {
        try {
            scannedDevices.add(info)
            if (info.isNew) {
                addToCastDevice(info)
            } else {
                // A computer found by discovery is one to cast to as well: the home list gets its own entry.
                addToCastDevice(DeviceInfoBean(info.deviceName, info.ip, info.port))
                addToTransferDevice(info)
            }
        } catch (e: Exception) {
            Log.w("MainViewModel", "处理设备信息异常:$e")
        }
    }

    /**
     * This path takes the same lock as addToTransferDevice. A name already present is ignored entirely. A new entry's
     * ConnectInfo carries the file port "0".
     */
    @Synchronized
    private fun addToCastDevice(newDevice: DeviceInfoBean) {


        // Matches by deviceName only: a known name seen at a new address leaves the existing entry
        // unchanged.
        val forCast = deviceList.find {
            it.deviceName == newDevice.deviceName
        }
        for (i in deviceList) {
            LogUtil.log("immutable deviceName = ${i.deviceName}")
        }
        // Only a new name posts and refreshes; a known name leaves both lists and the state codes
        // unchanged.
        if (forCast == null) {
            val connectInfo =
                ConnectInfo(newDevice.ip, newDevice.port.toString(), "0")
            newDevice.connectInfoList.add(connectInfo)
            deviceList.add(newDevice)
            _castLive.postValue(deviceList.toList())
            refreshDeviceState()
            LogUtil.log("addToCastDevice after add = ${deviceList.map { it.deviceName }}")
        }
    }

    /**
     * Each call replaces dnssd and registrationListener. The advertised name is androidName, a
     * colon and the port, so model value M and port 1234 give "Android_M:1234".
     */
    fun registerService(nsdManager: NsdManager, port: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            dnssd.set(DNSSDEmbedded(MyApplication.context))
            Log.d("MainViewModel", "port = $port")
            val serviceInfo = NsdServiceInfo().apply {

                serviceName = "$androidName:$port"

                serviceType = "_MirrorToService._tcp"

                setPort(port)

            }
            var flag = false
            // Retries with no delay until the Wi-Fi IPv4 address is known; registration waits on
            // it.
            while (!flag) {
                wifiIp.get()?.takeIf { it.isNotEmpty() }?.let {
                    flag = true
                }
            }

            Log.d(
                "MainViewModel",
                "serviceInfo=$serviceInfo,discover: localIPv4 = ${wifiIp.get()},enabledRegistrationListener = true"
            )
            // The listener only logs outcomes; a registration failure leaves registrationListener
            // set.
            registrationListener.set(object : NsdManager.RegistrationListener {

                override fun onServiceRegistered(serviceInfo: NsdServiceInfo) {
                    LogUtil.log("The Advertised Service is Registered")
                }

                override fun onRegistrationFailed(
                    serviceInfo: NsdServiceInfo,
                    errorCode: Int
                ) {
                    LogUtil.log("errorCode:$errorCode")
                }

                override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {
                    LogUtil.log("onServiceUnregistered")
                }

                override fun onUnregistrationFailed(
                    serviceInfo: NsdServiceInfo,
                    errorCode: Int
                ) {
                    LogUtil.log("errorCode:$errorCode")
                }
            })

            // Registration uses the same listener that stopRegisterService later unregisters.
            nsdManager.registerService(
                serviceInfo,
                NsdManager.PROTOCOL_DNS_SD,
                registrationListener.get()
            )
        }
    }

    fun allowResume() {
        canConnect.set(true)
    }

    /**
     * After a failed cast connection, resuming is allowed again and the device panel is redrawn.
     */
    fun onConnectFailed() {
        allowResume()
        refreshDeviceState()
    }

    /**
     * Connects to the computer at [ip]:[port] (a scanned code) and reads its info message;
     * [callback] gets (read ok, device count).
     */
    fun connectSocket(ip: String, port: Int, callback: (Boolean, Int) -> Unit) {
        // The bean's name and ip are both the scanned ip; its one address carries file port "0".
        connectSocket2(DeviceInfoBean(ip, ip, port).apply { connectInfoList.add(ConnectInfo(ip, port.toString(), "0")) }, callback)
    }

    /**
     * Tries the device's addresses in order (4 s each) and reads the info message on the first
     * that connects; [callback] gets (read ok, device count), or (false, 0) when none connects.
     */
    fun connectSocket2(device: DeviceInfoBean, callback: (Boolean, Int) -> Unit) {
        // Runs on the IO dispatcher in viewModelScope, so it is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            connectSocketCoroutine(device, this@MainViewModel, callback)
        }
    }


    /**
     * Waits with no upper bound, ending only when castPort is set or viewModelScope is cancelled.
     * It then connects over loopback to that port.
     */
    fun startMirroring() {
        viewModelScope.launch(Dispatchers.IO) {
            while (castPort.get() == null) {
                delay(100)
            }


            val port = castPort.get()!!
            LogUtil.d("ScrcpyActionLog", "port is $port")
            try {
                // Connects only once while infoSocket is held. A non-numeric port or a failed
                // connect lands in the catch, leaving the state unchanged and the service
                // unstarted.
                if (infoSocket.get() == null) {
                    LogUtil.log("ScrcpyActionLog set socket")
                    infoSocket.set(Socket(InetAddress.getByName("127.0.0.1"), port.toInt()))
                    // Entering state 4 starts the mirror timer (see updateState) and stops
                    // clearDeviceInfo and refreshDeviceState from changing the cast state.
                    updateState(4)

                    LogUtil.log("ScrcpyActionLog $state")
                    MyApplication.context.startForegroundService(Intent(MyApplication.context, MainService::class.java))
                }
            } catch (e: Exception) {
                LogUtil.log("ScrcpyActionLog setup active socket, error = $e")
            }
        }
    }



    /**
     * @param deviceName 目标设备名称
     */
    fun sendFilesTo(socket: Socket, deviceName: String) {

            // Stores the target name in FileSender, calls cancelTransfer(null), then registers a
            // new FileCancel and passes that same token to transfer. The transfer runs in
            // FileSender's scope, not viewModelScope.
            LogUtil.d("MainViewModel", "sendFile4 deviceName = $deviceName")
            FileSender.deviceName.set(deviceName)
            FileSender.cancelTransfer(null)
            val localFileCancel = FileCancel()
            FileSender.cancelEvents.add(localFileCancel)
            FileSender.managerScope.launch(Dispatchers.IO) {
                FileSender.transfer(
                    localFileCancel,
                    _pendingUris, socket
                )
            }

    }


    /**
     * Replaces any pending URIs with this one.
     */
    fun setCurrentUri(uri: Uri) {
        LogUtil.d("MainViewModel", "currentUriRF = $uri")
        _pendingUris.clear()
        _pendingUris.add(uri)
        _uriLiveData.setValue(_pendingUris.toList())
    }

    /**
     * postValue, so it can be called from any thread.
     */
    fun setInputEnabled(state: Boolean) {

        LogUtil.log("setInputEnabledState = $state")
        _inputEnabledData.postValue(state)
    }

    /**
     * Replaces the pending URIs with a copy of the given list's items.
     */
    fun setUris(uris: List<Uri>) {
        LogUtil.d("MainViewModel", "uris = $uris")
        _pendingUris.clear()
        _pendingUris.addAll(uris)
        _uriLiveData.setValue(_pendingUris.toList())
    }

    /**
     * Adds one URI to the pending list (a single item shared to the app).
     */
    fun addShareUri(uri: Uri) {
        LogUtil.d("MainViewModel", "addShareUri = $uri")
        _pendingUris.add(uri)
        _uriLiveData.value = _pendingUris.toList()
    }

    /**
     * The socket on serverPort that computers connect to (the port registerMdns advertises); it
     * is opened on the first call and again after it was closed, and closed when the ViewModel
     * is cleared. Null if it cannot be bound.
     */
    fun getServerSocket(): ServerSocket? {
        synchronized(serverSocket) {
            // On the first call serverSocket is null; null?.isClosed is null, which is != false,
            // so a socket is bound. addCloseable registers it to be closed when the ViewModel is
            // cleared.
            if (serverSocket.get()?.isClosed != false) {
                try {
                    val created = ServerSocket(serverPort)
                    serverSocket.set(created)
                    addCloseable(created)
                } catch (e: Exception) {
                    LogUtil.log("getServerSocket: bind $serverPort failed, error = $e")
                }
            }
            return serverSocket.get()
        }
    }

    /**
     * Only the latest callback is kept; each accepted client reads it at accept time.
     */
    fun setServerSocketCB(callback: (Boolean, Int) -> Unit) {
        clientSocket.set(callback)
    }

    /**
     * Accepts computers on the server socket; one loop serves every owner (the main screen, also when
     * recreated or opened again by a share) and ends when the socket closes with the ViewModel.
     * Each gets TCP_NODELAY and its info message is read with the callback set
     * last; while none is set, clients are closed. Errors are logged and accepting goes on.
     */
    fun prepareConnection(owner: LifecycleOwner) {
        val server = getServerSocket() ?: return
        // A second caller returns here while a loop runs; accepting is reset only when the loop
        // ends.
        if (!accepting.compareAndSet(false, true)) return
        viewModelScope.launch(Dispatchers.IO) {
            while (!server.isClosed) {
                try {
                    LogUtil.log("thread name is " + Thread.currentThread().name + " wait serverSocket connect!")
                    val accept = server.accept()
                    // If TCP_NODELAY cannot be set, the socket is closed and the error goes to the
                    // catch below, which logs it and keeps accepting.
                    runCatching { accept.tcpNoDelay = true }.onFailure { accept.close(); throw it }
                    LogUtil.log("has client connect,clientIp = " + accept.inetAddress + ",port = " + accept.port)
                    val callback = clientSocket.get()
                    LogUtil.log("serverSocketCB = $callback")
                    if (callback != null) {
                        // runOnSocket launches its own coroutine, so the loop returns to accept
                        // right away.
                        runOnSocket(this@MainViewModel, accept, callback)
                    } else {
                        accept.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Reset after the socket closes, so a later call with a newly bound socket can start a
            // new loop.
            accepting.set(false)
        }
    }

    /**
     * Closes the connection that the last info message came on.
     */
    fun stopServer() {
        infoSocket.getAndSet(null)?.close()
    }

    /**
     * Synchronized on this, like the list updates. Stop errors are printed and ignored. Both flags
     * are reset, so the next startBrowser clears the lists and starts discovery again.
     */
    @Synchronized
    fun stopBrowser(nsdManager: NsdManager) {
        discoveryListener.getAndSet(null)?.let {
            try {
                nsdManager.stopServiceDiscovery(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        _browseAllowed.set(true)
        _browseNeeded.set(true)
        for (service in resolveServices) {
            service?.stop()
        }
        resolveServices.clear()
    }


    /**
     * Stops browsing before unregistering. Any exception, including one from unregisterService, is
     * printed and swallowed.
     */
    fun stopRegisterService(nsdManager: NsdManager) {
        try {
            Log.d(
                "MainViewModel",
                "stopRegisterService: stack =${RuntimeException().stackTrace[1]}"
            )
            stopBrowser(nsdManager)
            _canRegister.set(true)
            registrationListener.getAndSet(null)?.let {
                nsdManager.unregisterService(it)
            }
            LogUtil.log("stop register service")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The atomic holds every value, but postValue delivers only the last of several posts made
     * before the main thread runs.
     */
    fun updateFileState(newState: Int) {
        val currentState = fileState.get()
        Log.d("MainViewModel", "current fileStateRF = $currentState,updateFileState: newState = $newState")
        fileState.set(newState)
        _fileState.postValue(newState)
    }


    /**
     * null is stored as is, and startMirroring keeps waiting while the port is null.
     */
    fun updatePort(value: String?) {
        LogUtil.log("update port = $value")
        castPort.set(value)
    }

    /**
     * Entering 4 starts the timer only if none exists, so repeating 4 keeps the running job. Any
     * other value cancels and clears it. The new code is stored and posted after the timer work.
     */
    fun updateState(newState: Int) {

            val currentState = state.get()

        Log.d("MainViewModel", "current state = $currentState,updateState: newState = $newState")

        // 状态4时启动投屏计时，其他状态取消计时
        if (newState != 4) {
            mirrorTimeJob?.let {
                if (it.isActive) it.cancel()
                mirrorTimeJob = null

            }
        } else {
            if (mirrorTimeJob == null) {
                mirrorTimeJob = viewModelScope.launch {
                    MirrorTimerJob(this@MainViewModel).run()
                }
            } else {
                Log.d("MainViewModel", "restartMirrorTime: 已经启动了")
            }
        }
            state.set(newState)
            _state.postValue(newState)

    }

    companion object {
        @JvmStatic
        fun buildInfoText(model: MainViewModel,fileTransport: Int): String {
            val info = "ip = ${model.wifiIp.get()} "  +
                    "id = ${SPUtil.getInstance().deviceId} " +
                    "brand = ${Build.BRAND} " +
                    "fileTransport = $fileTransport"
            Log.d("MainViewModel", "buildTextRecord: info = $info")
            return info
        }

        /**
         * Reads the computer's info message from [socket] (4 s per read) and keeps its ip and port
         * as the cast target, then reports (true, device count); a failed read reports (false, 0).
         */
        @JvmStatic
        fun runOnSocket(model: MainViewModel, socket: Socket, pairHandler: (Boolean, Int) -> Unit) {
            // Runs on the IO dispatcher in model's viewModelScope. If device_count is null,
            // pairHandler is never called.
            model.viewModelScope.launch(Dispatchers.IO) {
                val deviceCount: String?
                try {
                    val appMessageReader = AppMessageReader()
                    // Any read that blocks longer than 4000 ms throws and takes the failure path
                    // below.
                    socket.soTimeout = 4000
                    // Set before reading, so infoSocket is non-null during the read, and
                    // startMirroring will not connect while it is.
                    model.infoSocket.set(socket)
                    val inputStream = socket.getInputStream()
                    var message = appMessageReader.next()
                    // next() stays null until a complete message has been read; each readFrom
                    // pulls more bytes from the stream.
                    while (message == null) {
                        appMessageReader.readFrom(inputStream)
                        message = appMessageReader.next()
                    }
                    deviceCount = message.appEventMsgBean.device_count
                    LogUtil.log("接收到 端口 p = " + message.appEventMsgBean.port + ",ip = " + message.appEventMsgBean.ip)
                    model.castIp.set(message.appEventMsgBean.ip)
                    model.updatePort(message.appEventMsgBean.port)
                } catch (e: Exception) {
                    LogUtil.log("getInfo: read msg error")
                    e.printStackTrace()
                    // Clears infoSocket only if it still holds this socket, so a socket set later
                    // by another client survives.
                    model.infoSocket.compareAndSet(socket, null)
                    socket.close()
                    pairHandler(false, 0)
                    model.allowResume()
                    return@launch
                }
                try {
                    // A pending file port other than "0" replaces the port just read, once.
                    val pending = model.fileCountRef.get()
                    if (pending != null && pending != "0") {
                        model.updatePort(pending)
                        model.fileCountRef.set("0")
                    }
                    // A non-numeric count throws in toInt and reports (false, 0). castIp and
                    // castPort are already set by then, and the socket stays open.
                    if (deviceCount != null) {
                        pairHandler(true, deviceCount.toInt())
                    }
                } catch (e: Exception) {
                    LogUtil.log("getInfo: read msg error")
                    e.printStackTrace()
                    pairHandler(false, 0)
                    model.allowResume()
                }
            }
        }

        /**
         * Static entry point that delegates to the private instance resolveService.
         */
        @JvmStatic
        fun resolveService(model: MainViewModel, serviceName: String) {
            model.resolveService(serviceName)
        }

        @JvmStatic
        fun isNewConnection(newIp: String, newPort: String, connectInfoList: List<ConnectInfo>): Boolean {
            for (oldConnect in connectInfoList) {
                if (oldConnect.ip == newIp && oldConnect.port == newPort) {
                    return false
                }
            }
            return true
        }

        /**
         * The model argument is not used; the message goes straight to LogUtil.
         */
        @JvmStatic
        fun logMessage(model: MainViewModel, msg: String) {
            LogUtil.log(msg)
        }
    }
}
