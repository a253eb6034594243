/*
 * Lets the user pick files and send them to a device found on the local network, driving its views
 * from the shared MainViewModel. Three LiveData observers feed the screen: the chosen URIs set the
 * file count and summed size, the discovered devices fill FileSendAdapter with the current cast
 * device moved to the front, and a numeric state picks which of four panels is visible. The
 * refresh button stops and restarts NSD registration and browsing on the view model. Tapping a
 * device tries each of its addresses over TCP, hands the first connected socket to vm.sendFilesTo
 * and opens the next screen.
 */
package com.ellerix.mirrorto.fragment

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.nsd.NsdManager
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter2.FileSendAdapter
import app.common.EventReporter
import app.common.LogHelper
import app.common.WifiUtil
import app.config.constants.EventKeys
import com.bumptech.glide.Glide
import com.ixdelin.scrcpy.util.LogUtil
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.FileSendActivity
import com.ellerix.mirrorto.activity.SelectedFilesActivity
import com.ellerix.mirrorto.activity.SendFileWaitingActivity
import com.ellerix.mirrorto.application.MySubApplication
import com.ellerix.mirrorto.bean.DeviceInfoBean
import com.ellerix.mirrorto.databinding.FragmentFileSendBinding
import com.ellerix.mirrorto.service.FileReceiveService
import com.ellerix.mirrorto.vm.MainViewModel
import filesend.FileTransManager
import filesend.SafDelegate
import androidx.documentfile.provider.DocumentFile
import analytics.AnalyticsUtil
import app.common.AppHelpers
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileSendFragment : CPBaseFragment<FragmentFileSendBinding>() {

    companion object {
        private const val TAG = "FileSendFragment"
        /**
         * The picker is started from the hosting activity rather than the fragment, so the result
         * carrying this request code is delivered to that activity.
         */
        private const val REQ_CODE_IMPORT = 45124
    }

    /**
     * Backing list handed to the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private val devices = ArrayList<DeviceInfoBean>()

    // Guards against starting a second send while one is still in progress
    private val processing = AtomicBoolean(false)
    /**
     * Device click callback; it calls withContext, so the adapter has to invoke it from a
     * coroutine.
     */
    private val deviceAdapter by lazy {
        FileSendAdapter(this, devices) {
            // getAndSet returns the previous value, so a tap arriving while a send is underway is
            // dropped. Both normal exits below reset the flag to false.
            if (processing.getAndSet(true)) {
                return@FileSendAdapter
            }
            if (vm.pendingUris.isEmpty()) {
                AnalyticsUtil.report(
                    requireContext(), EventKeys.SEND_FILE, EventKeys.SEND_FILE_NO_FILE, EventKeys.SEND_FILE
                )
                // The toast is switched to Main explicitly because the callback's dispatcher is
                // chosen by the adapter.
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        requireContext(), getString(R.string.please_select_a_file_first), Toast.LENGTH_SHORT
                    ).show()
                }
                processing.set(false)
                return@FileSendAdapter
            }
            // Compared with the tapped device name twice: once to pick the analytics event and
            // again after connecting to pick the next activity.
            val castDeviceName = FileTransManager.castDeviceName.get()
            if (it.deviceName == castDeviceName) {
                // 重连当前已投屏设备
                AnalyticsUtil.report(
                    requireContext(), EventKeys.SEND_FILE, EventKeys.SEND_FILE_CAST_DEVICE, EventKeys.SEND_FILE
                )
            } else {
                // 连接其他设备
                AnalyticsUtil.report(
                    requireContext(), EventKeys.SEND_FILE, EventKeys.SEND_FILE_OTHER_DEVICE, EventKeys.SEND_FILE
                )
            }
            LogUtil.d(TAG, "castDeviceName = $castDeviceName")
            // Set only after connect returns without throwing, so it stays false if every address
            // fails or connectInfoList is empty.
            var isSuccessConnected = false
            // Addresses are tried in list order and the loop breaks on the first success. For
            // example, with two entries where the first times out after 4000 ms and the second
            // connects, exactly one send starts.
            for (connectInfo in it.connectInfoList) {
                val socket = Socket()
                // Nagle's algorithm stays on, and a read timeout of 0 lets reads block
                // indefinitely once connected.
                socket.tcpNoDelay = false
                socket.soTimeout = 0
                LogUtil.d(
                    TAG, "send target ip = ${connectInfo.ip},port =${connectInfo.fileTransport}"
                )
                val sendLog = "发送端ip:${WifiUtil.getWifiIpAddress(requireContext())}," + "文件接收端口:${FileReceiveService.transferCount.get()}," + "文件接收端的ip:${connectInfo.ip}," + "文件接收端的端口:${connectInfo.fileTransport}"
                LogHelper.sendLog(
                    requireContext(), "发送-文件传输socket创建失败,$sendLog"
                )
                try {
                    // The blocking connect runs on the IO dispatcher with a 4000 ms connect
                    // timeout; a refusal or timeout throws and is caught below.
                    withContext(Dispatchers.IO) {
                        socket.connect(
                            InetSocketAddress(
                                connectInfo.ip, connectInfo.fileTransport.toInt()
                            ), 4000
                        )
                    }
                    isSuccessConnected = true
                    // The connected socket goes to the view model along with the device name, and
                    // nothing in this class closes it after a successful send starts.
                    vm.sendFilesTo(socket, it.deviceName)
                    break
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.d(
                        TAG, "ip " + connectInfo.ip + ",port =" + connectInfo.fileTransport + ",无法进行连接"
                    )
                }
            }
            // Reached with false after all addresses have failed, or immediately when the device
            // has no connect info, so both cases show the retry toast.
            if (isSuccessConnected.not()) {
                Toast.makeText(
                    requireContext(), resources.getString(R.string.connection_failed_please_retry), Toast.LENGTH_SHORT
                ).show()
                AnalyticsUtil.report(
                    requireContext(), EventKeys.SEND_FILE, EventKeys.SEND_FILE_CONNECT_FAILED, EventKeys.SEND_FILE
                )
            } else {
                // A device matching the cast name opens FileSendActivity; any other opens
                // SendFileWaitingActivity.
                if (it.deviceName == castDeviceName) {
                    //重连设备
                    startActivity(Intent(requireContext(), FileSendActivity::class.java))
                } else {
                    //正常链接
                    startActivity(Intent(requireContext(), SendFileWaitingActivity::class.java))
                }
            }
            processing.set(false)
        }
    }
    /**
     * The application instance serves as the ViewModelStoreOwner, so every caller using that owner
     * gets the same MainViewModel, and it outlives this fragment.
     */
    private val vm: MainViewModel by lazy {
        ViewModelProvider(
            MySubApplication.instance
        )[MainViewModel::class.java]
    }
    private val safDelegate by lazy {
        SafDelegate(requireContext())
    }
    private val nsdManager by lazy {
        requireContext().getSystemService(Context.NSD_SERVICE) as NsdManager
    }
    /**
     * Built once and reused; startAnimation restarts it and stopAnimation cancels it.
     */
    private val rotationAnimator by lazy {
        ObjectAnimator.ofFloat(vb.ivRefresh, "rotation", 0f, 360f)
    }

    private fun setObserve() {
        // A non-empty list shows the selection summary with its count and starts a size
        // recalculation; an empty list shows only the add button.
        vm.uriLiveData.observe(this) {
            if (it.isNotEmpty()) {
                vb.ivUnAdd.visibility = View.GONE
                vb.lySelect.visibility = View.VISIBLE
                vb.vHelp.visibility = View.VISIBLE
                vb.tvNum.visibility = View.VISIBLE
                vb.tvNumber.visibility = View.VISIBLE
                vb.tvSize.visibility = View.VISIBLE
                vb.tvTotalSize.visibility = View.VISIBLE
                vb.vHelp.visibility = View.VISIBLE
                vb.vHelp.visibility = View.VISIBLE
                vb.tvNum.text = "${it.size}"
                setTotalSize()
            } else {
                vb.ivUnAdd.visibility = View.VISIBLE
                vb.lySelect.visibility = View.GONE
                vb.vHelp.visibility = View.GONE
                vb.tvNum.visibility = View.GONE
                vb.tvNumber.visibility = View.GONE
                vb.tvSize.visibility = View.GONE
                vb.tvTotalSize.visibility = View.GONE
                vb.vHelp.visibility = View.GONE
                vb.vHelp.visibility = View.GONE
            }
        }
        // Each emission replaces the device list, then moves the device whose name matches the
        // cast name to the front. For example, [A, B, C] with C as the cast device becomes [C, A,
        // B].
        vm.transferLive.observe(this) {
            it.forEach { bean ->
                Log.d(TAG, "setObserve: device = $bean")
            }
            devices.clear()
            devices.addAll(it)
            val castDeviceName = FileTransManager.castDeviceName.get()
            val newList = ArrayList<DeviceInfoBean>()
            for (device in devices) {
                if (castDeviceName == device.deviceName) {
                    newList.add(device)
                    // Removing from the list while iterating over it works here only because the
                    // loop breaks right after rebuilding the list.
                    devices.remove(device)
                    newList.addAll(devices)
                    devices.clear()
                    devices.addAll(newList)
                    break
                }
            }
            deviceAdapter.notifyDataSetChanged()
        }
        // Picks which of the four panels is visible; state 0 also stops the refresh animation.
        vm.fileStateData.observe(this) {
            when (it) {
                0 -> {
                    stopAnimation()
                    vb.lyNotConnect.visibility = View.VISIBLE
                    vb.lyLoading.visibility = View.GONE
                    vb.lyEmpty.visibility = View.GONE
                    vb.lyHasDevice.visibility = View.GONE
                }

                1 -> {
                    // In state 1, the panel depends on whether the view model already holds
                    // devices: loading while its list is empty, the device list otherwise.
                    if (vm.transferDeviceList.isEmpty()) {
                        vb.lyNotConnect.visibility = View.GONE
                        vb.lyLoading.visibility = View.VISIBLE
                        vb.lyEmpty.visibility = View.GONE
                        vb.lyHasDevice.visibility = View.GONE
                    } else {
                        vb.lyNotConnect.visibility = View.GONE
                        vb.lyLoading.visibility = View.GONE
                        vb.lyEmpty.visibility = View.GONE
                        vb.lyHasDevice.visibility = View.VISIBLE
                    }
                }

                2 -> {
                    vb.lyNotConnect.visibility = View.GONE
                    vb.lyLoading.visibility = View.GONE
                    vb.lyEmpty.visibility = View.VISIBLE
                    vb.lyHasDevice.visibility = View.GONE
                }

                3 -> {
                    vb.lyNotConnect.visibility = View.GONE
                    vb.lyLoading.visibility = View.GONE
                    vb.lyEmpty.visibility = View.GONE
                    vb.lyHasDevice.visibility = View.VISIBLE
                }

            }
        }
    }

    private fun setTotalSize() {
        // File lengths are read off the main thread and the total is shown on Main. For example,
        // files of 1024, 2048 and 512 bytes sum to 3584 before AppHelpers.formatFileSize formats it.
        lifecycleScope.launch(Dispatchers.IO) {
            var totalSize = 0L
            vm.pendingUris.forEach {
                // The !! throws if fromSingleUri returns null, and length() is read once for each
                // pending URI.
                DocumentFile.fromSingleUri(requireContext(), it)!!.length().run {
                    totalSize += this
                }
            }
            withContext(Dispatchers.Main) {
                vb.tvSize.text = AppHelpers.formatFileSize(totalSize)
            }
        }
    }

    private fun startAnimation() {
        // Swaps in the spinning drawable and rotates it once per second until cancelled.
        Glide.with(requireContext()).load(R.drawable.ic_refreshing).into(vb.ivRefresh)
        rotationAnimator.apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    private fun stopAnimation() {
        // cancel leaves the icon at whatever angle it had reached before the static drawable
        // replaces it.
        rotationAnimator.cancel()
        Glide.with(requireContext()).load(R.drawable.ic_refresh).into(vb.ivRefresh)
    }

    override fun initView() {
        setObserve()
        vb.tvGoToConnect.setOnClickListener {
            onWifiSettingsClick(it)
        }
        vb.rvDevices.apply {
            layoutManager = GridLayoutManager(requireContext(), 1)
            adapter = deviceAdapter
        }
        vb.ivUnAdd.setOnClickListener {
            onAddFilesClick(it)
        }
        // Returning true consumes every touch, so the click listener above runs only through
        // performClick on ACTION_UP. A cancelled gesture restores the normal image without
        // clicking.
        vb.ivUnAdd.setOnTouchListener { v, event ->
            when (event?.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    Glide.with(requireContext()).load(R.drawable.ic_bg_unadd_hover).into(vb.ivUnAdd)
                }

                MotionEvent.ACTION_UP -> {
                    Glide.with(requireContext()).load(R.drawable.ic_bg_unadd).into(vb.ivUnAdd)
                    v?.performClick()
                }

                MotionEvent.ACTION_CANCEL -> {
                    Glide.with(requireContext()).load(R.drawable.ic_bg_unadd).into(vb.ivUnAdd)
                }
            }
            return@setOnTouchListener true
        }
        vb.ivRefresh.setOnClickListener {
            onConnectClick(it)
        }
        vb.tvDetail.setOnClickListener {
            onSelectFilesClick(it)
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added to the system Wi-Fi settings intent, and a missing settings
     * activity is caught and only printed.
     */
    fun onWifiSettingsClick(view: View) {
        try {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onAddFilesClick(view: View) {
        EventReporter.reportEvent(
            requireContext(), EventKeys.ADD_FILE, mapOf(EventKeys.ADD_FILE to EventKeys.ADD_FILE_CLICK)
        )

        // Requests a picker for any MIME type and launches it under REQ_CODE_IMPORT.
        val intent = safDelegate.openFilePicker("*/*", true)
        requireActivity().startActivityForResult(intent, REQ_CODE_IMPORT)
    }

    fun onSelectFilesClick(view: View) {
        requireContext().startActivity(
            Intent(
                requireContext(), SelectedFilesActivity::class.java
            )
        )
    }

    fun onConnectClick(view: View) {
        // Discovery is skipped entirely without Wi-Fi, because peers are only found on the same
        // network.
        if (!WifiUtil.isWifiConnected(requireContext())) {
            Toast.makeText(
                requireContext(), getString(R.string.please_connect_to_the_same_wifi_network), Toast.LENGTH_SHORT
            ).show()
            return
        }
        lifecycleScope.launch {
            startAnimation()
            // Registration and browsing are stopped before being started again, so repeated taps
            // restart discovery. registerService receives the current value of
            // FileReceiveService.transferCount.
            vm.stopRegisterService(nsdManager)
            vm.stopBrowser(nsdManager)
            vm.registerService(nsdManager, FileReceiveService.transferCount.get())
            vm.startBrowser(nsdManager)
            // Keep the refresh animation running for the discovery period
            delay(20 * 1000)
            // Runs after 20 s unless lifecycleScope is cancelled first. State 0 from fileStateData
            // can stop the animation earlier.
            stopAnimation()
        }
    }

    /**
     * When the fragment becomes visible again and a cast device name is set, the cast device is
     * moved to the front, using the same reordering as the transferLive observer.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val castDeviceName = FileTransManager.castDeviceName.get()
        if (!hidden && castDeviceName.isNotEmpty()) {
            val newList = ArrayList<DeviceInfoBean>()
            for (device in devices) {
                if (castDeviceName == device.deviceName) {
                    newList.add(device)
                    devices.remove(device)
                    newList.addAll(devices)
                    devices.clear()
                    devices.addAll(newList)
                    vb.rvDevices.adapter?.notifyDataSetChanged()
                    break
                }
            }
        }
    }
}
