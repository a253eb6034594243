/*
 * Hosts the main three-tab screen and coordinates screen casting, audio recording, shared-file
 * intake, update checks and payment results around it. initView registers for EventBus and asks
 * the application-scoped MainViewModel for a server socket. The socket callback runs
 * serverStartConnect, then startConnectOrTip, then start, which either asks for screen-capture
 * consent or stops the server. onActivityResult routes each consent result by request code: 2 goes
 * to RecordService, 1 goes to the WebRtcService client, and 1238 goes to
 * ProjectionHelper.startCasting with the cast ip and port held in MainViewModel. The recording
 * state lives in voiceToggle and always changes through recordStatusChange, which persists it and
 * forwards it to HomePageFragment.
 */
package com.ellerix.mirrorto.activity

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavigatorProvider
import app.util.AppInfo
import app.support.OrderTracker
import filesend.FileTransManager
import com.ixdelin.scrcpy.Server
import com.ixdelin.scrcpy.ServerApplication
import com.ixdelin.scrcpy.bean.AppMessage
import com.ixdelin.scrcpy.bean.CastMode
import com.ixdelin.scrcpy.bean.MessageEvent
import com.ixdelin.scrcpy.bean.MessageType
import com.ixdelin.scrcpy.util.AccessibilityServiceUtil
import com.ixdelin.scrcpy.util.LogUtil
import com.ixdelin.scrcpy.util.SPUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.zxing.ResultPoint
import com.google.zxing.client.android.BeepManager
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.application.MySubApplication
import com.ellerix.mirrorto.bean.ConfirmOrderBean
import com.ellerix.mirrorto.databinding.ActivityConnectStatusBinding
import com.ellerix.mirrorto.fragment.HomePageFragment
import com.ellerix.mirrorto.fragment.MainTVFragment
import com.ellerix.mirrorto.fragment.MineFragment
import com.ellerix.mirrorto.service.MainService
import com.ellerix.mirrorto.service.RecordService
import com.ellerix.mirrorto.service.WebRtcService
import com.ellerix.mirrorto.views.FixedFragmentNavigator
import com.ellerix.mirrorto.vm.ConnectStatusViewModel
import com.ellerix.mirrorto.vm.MainViewModel
import com.ellerix.mirrorto.vm.ScanViewModel
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import logging.Logger as AppLogger
import app.version.VersionUtils
import app.config.constants.EventKeys
import app.dialog.FileTransferDialog
import app.dialog.RequestPermissionDialog
import app.dialog.ShareDialog
import app.dialog.UpdateDialog
import androidx.documentfile.provider.DocumentFile
import app.util3.ProjectionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import screen.ScreenStateHolder
import util.SignUtil
import app.session.AppStorage
import app.session.UserSession
import support.AccessibilityFlags
import app.common.EventReporter
import app.feature.FeatureResolver
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.system.exitProcess

class ConnectStatusActivity : BaseICartActivity<ActivityConnectStatusBinding>() {

    companion object {

        /**
         * Process-wide flag that changeVoiceType reloads from SPUtil key "KEY_USERAUTHENTICATION"
         * on every call; together with isConnect it decides whether recording may start.
         */
        var isAuth = false

        /**
         * Read in initView to decide whether to restore the voice state, and in changeVoiceType as
         * a gate; because it lives in the companion, its value outlives any single activity
         * instance.
         */
        var isConnect = false

        /**
         * Bundle keys used by onSaveInstanceState and onCreate to carry the selected tab and
         * voiceToggle across recreation.
         */
        private const val KEY_LAST_FRAGMENT = "KEY_LAST_FRAGMENT"
        private const val KEY_REQUEST_AUDIO_PERMISSION = "KEY_REQUEST_AUDIO_PERMISSION"
        private const val KEY_TOGGLE = "KEY_TOGGLE"

        private const val TAG = "ConnectStatusActivity"
        /**
         * Reset to false in initView and set to true once initVoiceStatus has finished its first
         * pass.
         */
        var initVoice = false

        /**
         * Screen-capture consent Intent from request code 2; kept in the companion so it outlives
         * this activity instance.
         */
        var resultData: Intent? = null

        var pcName: String = ""
    }

