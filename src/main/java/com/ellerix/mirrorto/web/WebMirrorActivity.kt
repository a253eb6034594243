/*
 * Runs a small local HTTP server, starting at port 8080, that a browser on the same Wi-Fi can
 * open, and shows its address on screen. After the user taps start and grants screen capture, it
 * hands the capture result and port to a bound foreground AppService, which starts the streaming
 * server. initView sets the order: network callback, EventBus, port, tip server, then the
 * permission chain that ends in urlUpdate and startService. The main shared state is
 * httpServerPort, tipServer, dataRF and webSocketFlag, all read from several callbacks. A
 * ConnectionStateEvent with code 0 ends the screen.
 */
package com.ellerix.mirrorto.web

import app.config.constants.EventKeys
import app.webrtc.ConnectionStateEvent
import app.common.EventReporter
import app.common.WifiUtil
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.media.projection.MediaProjectionManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ixdelin.scrcpy.ServerApplication
import com.ixdelin.scrcpy.SupportControllerService
import com.ixdelin.scrcpy.bean.MessageEvent
import com.ixdelin.scrcpy.bean.MessageType
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.BasicActivity
import com.ellerix.mirrorto.databinding.ActivityWebMirrorBinding
import java.net.BindException
import java.net.Inet6Address
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class WebMirrorActivity : BasicActivity<ActivityWebMirrorBinding>() {
    /**
     * Set to 8080 by initSettings and raised by one for each BindException in startTipServer, so
     * it ends as the port the tip server actually bound. For example, if 8080 and 8081 are busy it
     * ends at 8082. urlUpdate and serverStart both read it, so it must be settled before they run.
     */
    private var httpServerPort: Int = 0

    /**
     * Holds the running HttpServer, or null. startTipServer loops while it is null,
     * startTipServerInternal returns early while it is set, and stopTipServer clears it.
     */
    private var tipServer = AtomicReference<HttpServer>()
    /**
     * Holds the screen-capture result Intent from onActivityResult. Nothing here clears it, so
     * every later onServiceConnected passes it to serverStart again.
     */
    private var dataRF = AtomicReference<Intent?>()
    /**
     * True once a capture grant has been handed to the service. The start button reads it to
     * choose between stop and start, and stop resets it.
     */
    private val webSocketFlag = AtomicBoolean(false)

    private var permissionHelper: PermissionHelper? = null

    private var networkHelper: NetworkHelper? = null

    private var settingsHelper: SettingsHelper? = null

    private var serviceConnection: AppServiceConnection? = null
    private var appService: AppService? = null

    /**
     * On connect it caches the service from the binder. It starts streaming only if a capture
     * Intent is already stored; otherwise binding just makes appService available.
     */
    internal inner class AppServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as AppService.AppServiceBinder
            appService = binder.service
            Log.d(TAG, "onServiceConnected: appService = $appService")
            dataRF.get()?.let {
                Log.d(TAG, "onServiceConnected: it = $it")
                appService?.serverStart(it, httpServerPort, isAccessibilityServiceEnabled(), applicationContext)
            }
        }

        /**
         * Only appService is cleared, so serviceConnection stays set and unbindService can still
         * release the binding later.
         */
        override fun onServiceDisconnected(name: ComponentName) {
            appService = null
            Log.e(TAG, "Service unexpectedly exited")
        }
    }

    /**
     * Drives the permission chain. Network state leads to NetworkHelper and urlUpdate, and read
     * storage leads to a wake lock request. Internet and wake lock lead to a foreground service
     * request, and foreground service, camera and record audio each call startService. A denied
     * result ends that branch.
     */
    internal inner class OnPermissionGrantedListener : PermissionHelper.OnPermissionGrantedListener {
        override fun onAccessNetworkStatePermissionGranted(isGranted: Boolean) {
            if (!isGranted) {
                return
            }
            // NetworkHelper is created only here, so urlUpdate does nothing until this permission
            // is granted.
            networkHelper = NetworkHelper(applicationContext)
            urlUpdate()
        }

        override fun onInternetPermissionGranted(isGranted: Boolean) {
            if (isGranted) {
                permissionHelper?.requestForegroundServicePermission()
            }
        }

        override fun onWakeLockPermissionGranted(isGranted: Boolean) {
            if (isGranted) {
                permissionHelper?.requestForegroundServicePermission()
            }
        }

        override fun onForegroundServicePermissionGranted(isGranted: Boolean) {
            if (isGranted) {
                startService()
            }
        }

        override fun onReadExternalStoragePermissionGranted(isGranted: Boolean) {
            if (isGranted) {
                permissionHelper?.requestWakeLockPermission()
            }
        }

        override fun onCameraPermissionGranted(isGranted: Boolean) {
            if (isGranted) {
                startService()
            }
        }

        override fun onRecordAudioPermissionGranted(isGranted: Boolean) {
            if (isGranted) {
                startService()
            }
        }
    }

    private var networkCB: ConnectivityManager.NetworkCallback? = null

    /**
     * The callback is registered only on API 24 and above. On older versions networkCB stays null
     * and onDestroy has nothing to unregister.
     */
    private fun addNetworkListener() {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    val ni = cm.getNetworkCapabilities(network)
                    // Only Wi-Fi networks count; any other network leaves the screen untouched. UI
                    // work is launched on lifecycleScope, which runs on the main thread, and
                    // isDestroyed stops updates to a finished screen.
                    if (!isDestroyed && ni != null && ni.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        lifecycleScope.launch {
                            Glide.with(this@WebMirrorActivity)
                                .load(R.drawable.ic_wifi_connected).into(binding.ivWifiState)
                            binding.tvNewWifiName.setTextColor(resources.getColor(R.color.color_207cfb))
                            binding.tvInfo.setTextColor(resources.getColor(R.color.color_207cfb))
                            WifiUtil.launchSsidLookup(this@WebMirrorActivity) {
                                binding.tvNewWifiName.text = it
                            }
                            // startTipServer does nothing if a server is already stored. After
                            // onLost stopped it, this starts it again, possibly on a higher port,
                            // so urlUpdate runs afterwards to show the port actually bound.
                            startTipServer()
                            urlUpdate()
                        }
                    }
                }

                override fun onLost(network: Network) {
                    Log.d(TAG, "onLost: network = $network")
                    lifecycleScope.launch {
                        // A loss can be reported while Wi-Fi is still up, for example when the
                        // default network changes, so the disconnected state is shown only if
                        // Wi-Fi is really gone.
                        if (WifiUtil.isWifiConnected(this@WebMirrorActivity)) {
                            return@launch
                        }
                        Glide.with(this@WebMirrorActivity)
                            .load(R.drawable.ic_not_connected).into(binding.ivWifiState)
                        binding.tvNewWifiName.setTextColor(resources.getColor(R.color.color_ff5f5f))
                        binding.tvNewWifiName.text = getString(R.string.not_connected)
                        binding.tvInfo.setTextColor(resources.getColor(R.color.color_ff5f5f))
                        binding.tvInfo.text = getString(R.string.connect_to_wifi_to_get_the_link)
                        binding.tvStart.setEnabled(false)
                        binding.tvTipOpenBrowser.visibility = View.VISIBLE
                        // Frees the tip server's port. The start button stays disabled until a
                        // browser joins again and onJoin enables it.
                        stopTipServer()
                    }
                }
            }
            networkCB = callback
            try {
                // A registration failure is only logged, and the screen keeps running without
                // network updates.
                cm.registerDefaultNetworkCallback(callback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Relies on initPermission having run first; with a null permissionHelper the safe call does
     * nothing and no URL is ever shown.
     */
    fun initUrl() {
        permissionHelper?.requestAccessNetworkStatePermission()
    }

    fun initSettings() {
        httpServerPort = 8080
    }


    /**
     * Order matters: initSettings must set the base port before startTipServer binds, and
     * initPermission must create the helper before initUrl uses it.
     */
    override fun initView() {
        addNetworkListener()

        EventBus.getDefault().register(this)

        initSettings()

        startTipServer()

        initPermission()

        initUrl()

        binding.lyWifiState.setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        binding.ivClose.setOnClickListener {
            finish()
        }
        // The same button toggles streaming: a set webSocketFlag means stop, otherwise the capture
        // consent flow starts.
        binding.tvStart.setOnClickListener {
            if (webSocketFlag.get()) {
                stop()
            } else {
                lifecycleScope.launch {
                    start()
                }
            }
        }
    }

    /**
     * Code 0 switches the app to RTC mode, posts a ConnectChange message carrying true and 4, and
     * closes this screen. Any other code is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ConnectionStateEvent) {
        Log.e("eventbus", "home: " + event.code)
        if (event.code == 0) {
            ServerApplication.setRTCMode()
            EventBus.getDefault().post(MessageEvent(MessageType.ConnectChange).put(true).put(4))
            finish()
        }
    }

    /**
     * Clearing the reference lets the next startTipServer build a fresh server instead of
     * returning early.
     */
    internal fun stopTipServer() {
        try {
            tipServer.get()?.stop()
            tipServer.set(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps trying until a server is stored, moving one port up after each BindException. Any
     * other failure schedules a toast, waits 2 seconds, finishes the screen and breaks out,
     * leaving tipServer null.
     */
    @Synchronized
    fun startTipServer() {
        Log.d(TAG, "startTipServer: Thread name is " + Thread.currentThread().name)
        while (tipServer.get() == null) {
            try {
                startTipServerInternal()
            } catch (e: BindException) {
                // Port in use: retry with the next one
                Log.e(TAG, "startTipServer: port = $httpServerPort")
                e.printStackTrace()
                httpServerPort++
            } catch (e: Exception) {
                e.printStackTrace()
                lifecycleScope.launch {
                    toast("can't start Server")
                    delay(2000)
                    finish()
                }
                break
            }
        }
    }

    fun urlUpdate() {
        Log.d(TAG, "urlUpdate: ")
        networkHelper?.let {
            var url: String?
            val ipInfo = it.getIpInfo()
            if (ipInfo != null) {
                for (info in ipInfo) {
                    Log.d(TAG, "urlUpdate: ipInfo = $info")
                    if (info.interfaceType == "Wi-Fi") {
                        val addresses = info.addresses
                        Log.d(TAG, "urlUpdate: addresses = $addresses")
                        for (addressEntry in addresses) {
                            if (addressEntry.getAddress() is Inet6Address) {
                                continue
                            }
                            url =
                                "http://" + addressEntry.getAddress().getHostAddress() + ":" + httpServerPort
                            binding.tvInfo.text = url
                            break
                        }
                    }
                }
            }

        }
    }

    /**
     * The flag is cleared before the running check, so the next tap starts again even if the
     * service has already gone.
     */
    private fun stop() {
        Log.d(TAG, "Stream stop")
        webSocketFlag.set(false)
        if (!AppService.isServiceRunning()) {
            // Already stopped
            return
        }
        stopService()
    }

    /**
     * Streaming does not begin here. It begins in onActivityResult once the user accepts the
     * capture dialog.
     */
    private fun start() {
        Log.d(TAG, "Stream start")
        EventReporter.reportEvent(
            this,
            EventKeys.EVENT_BEGIN_MIRROR, mapOf(
                Pair(EventKeys.EVENT_BEGIN_MIRROR, EventKeys.VALUE_BEGIN_MIRROR_MIRROR)
            )
        )

        askMediaProjectionPermission()
    }

    private fun askMediaProjectionPermission() {
        val mediaProjectionManager =
            getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val permissionIntent = mediaProjectionManager.createScreenCaptureIntent()
        // The result returns to onActivityResult under PERM_MEDIA_PROJECTION_SERVICE.
        startActivityForResult(permissionIntent, PERM_MEDIA_PROJECTION_SERVICE)
    }

    private fun bindService() {
        serviceConnection = AppServiceConnection()
        bindService(Intent(this, AppService::class.java), serviceConnection!!, BIND_AUTO_CREATE)
    }

    /**
     * Starts the service in the foreground, then drops any earlier binding before binding again,
     * so serviceConnection holds a single connection. Each new bind calls onServiceConnected,
     * which uses whatever dataRF holds.
     */
    private fun startService() {
        val intent = Intent(this, AppService::class.java)
        ContextCompat.startForegroundService(this, intent)
        unbindService()
        serviceConnection = AppServiceConnection()
        bindService(intent, serviceConnection!!, BIND_AUTO_CREATE)
    }

    /**
     * Unbinds first, then stops the service.
     */
    private fun stopService() {
        unbindService()
        stopService(Intent(this, AppService::class.java))
    }

    /**
     * The null guard makes repeated calls harmless. Unbinding a connection that is not registered
     * would throw IllegalArgumentException, for example when onDestroy follows stopService.
     */
    private fun unbindService() {
        Log.d(TAG, "unbindService: ")
        if (serviceConnection == null) {
            return
        }
        unbindService(serviceConnection!!)
        serviceConnection = null
    }

    private fun initPermission() {
        permissionHelper = PermissionHelper(this, OnPermissionGrantedListener())
    }

    override fun getViewBinding(): ActivityWebMirrorBinding = ActivityWebMirrorBinding.inflate(layoutInflater)

    /**
     * The reference is stored only after start returns. If construction or start throws, tipServer
     * stays null, and startTipServer can retry on the next port.
     */
    private fun startTipServerInternal() {
        if (tipServer.get() != null) {
            Log.d(TAG, "startTipServer: already start")
            return
        }
        val ss = HttpServer(httpServerPort, this,
            object : HttpServer.HttpServerInterface {
                // Runs when a browser client connects. It returns early if the screen is already
                // destroyed, and changes the UI through lifecycleScope.
                override fun onJoin(server: HttpServer) {
                    Log.d(TAG, "onJoin: 说明当前有客户端链接进来了 thread name is " + Thread.currentThread().name)
                    if (isDestroyed) return
                    EventReporter.reportEvent(
                        this@WebMirrorActivity,
                        EventKeys.EVENT_BEGIN_MIRROR, mapOf(
                            Pair(EventKeys.EVENT_BEGIN_MIRROR, EventKeys.VALUE_BEGIN_MIRROR_WEB)
                        )
                    )
                    lifecycleScope.launch {
                        binding.tvStart.setEnabled(true)
                        binding.tvTipOpenBrowser.visibility = View.GONE
                    }
                }

                // This callback and the control and signalling callbacks below it only log; the
                // tip server acts on nothing else.
                override fun onMouseDown(message: JSONObject) {
                    Log.d(TAG, "onMouseDown: ")
                }

                override fun onIceCandidate(message: JSONObject) {
                    Log.d(TAG, "onIceCandidate: ")
                }

                override fun onMouseUp(message: JSONObject) {
                    Log.d(TAG, "onMouseUp: ")
                }

                override fun onMouseMove(message: JSONObject) {
                    Log.d(TAG, "onMouseMove: ")
                }

                override fun onMouseZoomIn(message: JSONObject) {
                    Log.d(TAG, "onMouseZoomIn: ")
                }

                override fun onMouseZoomOut(message: JSONObject) {
                    Log.d(TAG, "onMouseZoomOut: ")
                }

                override fun onButtonHome() {
                    Log.d(TAG, "onButtonHome: ")
                }

                override fun onButtonBack() {
                    Log.d(TAG, "onButtonBack: ")
                }

                override fun onButtonRecent() {
                    Log.d(TAG, "onButtonRecent: ")
                }

                override fun onButtonPower() {
                    Log.d(TAG, "onButtonPower: ")
                }

                override fun onButtonLock() {
                    Log.d(TAG, "onButtonLock: ")
                }

                override fun onSdp(message: JSONObject) {
                    Log.d(TAG, "onSdp: ")
                }

                override fun onBye() {
                    Log.d(TAG, "onBye: ")
                }

                // Returns the screen to its waiting state until another browser joins.
                override fun onWebSocketClose() {
                    Log.d(TAG, "onWebSocketClose: ")
                    lifecycleScope.launch {
                        binding.tvStart.setEnabled(false)
                        binding.tvTipOpenBrowser.visibility = View.VISIBLE
                    }
                }
            })
        ss.start()
        tipServer.set(ss)
    }

    private fun setRemoteControlSwitch() {
        val bt = findViewById<ToggleButton>(R.id.remoteControlEnableSwitch)
        bt.setChecked(true)
    }

    private fun resetRemoteControlSwitch() {
        val bt = findViewById<ToggleButton>(R.id.remoteControlEnableSwitch)
        bt.setChecked(false)
    }

    private fun remoteControlEnable(enable: Boolean) {
        if (enable) {
            if (!isAccessibilityServiceEnabled()) {
                val action = Settings.ACTION_ACCESSIBILITY_SETTINGS
                val intent = Intent(action)
                startActivityForResult(intent, PERM_ACTION_ACCESSIBILITY_SERVICE)
            } else {
                enableAccessibilityService(true)
            }
        } else {
            enableAccessibilityService(false)
        }
    }

    /**
     * Checks whether the flattened component name of SupportControllerService appears as a
     * substring of the system's enabled accessibility services list. A missing setting counts as
     * false.
     */
    private fun isAccessibilityServiceEnabled(): Boolean {
        val enabledServices = ComponentName(
            applicationContext,
            SupportControllerService::class.java
        ).flattenToString()
        val enabled =
            Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)?.contains(enabledServices) ?: false

        Log.d(TAG, ": isAccessibilityServiceEnabled = " + enabled)

        return enabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_settings -> {
                val intent = Intent(this, SettingsActivity::class.java)
                // 跳转至SettingsActivity
                startActivity(intent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The service is only unbound here. If it was started with startService, it keeps running
     * after this screen is gone.
     */
    override fun onDestroy() {
        Log.d(TAG, "Activity destroy")

        unbindService()
        EventBus.getDefault().unregister(this)
        stopTipServer()
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCB?.let {
            cm.unregisterNetworkCallback(it)
        }
        super.onDestroy()
    }

    /**
     * Refreshes the Wi-Fi name each time the screen returns, for example from the Wi-Fi settings
     * opened by lyWifiState.
     */
    override fun onResume() {
        super.onResume()
        WifiUtil.launchSsidLookup(this) {
            binding.tvNewWifiName.text = it
        }
    }

    /**
     * Forwards results to PermissionHelper, which calls OnPermissionGrantedListener to continue
     * the chain. initView must have created the helper.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * On a granted capture, work moves to an IO coroutine. The tip server is stopped first so its
     * port is free, because onServiceConnected starts streaming on the same httpServerPort. It
     * then waits 200 ms before continuing. A cancelled dialog changes nothing, and webSocketFlag
     * stays false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PERM_MEDIA_PROJECTION_SERVICE) {
            if (resultCode == RESULT_OK) {
                lifecycleScope.launch(Dispatchers.IO) {
                    stopTipServer()
                    delay(200)
                    // onServiceConnected starts the server only if dataRF already holds this
                    // projection result, so it is set before the service is bound.
                    dataRF.set(data)
                    webSocketFlag.set(true)
                    startService()
                }
            }
        } else if (requestCode == PERM_ACTION_ACCESSIBILITY_SERVICE) {
            // The settings screen returns no useful result code, so the setting is read again to
            // decide the outcome.
            if (isAccessibilityServiceEnabled()) {
                enableAccessibilityService(true)
            } else {
                resetRemoteControlSwitch()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun enableAccessibilityService(isEnable: Boolean) {
        settingsHelper!!.setRemoteControlEnabled(isEnable)
        appService?.accessibilityServiceSet(applicationContext, isEnable)
    }

    companion object {
        internal const val TAG = "WebMirrorActivity"
        /**
         * These request codes tell the two onActivityResult cases apart.
         */
        private const val PERM_ACTION_ACCESSIBILITY_SERVICE = 100
        private const val PERM_MEDIA_PROJECTION_SERVICE = 101

        private const val HANDLER_MESSAGE_UPDATE_NETWORK = 0
    }
}
