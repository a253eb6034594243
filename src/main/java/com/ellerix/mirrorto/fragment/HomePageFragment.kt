/*
 * Runs the home screen for casting this phone to nearby computers or to a browser: it follows
 * Wi-Fi through a default-network callback, has the shared MainViewModel register and browse NSD
 * services, lists the devices found, and reacts to connection messages posted on EventBus. A
 * device tap goes through connectInfoSocket2, then startConnectOrTip, then start, which asks the
 * activity for screen capture, while vm.stateData values 0 to 4 decide which layout groups show.
 * fromFlag records how a connection began and is read only to choose analytics events, and
 * requestPMFlag lets the next onPause keep browsing while the capture prompt is up. The EventBus
 * registration made in initView is paired with onDestroy, and the network callback added in
 * onAttach is removed in onDetach.
 */
package com.ellerix.mirrorto.fragment

import app.adapter2.DeviceAdapter
import adb.DeviceMessageSource
import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.nsd.NsdManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ixdelin.scrcpy.Server
import com.ixdelin.scrcpy.ServerApplication
import com.ixdelin.scrcpy.bean.AppDeviceMessage
import com.ixdelin.scrcpy.bean.AppEventMsgBean
import com.ixdelin.scrcpy.bean.CastMode
import com.ixdelin.scrcpy.bean.MessageEvent
import com.ixdelin.scrcpy.bean.MessageType
import com.ixdelin.scrcpy.util.LogUtil
import com.ixdelin.scrcpy.util.NetWorkUtil
import com.ixdelin.scrcpy.util.SPUtil
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.BuyProductActivity
import com.ellerix.mirrorto.activity.CameraPreviewActivity
import com.ellerix.mirrorto.activity.ConnectStatusActivity
import com.ellerix.mirrorto.activity.FeatureActivity
import com.ellerix.mirrorto.activity.FileTransActivity
import com.ellerix.mirrorto.activity.ShowAccessibilityActivity
import com.ellerix.mirrorto.activity.UserGuideActivity
import com.ellerix.mirrorto.activity.WhiteBoardActivity
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.application.MySubApplication
import com.ellerix.mirrorto.bean.DeviceInfoBean
import com.ellerix.mirrorto.databinding.FragmentHomePageBinding
import com.ellerix.mirrorto.service.FileReceiveService
import com.ellerix.mirrorto.service.MonitorVirtualKeyboardService
import com.ellerix.mirrorto.service.RecordService
import com.ellerix.mirrorto.service.SocketCastScreenService
import com.ellerix.mirrorto.service.WebRtcService
import com.ellerix.mirrorto.vm.MainViewModel
import com.ellerix.mirrorto.vm.ScanViewModel
import com.ellerix.mirrorto.web.AppService
import app.common.AppHelpers.logInfo
import app.common.EventReporter
import androidx.recyclerview.widget.DividerItemDecoration
import app.common.WifiUtil
import app.config.constants.AppConstants
import app.config.constants.EventKeys
import app.dialog.ConnectingDialog
import dialog.GradeDialog
import app.dialog.RequestPermissionDialog
import app.dialog.ScanQrCodeDialog
import app.dialog.SendEmailDialog
import app.dialog.SendEmailSuccessDialog
import filesend.FileTransManager
import ime.DocumentFileHelper
import logging.Logger
import launcher.FileReceiveLauncher
import app.session.AppStorage
import app.session.UserSession
import app.util3.CommonUtils
import app.webrtc.ConnectionStateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class HomePageFragment : CPBaseFragment<FragmentHomePageBinding>() {

    companion object {

        private const val TAG = "HomePageFragment"

        /**
         * Values stored in fromFlag. start() and stateData 4 map each one to an analytics event,
         * and the initial 0 matches no branch, so nothing extra is reported for it. fromBrowser
         * has a branch only in stateData 4.
         */
        const val fromScan = 1
        const val fromClick = 2
        const val fromPC = 3
        const val fromBrowser = 4

        /**
         * Shared by every instance of the fragment. initView fills it from KEY_PCNAME when it is
         * empty, and ShowPCName events write that preference. Layout state 4 reads
         * ConnectStatusActivity.pcName instead of this field.
         */
        var pcName: String? = ""
    }

    /**
     * Declared public. launchCountTime sets it false when the timer starts and true once the 30
     * second wait has run out without being cancelled.
     */
    val overTimeFlag = AtomicBoolean(false)
    /**
     * Holds only the most recent timer. Each launchCountTime call replaces the reference, and
     * cancelCountTime cancels whichever job is stored at that moment.
     */
    private var countTimeJob: Job? = null
    /**
     * MySubApplication.instance is used as the ViewModelStoreOwner, so this MainViewModel lives in
     * the application's store and outlives the fragment. State such as canConnect, infoSocket and
     * deviceList therefore survives when the fragment is recreated.
     */
    private val vm by lazy {
        ViewModelProvider(MySubApplication.instance).get(MainViewModel::class.java)
    }

    /**
     * Created on first use. It is dismissed when a connect attempt reports back in
     * startConnectOrTip, or when canConnect refuses a new attempt.
     */
    private val loadingDialog by lazy {
        ConnectingDialog(requireContext())
    }
    /**
     * Starts at 0. updateFromScan overwrites it, and so does a nonzero int carried by a
     * ConnectChange(true) event.
     */
    val fromFlag = AtomicInteger(0)

    /**
     * Backing list handed to DeviceAdapter. The castLive observer clears and refills this same
     * instance, so notifyDataSetChanged alone makes the adapter show the new contents.
     */
    private val devices = ArrayList<DeviceInfoBean>()
    private val deviceAdapter by lazy {
        // Runs on each row tap. The row is marked connecting on the main thread, and the name is
        // stored both in vm.selectedDeviceName and in FileTransManager.pendingSend, which
        // onHiddenChanged later copies into the connected device. fromClick is recorded before the
        // connect call, so start() and state 4 report the click source. connectInfoSocket2 clears
        // the connecting mark again on every path.
        DeviceAdapter(devices) { device ->
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                LogUtil.d(TAG, "select device: ${device.deviceName}")
                device.setConnecting(true)
            }
            vm.selectedDeviceName.set(device.deviceName)
            FileTransManager.pendingSend = device.deviceName
            updateFromScan(fromClick)
            connectInfoSocket2(device)
            // Case-insensitive match, so a name such as "WIN-DESKTOP" reports click_windows_device
            // while "Office-Mac" does not.
            if (device.deviceName.contains("win", true)) {
                EventReporter.reportEvent(
                    requireContext(),
                    EventKeys.home_page_key,
                    mapOf(EventKeys.home_page_key to EventKeys.click_windows_device)
                )
            }
        }
    }

    private val requestCameraPermissionDialog by lazy {
        // On the first tap it asks for CAMERA with request code 1568. After
        // onRequestPermissionsResult has stored KEY_REJECT_CAMERA_PERMISSION for a denial, the
        // same button opens this app's system details page instead of asking again.
        RequestPermissionDialog(requireContext(), R.string.record_camera_permission) {
            if (!AppStorage.preferences.getBoolean("KEY_REJECT_CAMERA_PERMISSION", false)) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 1568)
            } else {
                val context = requireContext()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
        }
    }
    private val sendSuccessDialog by lazy {
        SendEmailSuccessDialog(requireContext())
    }
    private val sendEmailDialog by lazy {
        // The address typed into the dialog is passed straight to sendEmail, the same call
        // btnDesktopVersion makes for a logged-in user.
        SendEmailDialog(requireContext()) {
            sendEmail(it)
        }
    }
    /**
     * Same application-wide owner as vm. Its ready flag decides whether showScanDialog actually
     * shows the dialog.
     */
    private val scanVm by lazy {
        ViewModelProvider(MySubApplication.instance).get(ScanViewModel::class.java)
    }
    private val confirmDialog by lazy {
        // Built once and not cancelable, so only Yes (which runs disConnect) or No closes it. The
        // button colours are applied in the ivDisconnect listener after show(), because
        // AlertDialog has no button views to return before it is shown.
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.end_mirroring))
            .setPositiveButton(getString(R.string.yes)) { dialog, which ->
                disConnect()
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.no)) { dialog, which ->
                dialog.dismiss()
            }.setCancelable(false).create()
    }
    private val gradeDialog by lazy {
        GradeDialog(requireContext(), true)
    }
    /**
     * Passed to every registerService, startBrowser, stopRegisterService and stopBrowser call on
     * vm.
     */
    private val nsdManager by lazy {
        requireContext().getSystemService(Context.NSD_SERVICE) as NsdManager
    }
    private val requestLocationPermissionDialog by lazy {
        // Follows the same rule as the camera dialog, keyed on KEY_REJECT_LOCATION_PERMISSION.
        // Before a recorded denial, requestLocationPermission re-checks that flag itself and asks
        // with code 2048.
        RequestPermissionDialog(requireContext(), R.string.request_location_permission) {
            if (!AppStorage.preferences.getBoolean("KEY_REJECT_LOCATION_PERMISSION", false)) {
                requestLocationPermission()
            } else {
                val context = requireContext()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
        }
    }
    private val requestNotificationPermissionDialog by lazy {
        // Acts only on API 33 and above, and only opens the settings page while notifications are
        // still disabled. UserSession.busy is set just before leaving for the system screen, as in
        // the Wi-Fi settings listeners.
        RequestPermissionDialog(requireContext(), R.string.request_notification_permission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                UserSession.busy.set(true)
                if (!(requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()) {
                    startNotificationSetting()
                }
            }
        }
    }
    /**
     * Created on demand in showScanDialog, and only when the host activity is
     * ConnectStatusActivity. Layout state 4 dismisses it once a connection succeeds.
     */
    private var scanDialog: ScanQrCodeDialog? = null
    /**
     * The first point() call flips this to false, so the Wi-Fi connected or not-connected event is
     * reported once per fragment instance, whatever happens on later resumes.
     */
    private val pointFlag = AtomicBoolean(true)
    /**
     * start() sets it just before launching the screen-capture prompt. The onPause caused by that
     * prompt consumes it with getAndSet(false), so NSD browsing is not stopped that one time.
     */
    val requestPMFlag = AtomicBoolean(false)
    /**
     * Kept so removeNetworkListener can unregister the same callback object that was registered.
     */
    private var networkCB: ConnectivityManager.NetworkCallback? = null

    /**
     * Called from onAttach inside an IO coroutine, and does nothing below API 24. Both callbacks
     * check isAdded before calling requireContext, because the system can deliver them after the
     * fragment has been detached. UI changes are moved onto lifecycleScope, whose dispatcher is
     * the main thread.
     */
    private fun addNetworkListener() {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                networkCB = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        log(TAG, "onAvailable network = $network")
                        val cap = connectivityManager.getNetworkCapabilities(network)
                        if (isAdded) {
                            // Only a default network that has the Wi-Fi transport triggers the
                            // setup. The IP, NSD registration and browsing all depend on being on
                            // the local Wi-Fi.
                            if (cap != null && cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                val wifiManager = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                                val ip = Formatter.formatIpAddress(wifiManager.connectionInfo.ipAddress)
                                log(TAG, "onAvailable: network is wifi,ip = $ip")
                                vm.wifiIp.set(ip)
                                NetWorkUtil.ipRF.set(ip)
                                // The value held in FileReceiveService.transferCount is advertised
                                // as the NSD service port, so peers that resolve the service reach
                                // that port.
                                val port = FileReceiveService.transferCount.get()
                                LogUtil.d(TAG, "FileReceiveService port = $port")
                                vm.registerService(nsdManager, port)
                                vm.startBrowser(nsdManager)
                                lifecycleScope.launch {
                                    controlWiFiState(true)
                                }
                            }
                        }
                    }

                    override fun onLost(network: Network) {
                        if (isAdded) {
                            // If WifiUtil still reports a Wi-Fi connection when the default
                            // network is lost, the Wi-Fi-based state is left as it is.
                            if (WifiUtil.isWifiConnected(requireContext())) {
                                return
                            }
                            log(TAG, "onLost: network is wifi")
                            // Clears the IP, withdraws the NSD registration and browsing, and
                            // drops both vm states to 0. For stateData, 0 is the branch that shows
                            // the not-connected layout.
                            vm.wifiIp.set("")
                            vm.stopRegisterService(nsdManager)
                            vm.stopBrowser(nsdManager)
                            vm.updateState(0)
                            vm.updateFileState(0)
                            lifecycleScope.launch {
                                controlWiFiState(false)
                            }
                        }
                    }
                }
                // Requires API 24, matching the guard above. Any exception from building or
                // registering the callback is only printed.
                connectivityManager.registerDefaultNetworkCallback(networkCB!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initView() {
        vb.composeView.setContent {
            HomePageGuideDialog()
        }
        // The top image height comes from CommonUtils.scaleToScreen applied to 220.
        vb.ivTop.updateLayoutParams {
            height = CommonUtils.scaleToScreen(220)
        }

        // 检查本应用的输入法是否已启用
        val context = requireContext()
        val imeManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imeManager != null) {
            val packageName = context.packageName
            // Sets imeEnabled true when any enabled input method belongs to this package. Nothing
            // here sets it false; onResume reads the flag and resets it.
            for (info in imeManager.enabledInputMethodList) {
                if (info.packageName == packageName) {
                    DocumentFileHelper.imeEnabled = true
                }
            }
        }

        // 检测默认键盘是否为鼠键
        val isDefault =
            DocumentFileHelper.isDefaultInputMethod(requireContext(), requireContext().packageName)
        // onResume reads imeSelected once and clears it, so this value decides whether the Guid
        // event is skipped on the first resume after the view is created.
        if (isDefault) {
            DocumentFileHelper.imeSelected = true
        } else {
            DocumentFileHelper.imeSelected = false
        }

        vb.lyKeyboardTitle.setOnClickListener {
            // Posted to expandable1 so the toggle runs after the pending layout pass. The arrow
            // turns to -180 degrees while collapsing and back to 0 while expanding.
            vb.expandable1.post {
                if (vb.expandableKeyboard.isExpanded) {
                    vb.expandableKeyboard.setExpanded(false, true)
                    vb.ivKeyboardArrow.animate().rotation(-180f)
                } else {
                    vb.expandableKeyboard.setExpanded(true, true)
                    vb.ivKeyboardArrow.animate().rotation(0f)
                }
            }
        }
        vb.lyInputState.setOnClickListener {
            showInputPicker()
        }
        vb.tvGoSetting2.setOnClickListener {
            val context = requireContext()
            // Opening the system input-method settings can fail on some devices. Any exception is
            // printed and the tap does nothing else.
            try {
                val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        vb.tvSwitch2.setOnClickListener {
            showInputPicker()
            Log.d(
                TAG,
                "initView: isCurrent selected = " +
                    DocumentFileHelper.isCurrentInputMethod(requireContext(), requireContext().packageName)
            )
        }
        // lyMouse and lyMouseControl both open ShowAccessibilityActivity.
        vb.lyMouse.setOnClickListener {
            val intent = Intent(requireContext(), ShowAccessibilityActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        vb.lyMouseControl.setOnClickListener {
            val intent = Intent(requireContext(), ShowAccessibilityActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        vb.btnDesktopVersion.setOnClickListener {
            // A logged-in user's stored email goes straight to sendEmail. Otherwise
            // sendEmailDialog collects an address and then makes the same call.
            if (UserSession.isLoggedIn()) {
                sendEmail(UserSession.getEmail())
            } else {
                sendEmailDialog.show()
            }
        }

        // 跳转更多功能
        vb.lyMoreFun.setOnClickListener {
            val intent = Intent(requireContext(), FeatureActivity::class.java)
            startActivity(intent)
        }

        // 底部功能按钮点击
        vb.moreFuncWhiteBoard.setOnClickListener {
            EventReporter.reportEvent(requireContext(), "apps_whiteboard_click", null)
            val intent = Intent(requireContext(), WhiteBoardActivity::class.java)
            startActivity(intent)
        }
        vb.moreFuncWhiteBoard1.setOnClickListener {
            EventReporter.reportEvent(requireContext(), "apps_whiteboard_click", null)
            val intent = Intent(requireContext(), WhiteBoardActivity::class.java)
            startActivity(intent)
        }
        vb.moreFuncFileTransfer.setOnClickListener {
            val intent = Intent(requireContext(), FileTransActivity::class.java)
            startActivity(intent)
        }
        vb.moreFuncFileTransfer1.setOnClickListener {
            val intent = Intent(requireContext(), FileTransActivity::class.java)
            startActivity(intent)
        }
        vb.moreFuncCamera.setOnClickListener {
            val intent = Intent(requireContext(), CameraPreviewActivity::class.java)
            startActivity(intent)
        }
        vb.moreFuncCamera1.setOnClickListener {
            val intent = Intent(requireContext(), CameraPreviewActivity::class.java)
            startActivity(intent)
        }
        vb.ivDisconnect.setOnClickListener {
            // show() must come before the getButton calls, otherwise there are no buttons to
            // restyle.
            confirmDialog.show()
            confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
            confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(Color.RED)
            confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
            confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(Color.GRAY)
        }
        // Opening Wi-Fi settings is wrapped because a device may have no activity for that action.
        // busy is set only when the intent has been built.
        vb.tvGoToConnect.setOnClickListener {
            try {
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                UserSession.busy.set(true)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        vb.ivVip.setOnClickListener {
            startActivity(Intent(requireContext(), BuyProductActivity::class.java))
            val context = requireContext()
            EventReporter.reportEvent(
                context,
                EventKeys.home_page_key,
                mapOf(EventKeys.home_page_key to EventKeys.newyearbadge)
            )
        }
        // The same check as judgeHasWifiOrRequestPermission, except that the camera step runs in a
        // lifecycleScope coroutine. Without Wi-Fi only the toast is shown.
        vb.tvScan.setOnClickListener {
            // 判断无线环境后申请权限，扫描
            if (!WifiUtil.isWifiConnected(requireContext())) {
                Toast.makeText(requireContext(), getString(R.string.please_connect_to_the_same_wifi_network), Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            lifecycleScope.launch {
                requestCameraPermissionOrScan()
            }
        }
        vb.guideLine.setOnClickListener {
            UserSession.busy.set(true)
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            requireContext().startActivity(intent)
        }

        vb.ivGuide.setOnClickListener {
            goToGuide()
        }

        vb.viaUsb.setOnClickListener {
            goToGuide()
        }

        vb.ivScan.setOnClickListener {
            judgeHasWifiOrRequestPermission()
        }
        vb.rvDevices.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        vb.rvDevices.adapter = deviceAdapter
        // Observers are attached before EventBus registration. EventBus throws when the same
        // object registers twice, so this call is paired with the single unregister in onDestroy.
        setObserve()
        Logger.debug(TAG, "initView HomePageFragment = $this")
        EventBus.getDefault().register(this)
        // Fallback chain for the name shown. The in-memory companion value comes first, then
        // KEY_PCNAME, then R.string.computer. With both of the first two empty, the label reads
        // the computer string.
        if (TextUtils.isEmpty(pcName)) {
            pcName = SPUtil.getInstance().getString("KEY_PCNAME", "")
        }
        if (TextUtils.isEmpty(pcName)) {
            pcName = getString(R.string.computer)
        }
        vb.tvPcName.text = pcName

        // Each audio row asks for the opposite of its switch's current state. A checked swAudio
        // leads to changeVoice(false).
        vb.lyAudio.setOnClickListener {
            changeVoice(!vb.swAudio.isChecked)
        }

        vb.lyAudio1.setOnClickListener {
            changeVoice(!vb.swAudio1.isChecked)
        }
    }

    /**
     * Reloads isAuth from KEY_USERAUTHENTICATION before deciding. Voice can be toggled when
     * authenticated, or in LOCAL_RTC_MODE without authentication; otherwise only sendAuth runs and
     * nothing changes locally. Turning on passes KEY_VOICE_MODEL (default 0) to the activity and
     * stores voiceToggle true. Turning off unchecks both switches, stops RecordService, stores
     * voiceToggle false and sends the type 2 message with 0. The casts are safe casts, so another
     * host activity skips those steps.
     */
    private fun changeVoice(isChecked: Boolean) {
        Log.d(TAG, "initView: isChecked = $isChecked")
        ConnectStatusActivity.isAuth = SPUtil.getInstance().getBoolean("KEY_USERAUTHENTICATION", false)
        Logger.debug(TAG, "mShadowLayout4 click isAuth = ${ConnectStatusActivity.isAuth}")
        if (ConnectStatusActivity.isAuth || ServerApplication.currentModeRf.get() == CastMode.LOCAL_RTC_MODE.ordinal) {
            if (isChecked) {
                Logger.debug(TAG, "initView: 开始声音传输")
                val voiceType = SPUtil.getInstance().getInt("KEY_VOICE_MODEL", 0)
                (requireActivity() as? ConnectStatusActivity)?.changeVoiceType(voiceType)
                (requireActivity() as? ConnectStatusActivity)?.voiceToggle = true
                if (requireActivity() is ConnectStatusActivity) {
                    val voiceToggle = (requireActivity() as ConnectStatusActivity).voiceToggle
                    SPUtil.getInstance().putObject("KEY_VOICE_TOGGLE", voiceToggle)
                }
            } else {
                vb.swAudio.isChecked = false
                vb.swAudio1.isChecked = false
                val context = requireContext()
                // Element 0 of a fresh stack trace is changeVoice itself, so element 1 logs the
                // frame that called changeVoice.
                Log.d("mirvoice", "stack = " + RuntimeException().stackTrace[1])
                context.stopService(Intent(context, RecordService::class.java))
                (requireActivity() as? ConnectStatusActivity)?.voiceToggle = false
                if (requireActivity() is ConnectStatusActivity) {
                    val voiceToggle = (requireActivity() as ConnectStatusActivity).voiceToggle
                    SPUtil.getInstance().putObject("KEY_VOICE_TOGGLE", voiceToggle)
                }
                Log.d(TAG, "initView: 关闭声音传输")
                sendControlVoiceMsgToOther(0)
            }
        } else {
            sendAuth()
        }
    }

    private fun checkLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Only a true value reports an event. A false value is logged and nothing else.
     */
    private fun connectionStatus(isConnected: Boolean) {
        Logger.debug(TAG, "connectionStatus ${isConnected}")
        if (isConnected) {
            EventReporter.reportEvent(requireContext(), "connection_succeeded_page_show", null)
        }
    }

    /**
     * Does nothing once the fragment is detached, so late network callbacks cannot touch a missing
     * context. The connected branch fills the SSID asynchronously through the lookup callback.
     */
    private fun controlWiFiState(state: Boolean) {
        if (isAdded) {
            if (state) {
                Glide.with(requireContext()).load(R.drawable.ic_wifi_connected).into(vb.ivWifiState)
                vb.tvNewWifiName.setTextColor(requireContext().getColor(R.color.color_207cfb))
                WifiUtil.launchSsidLookup(requireContext()) {
                    vb.tvNewWifiName.text = it
                }
            } else {
                Glide.with(requireContext()).load(R.drawable.ic_not_connected).into(vb.ivWifiState)
                vb.tvNewWifiName.setTextColor(requireContext().getColor(R.color.color_ff5f5f))
                vb.tvNewWifiName.text = getString(R.string.not_connected)
            }
        }
    }

    /**
     * Routes the disconnect action by the current cast mode. In ADB_MODE the message goes over
     * DeviceMessageSource. LOCAL_RTC_MODE sends nothing: it stops AppService, returns to state 1
     * and restarts browsing. Any other mode clears the account-sync and connected-device markers,
     * sends through Server.settingWriter when one exists, and then posts ConnectChange(false),
     * which onMessageEvent turns into the disconnected UI.
     */
    private fun disConnect() {
        val msg = AppDeviceMessage.createActionMessage(
            AppEventMsgBean(5, null, null, null, null, null, 1)
        )

        if (ServerApplication.currentModeRf.get() == CastMode.ADB_MODE.ordinal) {
            DeviceMessageSource.getInstance().send(msg)
        } else if (ServerApplication.currentModeRf.get() == CastMode.LOCAL_RTC_MODE.ordinal) {
            stopWebService()
            vm.updateState(1)
            vm.stopBrowser(nsdManager)
            // stopBrowser is called before startBrowser so discovery is restarted rather than
            // started a second time.
            vm.startBrowser(nsdManager)
        } else {
            try {
                AppConstants.setNeedSyncLogin(false)
                FileTransManager.setConnectedDevice("")
                Log.d(TAG, "initView: msg = $msg")
                val settingWriter = Server.settingWriter
                settingWriter?.send(msg)
                lifecycleScope.launch(Dispatchers.IO) {
                    // The flag is cleared in an IO coroutine, so the lines below may run before it
                    // changes.
                    Server.isConnected.set(false)
                }

                val intent = Intent(requireContext(), SocketCastScreenService::class.java)
                EventBus.getDefault()
                    .post(MessageEvent(MessageType.ConnectChange).put(false))
                requireContext().stopService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Integer division and remainder split the total. 125 seconds becomes "02:05". Minutes are not
     * capped, so 6000 seconds becomes "100:00".
     */
    private fun formatSecondsToMinutesAndSeconds(totalSeconds: Long): String {
        val minutes = totalSeconds / 60 // 计算分钟
        val seconds = totalSeconds % 60 // 计算剩余的秒数

        // 使用 String.format 来确保输出格式为两位数
        return String.format("%02d:%02d", minutes, seconds)
    }

    private fun goToGuide() {
        val intent = Intent(requireContext(), UserGuideActivity::class.java)
        requireContext().startActivity(intent)
        EventReporter.reportEvent(
            requireContext(),
            EventKeys.home_page_key,
            mapOf(EventKeys.home_page_key to EventKeys.open_guide)
        )
    }

    private fun judgeHasWifiOrRequestPermission() {
        // 判断无线环境后申请权限，扫描
        val context = requireContext()
        if (WifiUtil.isWifiConnected(context)) {
            requestCameraPermissionOrScan()

        } else {
            Toast.makeText(requireContext(), getString(R.string.please_connect_to_the_same_wifi_network), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Skipped for good once KEY_IS_GRADE is true. Otherwise the dialog appears when more than 3
     * days (259,200,000 ms, small enough for Int before it is added to the Long) have passed since
     * KEY_CLOSE_GRADE. With the default of 0, the first connection shows it.
     */
    private fun judgeShowGradeDialog() {
        if (AppStorage.preferences.getBoolean("KEY_IS_GRADE", false)) {
            return
        }
        val closeGradeTime = AppStorage.preferences.getLong("KEY_CLOSE_GRADE", 0)
        val currentTime = System.currentTimeMillis()
        if (closeGradeTime + 3 * 24 * 60 * 60 * 1000 < currentTime) {
            gradeDialog.show()
        }
    }

    private fun log(tag: String, log: String) {
        LogUtil.log(log)
    }

    /**
     * Returns early when no callback was ever created. The API 24 guard matches the one used when
     * registering.
     */
    private fun removeNetworkListener() {
        val networkCB = networkCB ?: return
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.unregisterNetworkCallback(networkCB)
        }
    }

    /**
     * A granted permission goes straight to showScanDialog. Otherwise the explanation dialog
     * decides between asking again and opening settings.
     */
    private fun requestCameraPermissionOrScan() {
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestCameraPermissionDialog.show()
        } else {
            showScanDialog()
        }
    }

    /**
     * After a recorded denial it opens the app details page. Before that it asks with code 2048,
     * which onRequestPermissionsResult checks.
     */
    private fun requestLocationPermission() {
        val rejectLocationPermission =
            AppStorage.preferences.getBoolean("KEY_REJECT_LOCATION_PERMISSION", false)
        if (rejectLocationPermission) {
            val context = requireContext()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 2048
            )
        }
    }

    /**
     * changeVoice calls this only outside LOCAL_RTC_MODE, so the message goes over
     * DeviceMessageSource or Server.settingWriter through sendMessage.
     */
    private fun sendAuth() {
        val msg = AppDeviceMessage.createActionMessage(
            AppEventMsgBean(4, null, null, null, null, 0)
        )
        sendMessage(msg)
    }

    /**
     * voiceToggle is 1 for on and 0 for off. recordStatusChange and changeVoice pass those two
     * values.
     */
    private fun sendControlVoiceMsgToOther(voiceToggle: Int) {
        val msg = AppDeviceMessage.createActionMessage(
            AppEventMsgBean(
                type = 2,
                voice_toggle = voiceToggle
            )
        )
        LogUtil.log("msg = $msg")
        sendMessage(msg)
    }

    /**
     * Shows the success dialog from a coroutine on lifecycleScope, which runs on the main thread
     * whatever thread calls in.
     */
    private fun sendEmail(email: String) {
        lifecycleScope.launch {
            sendSuccessDialog.show()
        }
    }

    /**
     * Chooses the transport by ServerApplication.currentModeRf. In LOCAL_RTC_MODE only type 2
     * messages go out, as JSON handed to WebRtcService; other types send nothing in that mode. Any
     * exception, including one from a missing writer, is printed.
     */
    private fun sendMessage(msg: AppDeviceMessage) {
        try {
            if (ServerApplication.currentModeRf.get() == CastMode.ADB_MODE.ordinal) {
                DeviceMessageSource.getInstance().send(msg)
            } else if (ServerApplication.currentModeRf.get() == CastMode.LOCAL_RTC_MODE.ordinal) {
                val type = msg.appEventMsgBean.type
                if (type != null && type == 2) {
                    // Example: voice_toggle 1 becomes {"name":"voice","data":{"value":1}}, placed
                    // in the "voice" extra with action "voice".
                    val jsonMsg =
                        "{\"name\":\"voice\",\"data\":{\"value\":${msg.appEventMsgBean.voice_toggle}}}"
                    val intent = Intent(requireContext(), WebRtcService::class.java)
                    intent.putExtra("voice", jsonMsg)
                    intent.putExtra("action", "voice")
                    // From API 26, startForegroundService is used to start the service.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(requireContext(), intent)
                    } else {
                        requireContext().startService(intent)
                    }
                }
            } else {
                Server.settingWriter.send(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the account to the connected computer once each time needSyncLogin is raised. If the
     * user is not logged in, the short-circuit leaves the flag untouched. A logged-in check clears
     * it through getAndSet(false) even when the mode is neither LOCAL_MODE nor ADB_MODE, in which
     * case nothing is sent.
     */
    private fun sendUserInfo() {
        val isLogin = UserSession.isLoggedIn()
        val needSync = AppConstants.needSyncLogin
        Log.d(TAG, "sendUserInfo: UserManager.isLogin() = $isLogin,needSync = ${needSync.get()}")
        if (!UserSession.isLoggedIn() || !needSync.getAndSet(false)) {
            return
        }
        // A missing first_name becomes an empty string, so the message always carries a non-null
        // username.
        val userName = UserSession.getPrefs().getString("first_name", "") ?: ""
        val token = UserSession.getToken()

        val msgBean = AppEventMsgBean(
            type = 13,
            username = userName,
            token = token
        )
        val msg = AppDeviceMessage.createActionMessage(msgBean)
        if (ServerApplication.currentModeRf.get() == CastMode.LOCAL_MODE.ordinal) {
            Server.settingWriter.send(msg)
            EventReporter.reportEvent(
                requireContext(),
                EventKeys.sync_account_result,
                mapOf(EventKeys.sync_account_result to "succeed_wifi")
            )
        } else if (ServerApplication.currentModeRf.get() == CastMode.ADB_MODE.ordinal) {
            DeviceMessageSource.getInstance().send(msg)
            EventReporter.reportEvent(
                requireContext(),
                EventKeys.sync_account_result,
                mapOf(EventKeys.sync_account_result to "succeed_usb")
            )
        }
    }

    /**
     * Marks the attempt as coming from the PC before startConnectOrTip runs, so start() reports
     * request_by_shortcuts_on_pc.
     */
    private fun serverStartConnect(success: Boolean, num: Int) {
        updateFromScan(fromPC)
        startConnectOrTip(success, num)
    }

    private fun setObserve() {
        // Switches the second keyboard step between its enabled and default look. onResume and
        // InputMethodEnabled events feed this value through vm.setInputEnabled.
        vm.inputEnabledData.observe(this, Observer {
            if (it) {
                Glide.with(requireContext()).load(R.drawable.ic_keyboard_enabled).into(vb.ivSecond2)
                vb.tvSwitch2.background = requireContext().getDrawable(R.drawable.shape_7db4ff_8)
                vb.tvSwitch2.text = getString(R.string.switched)
            } else {
                Glide.with(requireContext()).load(R.drawable.ic_keyboard_second).into(vb.ivSecond2)
                vb.tvSwitch2.background = requireContext().getDrawable(R.drawable.shape_blue_8)
                vb.tvSwitch2.text = getString(R.string.str_switch)
            }
        })
        // The value is a count of seconds, shown in mirror-time format, for example 61 as "01:01".
        vm.signal.observe(this) {
            val content = formatSecondsToMinutesAndSeconds(it)
            vb.tvMirrorTime.text = content
        }
        vm.castLive.observe(this, Observer {
            // Device names containing "android" (any case) are left out. From a list holding
            // "Pixel-Android" and "Desk-PC", only "Desk-PC" is shown.
            devices.clear()
            it.forEach {
                LogUtil.d(TAG, "setObserve: device = $it")
                if (!it.deviceName.contains("android", true)) {
                    devices.add(it)
                }
            }
            deviceAdapter.notifyDataSetChanged()
        })
        // Each branch sets all six layout groups, so the screen never keeps visibility left over
        // from the previous state. 0 means no Wi-Fi, 1 searching, 2 nothing found, 3 devices
        // listed and 4 connected.
        vm.stateData.observe(this) {
            when (it) {
                0 -> {
                    controlWiFiState(false)
                    // 连接中
                    vb.lyConnecting.visibility = View.VISIBLE
                    // 连接成功
                    vb.lyConnectSuccess.visibility = View.GONE
                    // 连接失误
                    vb.lyNotConnect.visibility = View.VISIBLE
                    // loading
                    vb.lyLoading.visibility = View.GONE
                    // 空列表
                    vb.lyEmpty.visibility = View.GONE
                    // 有列表
                    vb.lyHasDevice.visibility = View.GONE
                }

                1 -> {
                    controlWiFiState(true)
                    // Chooses loading or list from vm.deviceList rather than from the filtered
                    // local list. A searching state with only android-named devices therefore
                    // shows the list area with no rows.
                    if (vm.deviceList.isEmpty()) {
                        // 连接中
                        vb.lyConnecting.visibility = View.VISIBLE
                        // 连接成功
                        vb.lyConnectSuccess.visibility = View.GONE
                        // 连接失误
                        vb.lyNotConnect.visibility = View.GONE
                        // loading
                        vb.lyLoading.visibility = View.VISIBLE
                        // 空列表
                        vb.lyEmpty.visibility = View.GONE
                        // 有列表
                        vb.lyHasDevice.visibility = View.GONE
                    } else {
                        // 连接中
                        vb.lyConnecting.visibility = View.VISIBLE
                        // 连接成功
                        vb.lyConnectSuccess.visibility = View.GONE
                        // 连接失误
                        vb.lyNotConnect.visibility = View.GONE
                        // loading
                        vb.lyLoading.visibility = View.GONE
                        // 空列表
                        vb.lyEmpty.visibility = View.GONE
                        // 有列表
                        vb.lyHasDevice.visibility = View.VISIBLE
                    }
                }

                2 -> {
                    val context = requireContext()
                    EventReporter.reportEvent(
                        context,
                        EventKeys.home_page_key,
                        mapOf(EventKeys.home_page_key to EventKeys.no_device_found)
                    )
                    controlWiFiState(true)
                    vb.lyConnecting.visibility = View.VISIBLE
                    vb.lyConnectSuccess.visibility = View.GONE
                    vb.lyNotConnect.visibility = View.GONE
                    vb.lyLoading.visibility = View.GONE
                    vb.lyEmpty.visibility = View.VISIBLE
                    vb.lyHasDevice.visibility = View.GONE
                }

                3 -> {
                    controlWiFiState(true)
                    // 连接中
                    vb.lyConnecting.visibility = View.VISIBLE
                    // 连接成功
                    vb.lyConnectSuccess.visibility = View.GONE
                    // 连接失误
                    vb.lyNotConnect.visibility = View.GONE
                    // loading
                    vb.lyLoading.visibility = View.GONE
                    // 空列表
                    vb.lyEmpty.visibility = View.GONE
                    // 有列表
                    vb.lyHasDevice.visibility = View.VISIBLE
                }

                4 -> {
                    EventReporter.reportEvent(
                        requireContext(),
                        EventKeys.home_page_start_mirroring,
                        mapOf(EventKeys.home_page_start_mirroring to EventKeys.mirroring_started)
                    )
                    // A fromFlag of 0 adds no join-source event here; only the generic
                    // mirroring_started above is sent.
                    val from = fromFlag.get()
                    when (from) {
                        fromScan -> {
                            EventReporter.reportEvent(requireContext(), EventKeys.home_page_start_mirroring, mapOf(EventKeys.home_page_start_mirroring to EventKeys.join_by_touching_qr_code))

                        }

                        fromClick -> {
                            EventReporter.reportEvent(requireContext(), EventKeys.home_page_start_mirroring, mapOf(EventKeys.home_page_start_mirroring to EventKeys.join_by_clicking_item))
                        }

                        fromPC -> {
                            EventReporter.reportEvent(requireContext(), EventKeys.home_page_start_mirroring, mapOf(EventKeys.home_page_start_mirroring to EventKeys.join_by_shortcuts_on_pc))
                        }

                        fromBrowser -> {
                            EventReporter.reportEvent(requireContext(), EventKeys.home_page_start_mirroring, mapOf(EventKeys.home_page_start_mirroring to EventKeys.join_by_browser))
                        }

                    }
                    // The row layout depends on the transport. USB shows the wired group, local
                    // Wi-Fi the local group, and browser mode hides all control rows and labels
                    // the peer as browser.
                    when (ServerApplication.currentModeRf.get()) {
                        CastMode.ADB_MODE.ordinal -> {
                            EventReporter.reportEvent(requireContext(), EventKeys.home_page_start_mirroring, mapOf(EventKeys.home_page_start_mirroring to EventKeys.USB))
                            vb.lyControl.visibility = View.VISIBLE
                            vb.lyWired.visibility = View.VISIBLE
                            vb.lyLocal.visibility = View.GONE
                            // This local value shadows the companion pcName and reads
                            // ConnectStatusActivity.pcName, with an empty value falling back to
                            // the computer string.
                            val pcName = ConnectStatusActivity.pcName ?: ""
                            if (pcName.isEmpty()) {
                                vb.tvPcName.text = getString(R.string.computer)
                            } else {
                                vb.tvPcName.text = pcName
                            }
                        }

                        CastMode.LOCAL_MODE.ordinal -> {
                            vb.lyControl.visibility = View.VISIBLE
                            vb.lyWired.visibility = View.GONE
                            vb.lyLocal.visibility = View.VISIBLE
                            val pcName = ConnectStatusActivity.pcName ?: ""
                            if (pcName.isEmpty()) {
                                vb.tvPcName.text = getString(R.string.computer)
                            } else {
                                vb.tvPcName.text = pcName
                            }
                        }

                        CastMode.LOCAL_RTC_MODE.ordinal -> {
                            vb.lyControl.visibility = View.GONE
                            vb.lyWired.visibility = View.GONE
                            vb.lyLocal.visibility = View.GONE
                            vb.tvPcName.text = getString(R.string.browser)
                        }
                    }

                    scanDialog?.dismiss()
                    controlWiFiState(true)
                    // 连接中
                    vb.lyConnecting.visibility = View.GONE
                    // 连接成功
                    vb.lyConnectSuccess.visibility = View.VISIBLE
                    // 连接失误
                    vb.lyNotConnect.visibility = View.GONE
                    // loading
                    vb.lyLoading.visibility = View.GONE
                    // 空列表
                    vb.lyEmpty.visibility = View.GONE
                    // 有列表
                    vb.lyHasDevice.visibility = View.GONE
                }
            }
        }


    }

    /**
     * The safe cast and ?. make this a no-op when the service is unavailable.
     */
    private fun showInputPicker() {
        val imeManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager?
        imeManager?.showInputMethodPicker()
    }

    /**
     * The dialog is created only under ConnectStatusActivity. scanVm.ready is consumed by
     * getAndSet(false), so a second tap shows nothing until something sets ready to true again.
     * ready is consumed even when scanDialog stayed null.
     */
    private fun showScanDialog() {
        if (scanDialog == null) {
            if (requireActivity() is ConnectStatusActivity) {
                scanDialog = ScanQrCodeDialog()
            }
        }
        if (scanVm.ready.getAndSet(false)) {
            scanDialog?.show(childFragmentManager, "scan")
        }
    }

    /**
     * The view model's connect callback can arrive on any thread, so both branches post to
     * main-dispatched scopes before touching dialogs or toasts. When the fragment is no longer
     * attached, lifecycleScope and requireContext cannot be relied on, so MainScope and the
     * application context are used, and vm.allowResume runs instead of start.
     */
    private fun startConnectOrTip(success: Boolean, num: Int) {
        if(isAdded){
            lifecycleScope.launch {
                loadingDialog.dismiss()
                if (success) {
                    start(num)
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.connection_failed_please_retry),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }else{
            MainScope().launch {
                Log.d(TAG, "startConnectOrTip: fragment 未添加到activity中")
                Toast.makeText(MyApplication.instance,"App error, please restart the app",Toast.LENGTH_SHORT).show()
                vm.allowResume()
            }
        }
    }

    /**
     * The first intent carries both the older app_package and app_uid extras and the
     * EXTRA_APP_PACKAGE key. If no activity handles it, the app details page is opened instead.
     */
    private fun startNotificationSetting() {
        val context = requireContext()
        val applicationInfo = context.applicationInfo
        try {
            val intent: Intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", applicationInfo.packageName)
            intent.putExtra("android.provider.extra.APP_PACKAGE", applicationInfo.packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
            startActivity(intent)
        } catch (e: Exception) {
            val intent: Intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", applicationInfo.packageName, null)
            startActivity(intent)
        }
    }

    /**
     * stopService is called only when AppService.isServiceRunning reports true.
     */
    private fun stopWebService() {
        Log.d(TAG, "Stream stop")
        if (AppService.isServiceRunning()) {
            val intent = Intent(requireContext(), AppService::class.java)
            requireContext().stopService(intent)
        }
    }

    fun cancelCountTime() {
        countTimeJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
    }

    /**
     * vm.canConnect acts as a one-shot gate: getAndSet(false) lets one attempt through and turns
     * away the rest until it is set again. Other methods call vm.allowResume after a connection
     * ends or a start fails. A refused call only closes the loading dialog.
     */
    fun connectInfoSocket(ip: String, port: Int, scanPort: Int = 0) {
        if (vm.canConnect.getAndSet(false)) {
            vm.connectSocket(ip, port) { success, num ->
                startConnectOrTip(success, num)
            }
        } else {
            loadingDialog.dismiss()
            Log.d(TAG, "connectInfoSocket: current in casting or onDestory")
        }
    }

    /**
     * Same gate as connectInfoSocket. In both paths the device row's connecting mark is cleared on
     * the main thread, so a refused tap does not leave a spinner behind. The success path uses
     * lifecycleScope, and the refused path the view's lifecycle scope.
     */
    fun connectInfoSocket2(deviceInfoBean: DeviceInfoBean) {
        if (vm.canConnect.getAndSet(false)) {
            vm.connectSocket2(deviceInfoBean) { success, num ->
                startConnectOrTip(success, num)
                lifecycleScope.launch(Dispatchers.Main) {
                    LogUtil.d(TAG, "connectInfoSocket2: device = ${deviceInfoBean.deviceName}")
                    deviceInfoBean.setConnecting(false)
                }
            }

        } else {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                LogUtil.d(TAG, "connectInfoSocket2: device = ${deviceInfoBean.deviceName}")
                deviceInfoBean.setConnecting(false)
            }
            loadingDialog.dismiss()
            Log.d(TAG, "connectInfoSocket: current in casting or onDestory")
        }
    }

    /**
     * Sets overTimeFlag false, waits 30000 ms, then sets it true and shows the failure toast.
     * cancelCountTime, or destruction of the fragment lifecycle, stops it before that.
     */
    fun launchCountTime() {
        countTimeJob = lifecycleScope.launch() {
            overTimeFlag.set(false)
            delay(30000)
            Log.d(TAG, "launchCountTime: work")
            overTimeFlag.set(true)
            Toast.makeText(
                requireContext(),
                getString(R.string.connection_failed_please_retry),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * start() launches screen capture through requireActivity().startActivityForResult, so request
     * 1238 returns to the activity's onActivityResult, not to this method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "onActivityResult: requestCode = $requestCode,resultCode = $resultCode")
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Log.d(TAG, "onAttach: ")
        // Network registration runs in an IO coroutine on lifecycleScope.
        lifecycleScope.launch(Dispatchers.IO) {
            addNetworkListener()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * stopServer is handed to vm.executor so it runs off the calling thread. The network callback
     * is removed here, matching onAttach.
     */
    override fun onDetach() {
        super.onDetach()
        Log.d(TAG, "onDetach: ")
        vm.executor.submit {
            vm.stopServer()
        }
        removeNetworkListener()
    }

    /**
     * Shows are handled in the first two branches; reShowUserInfo runs for both shows and hides.
     * When the page reappears while Server.isConnected is true, the pending device becomes the
     * connected one and ConnectChange(true) is posted again. Because onHiddenChanged runs on the
     * main thread, EventBus MAIN mode delivers that post to onMessageEvent at once, which rebuilds
     * the connected layout.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.debug(
            TAG,
            "onHiddenChanged hidden = " + hidden + " Server.isConnected = " + Server.isConnected.get()
        )
        if (!hidden && Server.isConnected.get()) {
            Log.d(TAG, "initView: fragment post message")
            FileTransManager.setConnectedDevice(FileTransManager.pendingSend)
            EventBus.getDefault().post(MessageEvent(MessageType.ConnectChange).put(true))
        }
        if (!hidden) {
            EventReporter.reportEvent(requireContext(), "mirroring_page_show", null)
        }
        reShowUserInfo()
    }

    /**
     * An event code of 0 is treated as connected; any other code reports nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ConnectionStateEvent) {
        Log.e("eventbus", "home: ${event.code}")
        connectionStatus(event.code == 0)
    }

    override fun onPause() {
        super.onPause()
        // Consumes requestPMFlag: the pause caused by the capture prompt keeps browsing, and any
        // other pause stops NSD discovery. onResume starts it again when Wi-Fi is up.
        if (requestPMFlag.getAndSet(false)) {
            return
        }
        vm.stopBrowser(nsdManager)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // getOrNull(0) handles an empty result array, which arrives when the request is cancelled.
        // state is then null, which is not PERMISSION_GRANTED, so the rejection flag is stored.
        if (requestCode == 2048) {
            val state = grantResults.getOrNull(0)
            if (state != PackageManager.PERMISSION_GRANTED) {
                AppStorage.editor.putBoolean("KEY_REJECT_LOCATION_PERMISSION", true)
                    .apply()
            }
        } else if (requestCode == 1568 && grantResults.isNotEmpty()) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AppStorage.editor.putBoolean("KEY_REJECT_CAMERA_PERMISSION", true).apply()
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showScanDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The whole resume sequence sits in one try block. An exception at any step skips the
        // later steps, such as the location and notification checks, for that resume.
        try {
            //检测鼠键开启状态
            Log.d(TAG, "onResume: input enabled = ${DocumentFileHelper.isInputEnabled(requireContext())}")
            if (DocumentFileHelper.isInputEnabled(requireContext())) {
                Log.d(TAG, "onResume: Thread name is ${Thread.currentThread().name}")
                // The first-step views are updated in a post on expandableKeyboard so the change
                // happens after the current layout pass.
                vb.expandableKeyboard.post {
                    Glide.with(requireContext()).load(R.drawable.ic_keyboard_enabled).into(vb.ivFirst2)
                    vb.tvGoSetting2.background = resources.getDrawable(R.drawable.shape_7db4ff_8)
                    vb.tvGoSetting2.text = getString(R.string.added)
                }

                // Consumes the imeEnabled flag set in initView. If this app's keyboard was found
                // enabled there, the flag is cleared and the Suppress event is skipped. On every
                // later resume the flag is already false, so Suppress is reported.
                val isKeyboardTrue: Boolean
                if (DocumentFileHelper.imeEnabled) {
                    DocumentFileHelper.imeEnabled = false
                    isKeyboardTrue = true
                }else{
                    isKeyboardTrue = false
                }
                if (!isKeyboardTrue) {
                    EventReporter.reportEvent(
                        requireContext(),
                        EventKeys.home_page_start_mirroring,
                        mapOf(EventKeys.home_page_start_mirroring to EventKeys.Suppress)
                    )
                }
                // Works the same way with imeSelected. Only the first resume after initView found
                // this IME as the default skips the Guid event.
                if (DocumentFileHelper.imeSelected) {
                    DocumentFileHelper.imeSelected = false
                }else{
                    EventReporter.reportEvent(
                        requireContext(),
                        EventKeys.home_page_start_mirroring,
                        mapOf(EventKeys.home_page_start_mirroring to EventKeys.Guid)
                    )
                }

                // The current-keyboard result feeds inputEnabledData, which restyles the second
                // keyboard step through the observer in setObserve.
                if (DocumentFileHelper.isCurrentInputMethod(
                        requireContext(), requireContext().packageName
                    )
                ) {
                    vm.setInputEnabled(true)
                } else {
                    vm.setInputEnabled(false)
                }

            } else {
                Glide.with(requireContext()).load(R.drawable.ic_keyboard_first).into(vb.ivFirst2)
                vb.tvGoSetting2.background = resources.getDrawable(R.drawable.shape_blue_8)
                vb.tvGoSetting2.text = resources.getString(R.string.go_settings)
            }

            val context = requireContext()
            // With Wi-Fi the SSID is refreshed and browsing restarts, balancing the stopBrowser in
            // onPause. Without it state 0 shows the not-connected layout.
            if (WifiUtil.isWifiConnected(context)) {
                WifiUtil.launchSsidLookup(requireContext()) {
                    vb.tvNewWifiName.text = it
                }
                vm.startBrowser(nsdManager)
                point(true)
            } else {
                vm.updateState(0)
                point(false)
            }

            // 检测定位权限
            if (!checkLocationPermission()) {
                requestLocationPermissionDialog.show()
            }

            // 判断通知的权限是否拥有权限，若无，则申请并且打开
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!(requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()) {
                    requestNotificationPermissionDialog.show()
                } else {
                    // From Android 13 (TIRAMISU), services start only once notifications are
                    // enabled, and only if FileReceiveService is not already running. Below 13,
                    // FileReceiveLauncher is called on every resume.
                    val running = FileReceiveService.isRunning
                    LogUtil.d(TAG, "FileReceiveService.runinng.get()= ${running.get()}")
                    if (!running.get()) {
                        FileReceiveLauncher.start(requireContext())
                    }
                }
            } else {
                FileReceiveLauncher.start(requireContext())
            }
        } catch (e: Exception) {
            Log.d(TAG, "onResume: excception")
            e.printStackTrace()
        }
    }

    /**
     * The once-only guard is pointFlag. Whichever Wi-Fi state the first resume sees is the only
     * one reported for this instance.
     */
    private fun point(isWifiConnected: Boolean) {
        if (pointFlag.getAndSet(false)) {
            val context = requireContext()
            if (isWifiConnected) {
                EventReporter.reportEvent(
                    context,
                    EventKeys.home_page_key,
                    mapOf(EventKeys.home_page_key to EventKeys.wifi_connected)
                )
            } else {
                EventReporter.reportEvent(
                    context,
                    EventKeys.home_page_key,
                    mapOf(EventKeys.home_page_key to EventKeys.wifi_not_connected)
                )
            }
        }
    }

    /**
     * Hides the badge for VIP users. onHiddenChanged calls this each time visibility changes, so a
     * purchase made in BuyProductActivity shows up on return.
     */
    fun reShowUserInfo() {
        if (UserSession.isVip()) {
            vb.ivVip.visibility = View.GONE
        } else {
            vb.ivVip.visibility = View.VISIBLE
        }
    }

    /**
     * Switch updates are posted only while the fragment is visible. The type 2 voice message is
     * sent in every case, 1 for true and 0 for false.
     */
    fun recordStatusChange(status: Boolean) {
        Log.d(TAG, "recordStatusChange: status = $status")
        if (isVisible) {
            vb.swAudio.post { vb.swAudio.isChecked = status }
            vb.swAudio1.post { vb.swAudio1.isChecked = status }
        }
        if (status) {
            sendControlVoiceMsgToOther(1)
        } else {
            sendControlVoiceMsgToOther(0)
        }
    }

    /**
     * Any exception from vm.stopServer is printed and otherwise ignored.
     */
    fun sendDisconnect() {
        try {
            vm.stopServer()
            Log.d(TAG, "closeInfoSocket: set null")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPCName(pcName: String) {
        vb.tvPcName.text = pcName
    }

    /**
     * num below 1 is the proceed case. For num 0, the request source is reported, the 30 s timer
     * starts, requestPMFlag is set and screen capture is requested with code 1238. For num 1 or
     * more, vm.allowResume and stopServer run and the over_pc_num toast appears.
     */
    fun start(num: Int) {
        Log.d(TAG, "start: num = $num")
        if (num < 1) {
            val from = fromFlag.get()
            when (from) {
                fromScan -> {
                    EventReporter.reportEvent(
                        requireContext(),
                        EventKeys.home_page_key,
                        mapOf(EventKeys.home_page_key to EventKeys.request_by_qr_code)
                    )
                }

                fromClick -> {
                    EventReporter.reportEvent(
                        requireContext(),
                        EventKeys.home_page_key,
                        mapOf(EventKeys.home_page_key to EventKeys.request_by_clicking_item)
                    )
                }

                fromPC -> {
                    EventReporter.reportEvent(
                        requireContext(),
                        EventKeys.home_page_key,
                        mapOf(EventKeys.home_page_key to EventKeys.request_by_shortcuts_on_pc)
                    )
                }
            }

            // 连接中计时30s逻辑
            launchCountTime()
            val mMediaProjectionManager =
                requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            requestPMFlag.set(true)
            requireActivity().startActivityForResult(
                mMediaProjectionManager.createScreenCaptureIntent(), 1238, null
            )
        } else {
            // 超过最大连接数量
            vm.allowResume()
            try {
                vm.stopServer()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            lifecycleScope.launch {
                Toast.makeText(
                    requireContext(), getString(R.string.over_pc_num), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun updateFromScan(from: Int) {
        fromFlag.set(from)
    }

    /**
     * Delivered on the main thread, so every branch can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(IOException::class)
    fun onMessageEvent(event: MessageEvent) {
        Log.e("HomePageFragment", "onMessageEvent: " + event.getType())
        when (event.getType()) {
           // Forwards the keyboard state into the view model, and the observer restyles the switch
           // step from there.
           MessageType.InputMethodEnabled -> {
               val isKeyboardTrue = event.getBoolean()
               vm.setInputEnabled(isKeyboardTrue)
           }
            MessageType.ConnectChange -> {
                // allowResume runs before either branch, so a connect or a disconnect both reopen
                // the way for the next attempt.
                vm.allowResume()
                val connect = event.getBoolean()
                Log.d(TAG, "ConnectChange: $connect")
                if (connect) {
                    // The info socket used during the connection attempt is closed and cleared
                    // once mirroring is established.
                    val oldSocket = vm.infoSocket.get()
                    oldSocket?.close()
                    vm.infoSocket.set(null)
                    vm.updateState(4)

                    val temp = event.getInt()
                    Log.d(TAG, "onMessageEvent: fromFlag = $temp")
                    // A ConnectChange(true) whose int is 0 keeps the earlier fromFlag. A nonzero
                    // int such as fromBrowser (4) replaces it before state 4 reports the source.
                    // Because updateState(4) comes first, this ordering only holds if the state
                    // observer runs after this handler returns.
                    if (temp != 0) {
                        updateFromScan(temp)
                    }
                    judgeShowGradeDialog()

                    sendUserInfo()


                } else {
                    // 断开连接
                    val requireContext = requireContext()
                    // After a disconnect the screen returns to not connected (0) without Wi-Fi, or
                    // to searching (1) with browsing restarted when Wi-Fi is up.
                    if (!WifiUtil.isWifiConnected(requireContext)) {
                        vm.updateState(0)
                    } else {
                        vm.updateState(1)
                        vm.stopBrowser(nsdManager)
                        vm.startBrowser(nsdManager)
                    }
                }

                // ConnectStatusActivity.isConnect is shared state; the FileTransfer branch reads
                // it to decide whether to toast.
                ConnectStatusActivity.isConnect = connect
                logInfo("MainService ConnectChange--" + ConnectStatusActivity.isConnect)
                connectionStatus(ConnectStatusActivity.isConnect)
                // On disconnect the audio switches are reset and the off voice message is sent.
                // MonitorVirtualKeyboardService is stopped only when its running flag is set.
                if (!ConnectStatusActivity.isConnect) {
                    recordStatusChange(false)
                    val appContext = MyApplication.instance
                    if (MonitorVirtualKeyboardService.running) {
                        appContext.stopService(Intent(appContext, MonitorVirtualKeyboardService::class.java))
                    }
                }
            }

            MessageType.RecordChange -> recordStatusChange(event.getBoolean())
            // The computer's sound switch (info type 2) acts as this screen's own switch.
            MessageType.VoiceToggle -> changeVoice(event.getBoolean())
            // Audio is switched off for the new peer. The name is shown at once and written to
            // KEY_PCNAME, where initView finds it the next time the view is created.
            MessageType.ShowPCName -> {
                // 收到新设备，声音通道关闭
                (requireActivity() as? ConnectStatusActivity)?.voiceToggle = false
                ConnectStatusActivity.pcName = event.getString()
                ConnectStatusActivity.pcName.let { setPCName(it) }
                SPUtil.getInstance().putObject("KEY_PCNAME", ConnectStatusActivity.pcName)
            }

            // The model is saved to KEY_VOICE_MODEL, which changeVoice reads the next time audio
            // is turned on.
            MessageType.VoiceModel -> {
                SPUtil.getInstance().getInt("KEY_VOICE_MODEL", 0)
                val model = event.getInt()
                Log.e("voice", "onMessageEvent: $model")
                SPUtil.getInstance().putObject("KEY_VOICE_MODEL", model)
            }

            // The success toast appears only while a connection is marked active.
            MessageType.FileTransfer -> {
                Log.e("file", "onMessageEvent: file transfer isConnect = ${ConnectStatusActivity.isConnect}")
                if (ConnectStatusActivity.isConnect) {
                    Toast.makeText(requireContext(), getString(R.string.transfer_succeeded), Toast.LENGTH_SHORT).show()
                    Log.e("intent", "onMessageEvent:收到消息 ")
                }
            }
            MessageType.ShowAccessibilityDialog -> {
                Log.d(TAG, "onMessageEvent: 接收到消息 ShowAccessibilityDialog")
            }

            // An int of 1 means authenticated and any other value means not. The result is saved
            // to KEY_USERAUTHENTICATION, which changeVoice reloads before each toggle.
            MessageType.UserAuthentication -> {
                ConnectStatusActivity.isAuth = event.getInt() == 1
                Log.d(TAG, "onMessageEvent: isAuth = ${ConnectStatusActivity.isAuth}")
                SPUtil.getInstance().putObject("KEY_USERAUTHENTICATION", ConnectStatusActivity.isAuth)
            }

            else -> {}
        }
    }
}