    private val shareDialog by lazy { ShareDialog(this) }
    private val vm: ConnectStatusViewModel by lazy {
        ViewModelProvider(this)[ConnectStatusViewModel::class.java]
    }

    internal val ipRf: AtomicReference<String> = AtomicReference()
    internal val portRf: AtomicReference<String> = AtomicReference()
    /**
     * Both view models use the application instance as their store owner, so they are shared with
     * other screens and outlive this activity; data put into them, such as shared URIs, stays
     * until it is explicitly cleared.
     */
    internal val scanVm by lazy {
        ViewModelProvider(MySubApplication.instance)[ScanViewModel::class.java]
    }
    internal val mainVM: MainViewModel by lazy {
        ViewModelProvider(MySubApplication.instance)[MainViewModel::class.java]
    }

    val fileTransferDialog by lazy {
        FileTransferDialog(this)
    }

    /**
     * findHomePageFragment looks the fragment up under this tag; when no fragment is found, every
     * caller of that lookup skips its fragment work without error.
     */
    private val homePageFragmentTag = HomePageFragment::class.java.name

    /**
     * Starts on the PC tab and is overwritten by a non-zero saved value in onCreate; it serves as
     * both the selected menu item and the nav graph start destination.
     */
    private var mLastFragmentId = R.id.menu_pc

    /**
     * Marked volatile so that a write is visible across threads; the setter logs stackTrace[1],
     * the frame that called the setter, to trace who changed it.
     */
    @Volatile
    var voiceToggle = false
        set(value) {
            AppLogger.log(TAG, "set voiceToggle stack : ${RuntimeException().stackTrace[1]},value = $value")
            field = value
        }

    /**
     * Assigned by getCaptureManager to the most recently created scanner manager.
     */
    internal var capture: CaptureManager? = null

    /**
     * On confirm, asks the system for screen-capture consent under request code 2;
     * onActivityResult then starts RecordService, or turns recording off if the user cancels.
     */
    private val nonFirstRecordScreenDialog by lazy {
        RequestPermissionDialog(this, R.string.record_screen_permission) {
            val mediaProjectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 2)
        }
    }

    /**
     * Which branch runs depends on "KEY_REJECT_AUDIO_PERMISSION", which onRequestPermissionsResult
     * sets once the user denies request 1566; before that, the UI is told recording is off until
     * the grant arrives.
     */
    private val requestAudioPermissionDialog by lazy {
        RequestPermissionDialog(this, R.string.record_audio_permission) {
            if (!AppStorage.preferences.getBoolean("KEY_REJECT_AUDIO_PERMISSION", false)) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 1566)
                EventBus.getDefault().post(MessageEvent(MessageType.RecordChange).put(false))
            } else {
                // 用户曾拒绝录音权限，跳转到应用设置页
                val context = MyApplication.context
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // NEW_TASK is required because startActivity is called on the application context
                // rather than on an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Holds the two-second "press again" window used by exit().
     */
    private val isExit = AtomicBoolean(false)


    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate so that mLastFragmentId and voiceToggle already hold
        // their saved values when view setup reads them; getInt returns 0 for a missing key, and 0
        // keeps the PC-tab default.
        savedInstanceState?.let {
            val yyLastFragmentId = it.getInt(KEY_LAST_FRAGMENT)
            AppLogger.log(TAG, "tt = $yyLastFragmentId")
            if (yyLastFragmentId != 0) {
                mLastFragmentId = yyLastFragmentId
            }
            it.getBoolean(KEY_REQUEST_AUDIO_PERMISSION)
            voiceToggle = it.getBoolean(KEY_TOGGLE, false)
        }
        super.onCreate(savedInstanceState)
        // Handles a share intent delivered at creation; onNewIntent covers intents that reach an
        // already running instance.
        receiveActionSend(intent)
    }

    override fun onDestroy() {
        AppLogger.e(TAG, "ConnectStatusActivity onDestroy")
        super.onDestroy()
        // Clears the shared URI list, because the application-scoped view model would otherwise
        // hand stale files to the next instance.
        mainVM.setUris(ArrayList())
        EventBus.getDefault().unregister(this)

        killWebRtcService()
    }

    override fun onResume() {
        super.onResume()

        if (AccessibilityServiceUtil.getService() != null) {
            // getAndSet(false) consumes the pending flag, so a connected accessibility service is
            // reported once per pending flag, not on every resume.
            if (AccessibilityFlags.pendingReport.getAndSet(false)) {
                val event = EventKeys.accessibilityEvent
                val value = EventKeys.accessibilityEnabledValue
                EventReporter.reportEvent(this, event, mapOf(Pair(event, value)))
            }
        }

        Log.d(TAG, "onCreate: CurrentTime is = ${System.currentTimeMillis()}")

        // In ADB mode MainService is (re)started on each resume; from API 26 onward it must be
        // started as a foreground service, and any start failure is only printed so the resume can
        // continue.
        if (ServerApplication.currentModeRf.get() == CastMode.ADB_MODE.ordinal) {
            Log.d(TAG, "onResume: 当前是adb 模式")
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(
                        Intent(this, MainService::class.java))
                } else {
                    startService(Intent(this, MainService::class.java))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (UserSession.isLoggedIn()) {
            getUserInfo()
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears the shared screen-state holder whenever the activity is no longer visible.
        ScreenStateHolder.current = null
    }

    override fun getViewBinding(): ActivityConnectStatusBinding =
        ActivityConnectStatusBinding.inflate(layoutInflater)

    override fun initView() {

        // Paired with unregister in onDestroy; greenrobot EventBus throws if the same subscriber
        // registers twice, so this runs once per instance.
        EventBus.getDefault().register(this)

        // Socket setup runs on the IO dispatcher; the callback may fire off the main thread, which
        // is why startConnectOrTip re-enters lifecycleScope before touching UI.
        lifecycleScope.launch(Dispatchers.IO) {
            with(mainVM) {
                // 获取server socket
                getServerSocket()
                // 设置server socket回调
                setServerSocketCB { success, num -> serverStartConnect(success, num) }
                prepareConnection(this@ConnectStatusActivity)
            }
        }
        initVoice = false
        setObserve()

        // Live remote-config updates are activated and then copied into EventKeys.shareOpen;
        // errors are ignored, which keeps the previous value.
        Firebase.remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                Firebase.remoteConfig.activate().addOnCompleteListener {
                    if (it.isSuccessful) {
                        EventKeys.shareOpen = Firebase.remoteConfig.getBoolean("share_open")
                    }
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
            }
        })

        // Seeds shareOpen from config already held by the application; when that config is null,
        // the current value stays.
        MySubApplication.remoteConfig?.let { remoteConfig ->
            with(remoteConfig) {
                EventKeys.shareOpen = getBoolean("share_open")
            }
        }

        // Returning true consumes long presses on the three tabs, so no default long-click
        // behaviour fires.
        with(mBinding.bnvDashboard) {
            getChildAt(0).findViewById<View>(R.id.menu_tv)
                .setOnLongClickListener { true }
            getChildAt(0).findViewById<View>(R.id.menu_pc)
                .setOnLongClickListener { true }
            getChildAt(0).findViewById<View>(R.id.menu_mine)
                .setOnLongClickListener { true }
            // A null tint keeps the icons' own colours; the black text colour set here is replaced
            // by the selector in initNavController.
            itemIconTintList = null
            setItemTextColor(ContextCompat.getColorStateList(this@ConnectStatusActivity, R.color.black))
            // Selection is set before initNavController installs its listener, so this assignment
            // does not trigger navigation; the graph's start destination shows the same tab.
            selectedItemId = mLastFragmentId
        }


        initNavController(mBinding.bnvDashboard)

        // Restores the audio state only when a connection already exists, for example when the
        // activity is recreated mid-session.
        if (isConnect) {
            initVoiceStatus()
        }

        checkUpdate()
    }

    /**
     * 初始化NavController，添加NavController并绑定实现它的BottomNavigationView
     */
    private fun initNavController(bottomNavigationView: BottomNavigationView) {
        with(bottomNavigationView) {
            setItemTextColor(this@ConnectStatusActivity.resources.getColorStateList(R.color.selector_bottom_nav_text))
            val fixedFragmentNavigator = FixedFragmentNavigator(
                this@ConnectStatusActivity,
                supportFragmentManager,
                mBinding.navHostFragment.id
            )
            // The returned controller's graph is built in code from the same menu ids, so a tap's
            // itemId can be passed directly to navigate().
            val navController = fixedFragmentNavigator.initNavController(this)
            navController.graph =
                initNavGraph(navController.navigatorProvider, fixedFragmentNavigator)
            // Reselecting the current tab does nothing. Otherwise, for example, tapping Mine while
            // on PC sets mLastFragmentId to menu_mine, selects it and navigates. Because
            // mLastFragmentId is updated before selectedItemId is assigned, any re-entry of this
            // listener hits the early return instead of navigating twice.
            setOnItemSelectedListener {
                if (it.itemId == mLastFragmentId) {
                    return@setOnItemSelectedListener true
                }
                mLastFragmentId = it.itemId
                selectedItemId = mLastFragmentId
                navController.navigate(mLastFragmentId)
                false
            }
        }
    }

    /**
     * 手动创建NavGraph，创建FixedFragmentNavigator.Destination并配置给NavGraph
     */
    private fun initNavGraph(
        navigatorProvider: NavigatorProvider,
        fixedFragmentNavigator: FixedFragmentNavigator
    ): NavGraph {
        // Destination ids equal the bottom-menu item ids; the start destination must be one of
        // these three, which holds for the default and for any id saved from this menu.
        val navGraph = NavGraph(NavGraphNavigator(navigatorProvider))
        navGraph.addDestination(fixedFragmentNavigator.createDestination().apply {
            id = R.id.menu_tv
            setClassName(MainTVFragment::class.java.canonicalName as String)
        })
        navGraph.addDestination(fixedFragmentNavigator.createDestination().apply {
            id = R.id.menu_pc
            setClassName(HomePageFragment::class.java.canonicalName as String)
        })
        navGraph.addDestination(fixedFragmentNavigator.createDestination().apply {
            id = R.id.menu_mine
            setClassName(MineFragment::class.java.canonicalName as String)
        })
        navGraph.setStartDestination(mLastFragmentId)
        return navGraph
    }

    internal fun findHomePageFragment(): HomePageFragment? =
        supportFragmentManager.findFragmentByTag(homePageFragmentTag) as? HomePageFragment

    /**
     * Skipped when offline. 259200000 ms is 3 × 24 × 3600 × 1000, that is three days. The
     * timestamp is stored only when a newer version is shown, so an up-to-date app checks again on
     * every initView; with no stored time (0), the difference is always large enough to check.
     */
    private fun checkUpdate() {
        if (!AppUtils.isMobileOrWifiConnected()) {
            return
        }
        val checkTime =
            AppStorage.preferences.getLong("KEY_LAST_UPDATE_TIME", 0)
        val diffTime = System.currentTimeMillis() - checkTime
        if (diffTime > 259200000) { // 3天检查一次
            AppLogger.log(TAG, "checkUpdate")
            vm.checkUpdate { response ->
                val data = response.data
                // Both response codes 0 and 1 are accepted as success; any other code is ignored
                // silently.
                if (response.code == 1 || response.code == 0) {
                    if (VersionUtils.isNewVersion(data?.ver, AppInfo.getVersionName(this)) && data != null) {
                        val updateDialog = UpdateDialog(this)
                        updateDialog.binding.tvVersion.text = String.format(
                            updateDialog.context.resources.getString(R.string.discover_the_new_version),
                            data.ver
                        )
                        updateDialog.binding.tvWhatNews.text = data.info
                        updateDialog.show()
                        AppStorage.editor.putLong("KEY_LAST_UPDATE_TIME", System.currentTimeMillis()).apply()
                    }
                }
            }
        }
    }

    /**
     * voiceMode is stored as a string: "1" becomes 1, while a missing or non-numeric value becomes
     * 0. With the toggle on, changeVoiceType re-runs permission and mode handling; otherwise the
     * off state is persisted and pushed to the fragment.
     */
    fun initVoiceStatus() {
        lifecycleScope.launch {
            val voiceType = withContext(Dispatchers.IO) {
                val voiceMode = SPUtil.getInstance().getString("voiceMode", "0")
                voiceMode?.toIntOrNull() ?: 0
            }

            if (voiceToggle) {
                changeVoiceType(voiceType)
            } else {
                recordStatusChange(false)
            }
            if (!initVoice) {
                initVoice = true
            }
        }
    }

    private fun getUserInfo() {
        // The timestamp and its signature are computed together, so the signed value matches the
        // timestamp sent with it.
        val timestamp = System.currentTimeMillis()
        val sign = SignUtil.sign(timestamp.toString())
        lifecycleScope.launch {
            loadUserInfo(timestamp, sign)
        }
    }

    /**
     * Only a response that carries a non-null invitation code overwrites EventKeys.invitationCode;
     * empty responses keep the previous code.
     */
    private fun setObserve() {
        vm.let {
            with(it) {
                updateInvite.observe(this@ConnectStatusActivity) {
                    val data = it.data
                    if (data != null) {
                        val inviteCode = data.invitationCode
                        if (inviteCode != null) {
                            AppLogger.log(TAG, "更新 邀请码 code = $inviteCode")
                            EventKeys.invitationCode = inviteCode
                        }
                    }
                }
            }
        }
    }

    // 两秒内再次调用才会回到桌面并退出进程
    private fun exit() {
        if (!isExit.get()) {
            isExit.set(true)
            toast(getString(R.string.click_again_exit))
            // The flag clears after 2000 ms, so a second call after that window starts over and
            // shows the toast again.
            lifecycleScope.launch {
                delay(2000L)
                isExit.set(false)
            }
        } else {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
            exitProcess(0)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back moves the whole task to the background instead of finishing, so the activity and
        // its casting state survive; other keys return false without calling super.onKeyDown.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true)
            true
        } else {
            false
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        receiveActionSend(intent)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Assigning the flag, rather than OR-ing it in, replaces any other system UI flags
            // each time focus returns.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(outState) {
            putInt(KEY_LAST_FRAGMENT, mLastFragmentId)
            putBoolean(KEY_TOGGLE, voiceToggle)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.log(TAG, "resultCode = $resultCode")

        // Request code 2 comes from nonFirstRecordScreenDialog: on OK the consent is kept and
        // RecordService starts; on cancel recording is marked off.
        if (2 == requestCode && RESULT_OK == resultCode) {
            resultData = data
            RecordService.startRecordService(this, data)
            recordStatusChange(true)
        } else if (2 == requestCode && RESULT_CANCELED == resultCode) {
            recordStatusChange(false)
        } else if (1 == requestCode) {
            // The capture prompt that WebRtcService asks for a scanned room (roomId) code.
            WebRtcService.webRtcClient?.onCaptureResult(resultCode, data)
        }

        // Every result, whatever its request code, cancels the countdown started in start(); if
        // the countdown had already expired, the result is dropped after a toast, so a late
        // consent for 1238 never starts casting.
        findHomePageFragment()?.let {
            val isOverTime = it.overTimeFlag.get()
            it.cancelCountTime()
            if (isOverTime) {
                Toast.makeText(this, "over time!", Toast.LENGTH_SHORT).show()
                return
            }

            if (1238 == requestCode && RESULT_OK == resultCode) {
                data?.let {
                    val ip = mainVM.castIp.get()
                    val port = mainVM.castPort.get()
                    Log.d(TAG, "onActivityResult: ip = $ip,port = $port")
                    // Casting needs the target address recorded in MainViewModel; if either part
                    // is missing, the consent is discarded without feedback.
                    if (ip.isNullOrEmpty() || port.isNullOrEmpty()) {
                        return
                    }

                    LogUtil.log("开始进行投屏，ip = $ip,port = $port")
                    ProjectionHelper.startCasting(this@ConnectStatusActivity, data, resultCode, ip, port)
                }
            } else if (1238 == requestCode && RESULT_CANCELED == resultCode
            ) {
                // Cancelling consent clears the connected device, lets the view model resume, and
                // tells the peer to disconnect before the failure toast.
                FileTransManager.setConnectedDevice("")
                mainVM.allowResume()
                Log.d(TAG, "onActivityResult: cancel RecordVideoPermission")
                it.sendDisconnect()
                Toast.makeText(this, getString(R.string.connection_failed_please_retry), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result array means the request was interrupted, so neither branch applies.
        if (grantResults.isEmpty()) return

        if (1566 == requestCode && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

            // 记录用户禁止了录音权限
            AppStorage.editor.putBoolean("KEY_REJECT_AUDIO_PERMISSION", true).apply()
            recordStatusChange(false)
        } else if (1566 == requestCode && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 用户同意了

            Log.d(TAG, "onRequestPermissionsResult: grant")

            // In local mode the recorder is restarted in stop, open, create order so that it picks
            // up the new permission; in ADB mode recording turns on only on API 30 (R) or newer.
            if (ServerApplication.currentModeRf.get() == CastMode.LOCAL_MODE.ordinal) {
                Server.audioRecorder.stopRunnable()
                Server.audioRecorder.openRecorder()
                Server.audioRecorder.createRecord()
                recordStatusChange(true)
            } else if (ServerApplication.currentModeRf.get() == CastMode.ADB_MODE.ordinal) {
                val version = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                    false
                else
                    true
                recordStatusChange(version)
            }
        }
    }

    override fun onPayFailed() {
        super.onPayFailed()
        toast(getString(R.string.pay_cancel))
    }

    override fun onPaySuccessFul(orderBean: ConfirmOrderBean) {
        super.onPaySuccessFul(orderBean)

        // The tracked order id comes from the user's permission sku_id, while FeatureResolver
        // receives the sku from getSkuId().
        val orderId = UserSession.getUserInfo().permission.sku_id
        OrderTracker.trackOrder(
            orderBean,
            orderId
        )

        FeatureResolver.resolve(this,
            orderBean,
            getSkuId())
        val intent = Intent(this, PaySuccessActivity::class.java)
        intent.putExtra("data", orderBean)
        startActivity(intent)
        // The activity finishes after handing the order to PaySuccessActivity.
        finish()
    }

    private fun receiveActionSend(intent: Intent?) {
        // A single SEND adds one URI to the existing shared list, while SEND_MULTIPLE replaces the
        // list; from API 33 the typed getParcelableExtra overload is used. A null intent or a
        // missing stream does nothing.
        intent ?: return
        val action = intent.action
        Log.d(TAG, "receiveActionSend: action = $action")

        if (Intent.ACTION_SEND == action) {
            val event = EventKeys.shareReceiveEvent
            val value = EventKeys.shareReceiveValue
            EventReporter.reportEvent(this, event, mapOf(Pair(event, value)))
            val newUri: Uri? =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
                    Intent.EXTRA_STREAM) else intent.getParcelableExtra(
                    Intent.EXTRA_STREAM, Uri::class.java)
            newUri?.let {
                Log.d(TAG, "receiveActionSend: newUri = $newUri")

                LogUtil.d(TAG, "documentFile canRead = ${DocumentFile.fromSingleUri(this, newUri)?.canRead()}")

                mainVM.addShareUri(newUri)
            }
        } else if (Intent.ACTION_SEND_MULTIPLE == action) {
            val event = EventKeys.shareReceiveEvent
            val value = EventKeys.shareReceiveValue
            EventReporter.reportEvent(this, event, mapOf(Pair(event, value)))
            val list = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
            list?.let {
                for (uri in list) {
                    LogUtil.d(TAG, "documentFile canRead = ${DocumentFile.fromSingleUri(this, uri)?.canRead()}")
                }
                mainVM.setUris(list)
            }
        }
    }

    private fun recordStatusChange(open: Boolean) {
        // Single point for changing the recording state: it sets the field, persists it under
        // "KEY_VOICE_TOGGLE", and updates the home fragment when that fragment exists.
        voiceToggle = open
        SPUtil.getInstance().putObject("KEY_VOICE_TOGGLE", voiceToggle)
        findHomePageFragment()?.recordStatusChange(open)
    }

    fun changeVoiceType(voiceMode: Int) {
        // Both branches currently request only RECORD_AUDIO.
        val currentMode = ServerApplication.currentModeRf.get()
        val permissions: Array<String> = when (currentMode) {
            CastMode.LOCAL_MODE.ordinal -> {
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                )
            }
            else -> {
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                )
            }
        }

        // Installs a default, empty VM policy, replacing any StrictMode VM policy set earlier in
        // the process.
        StrictMode.VmPolicy.Builder().build().apply {
            StrictMode.setVmPolicy(this)
        }
        val isAllGrant = permissions.all {
            ContextCompat.checkSelfPermission(this,
                it) ==
                    PackageManager
                        .PERMISSION_GRANTED
        }
        // Without the permission, local mode, and ADB mode below API 30, stop at the permission
        // dialog; ADB mode on API 30 and newer continues without it.
        if (!isAllGrant) {

            if (currentMode == CastMode.ADB_MODE.ordinal) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    requestAudioPermissionDialog.show()
                    return
                }
            } else if (currentMode == CastMode.LOCAL_MODE.ordinal) {
                requestAudioPermissionDialog.show()
                return
            }
        }

        ConnectStatusActivity.isAuth = SPUtil.getInstance()
            .getBoolean(
                "KEY_USERAUTHENTICATION", false)

        Log.d(TAG, "changeVoiceType -- voiceMode--$voiceMode")

        // Nothing happens unless the session is both connected and authenticated.
        if (isConnect && isAuth) {

            if (currentMode == CastMode.ADB_MODE.ordinal) {
                // ADB mode with voiceMode 0 turns on directly on API 30 and newer; below that,
                // projection consent (request 2) is needed first and completes in
                // onActivityResult. Any other voiceMode starts RecordService with recordAudioType
                // 1. Local mode updates only the fragment's UI and leaves voiceToggle untouched.
                if (voiceMode == 0) {
                    Log.d(TAG, "mediaProjectionManager")
                    val version = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                        false
                    else
                        true
                    if (version) {
                        recordStatusChange(true)
                    } else {
                        nonFirstRecordScreenDialog.show()
                        return
                    }
                } else {
                    val data = Intent()
                    data.putExtra(
                        "recordAudioType",
                        1
                    )
                    RecordService.startRecordService(this, data)
                    recordStatusChange(true)
                }
            } else {
                Log.d(TAG, "changeVoiceType: voiceMode = $voiceMode")
                findHomePageFragment()?.recordStatusChange(true)
            }
        }
    }

    fun start(fromFlag: Int) {
        Log.d(TAG, "start: num = $fromFlag")
        val homePageFragment = findHomePageFragment() ?: return
        // A fromFlag below 1 means the connection may proceed. The fragment's own fromFlag (1, 2
        // or 3) picks which request source is reported, and any other value reports nothing. For
        // example, fromFlag 0 with fragment flag 2 reports request_by_clicking_item, starts the
        // countdown and asks for consent under request code 1238.
        if (fromFlag < 1) {
            when (homePageFragment.fromFlag.get()) {
                1 -> {
                    val event = EventKeys.home_page_key
                    val value = EventKeys.request_by_qr_code
                    EventReporter.reportEvent(this,
                        event,
                        mapOf(Pair(event, value)))
                }
                2 -> {
                    val event = EventKeys.home_page_key
                    val value = EventKeys.request_by_clicking_item
                    EventReporter.reportEvent(this,
                        event,
                        mapOf(Pair(event, value)))
                }
                3 -> {
                    val event = EventKeys.home_page_key
                    val value = EventKeys.request_by_shortcuts_on_pc
                    EventReporter.reportEvent(this,
                        event,
                        mapOf(Pair(event, value)))
                }
            }
            homePageFragment.launchCountTime()
            val mediaProjectionManager =
                getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            homePageFragment.requestPMFlag.set(true)
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(),
                1238, null)
        } else {
            // A fromFlag of 1 or more rejects the connection: the server is stopped, a stop
            // failure is only printed, and the over-limit toast is shown.
            mainVM.allowResume()
            try {
                mainVM.stopServer()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            lifecycleScope.launch {
                Toast.makeText(this@ConnectStatusActivity,
                    getString(R.string.over_pc_num),
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    internal suspend fun resetScanState() {
        // Waits four seconds after a scan before allowing the next decode, so the same code is not
        // handled repeatedly.
        delay(4000)
        scanVm.setCanDecode(true)
    }

    internal fun serverStartConnect(wireType: Boolean, fromFlag: Int) {
        // Marks the fragment's connection source as 3 before connecting, which start() later
        // reports as request_by_shortcuts_on_pc.
        findHomePageFragment()?.updateFromScan(3)

        startConnectOrTip(wireType, fromFlag)
    }

    fun startConnectOrTip(wireType: Boolean, fromFlag: Int) {
        lifecycleScope.launch {
            // A false wireType ends here without any feedback.
            if (wireType) {
                start(fromFlag)
            }
        }
    }

    private fun killWebRtcService() {
        // Instead of stopping the service directly, it sends a "disconnect" action so the service
        // can close its own connection; from API 26 onward the start must be a foreground start.
        if (isServiceRunning(this, WebRtcService::class.java)) {
            val intent = Intent(this, WebRtcService::class.java)
            intent.putExtra("action", "disconnect")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        }
    }

    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Matches the service by class name against the running-service list of ActivityManager;
        // on recent Android versions that list covers only this app's own services, which is
        // enough here.
        val runningServices = activityManager.getRunningServices(Int.MAX_VALUE)
        for (info in runningServices) {
            if (info.service.className == serviceClass.name) {
                return true
            }
        }
        return false
    }

    internal fun getCaptureManager(barcodeScannerView: DecoratedBarcodeView): CaptureManager {
        // The missing-camera dialog is turned off and the manager is configured from the
        // activity's own intent; the result is also stored in capture.
        val captureManager = CaptureManager(this, barcodeScannerView)
        captureManager.setShowMissingCameraPermissionDialog(false, "")
        captureManager.initializeFromIntent(intent, null)
        val beepManager = BeepManager(this)
        val callback: BarcodeCallback = object : BarcodeCallback {
            // decodeContinuous keeps scanning; each decoded result goes to barcodeResult, which
            // takes one at a time (scanVm.setCanDecode) and beeps for it.
            override fun barcodeResult(result: BarcodeResult) {

                // Each decoded result is handed to a coroutine on lifecycleScope, so its handling
                // stops when the activity is destroyed.
                lifecycleScope.launch {
                    this@ConnectStatusActivity.barcodeResult(result, beepManager)
                }
            }

            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>) {
                //获取可能的结果点
            }

        }
        barcodeScannerView.decodeContinuous(callback)
        capture = captureManager
        LogUtil.d(TAG, "return capture= $captureManager ")
        return captureManager
    }

    /**
     * Runs on the main thread through EventBus; only receivedFileType messages open the single
     * lazily created transfer dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun appMsg(msg: AppMessage) {

        if (msg.type == AppMessage.receivedFileType) {
            fileTransferDialog.show()
        }
    }

}
