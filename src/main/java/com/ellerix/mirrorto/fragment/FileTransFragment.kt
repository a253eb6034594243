/*
 * Hosts a two-page pager for sending and receiving files, with a tab layout, and handles the
 * results of document pickers. `onActivityResult` does its work in a `lifecycleScope` coroutine on
 * the IO dispatcher and takes persistable read and write grants for each returned URI. For an
 * import, it hands one URI or a list of URIs to the shared `MainViewModel` on the main thread. For
 * a path result, it stores the chosen URI in `AppStorage`. Both results report an event, and any
 * exception is only printed.
 */
package com.ellerix.mirrorto.fragment

import app.adapter2.MainPagerAdapter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.ixdelin.scrcpy.util.LogUtil
import com.ellerix.mirrorto.application.MySubApplication
import com.ellerix.mirrorto.databinding.FragmentFileTransBinding
import com.ellerix.mirrorto.vm.MainViewModel
import app.common.EventReporter
import app.common.TabPagerSync
import app.config.constants.EventKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.session.AppStorage

class FileTransFragment : CPBaseFragment<FragmentFileTransBinding>() {
    companion object {
        private const val TAG = "FileTransFragment"
        /**
         * These request codes tell the import result apart from the download-folder result, and
         * each branch also requires `RESULT_OK`.
         */
        private const val REQ_CODE_IMPORT = 0xB044
        private const val REQ_CODE_SET_PATH = 0xB045
    }


    // Shared view model held by the application's ViewModelStore
    private val vm: MainViewModel by lazy {
        ViewModelProvider(MySubApplication.instance)[MainViewModel::class.java]
    }

    /**
     * The list order fixes the pages: index 0 is send and index 1 is receive, and the positions in
     * `onPageSelected` depend on this order.
     */
    private val fragments: MutableList<Fragment> = mutableListOf(
        FileSendFragment(),
        FileReceiveFragment()
    )


    override fun initView() {
        vb.dslTabLayout.tabLayoutConfig?.drawIndicator = true
        vb.fragmentContainer.adapter = MainPagerAdapter(
            childFragmentManager,
            fragments,
            lifecycle
        )
        vb.dslTabLayout.setupViewPager(TabPagerSync(vb.fragmentContainer, vb.dslTabLayout))

        // The safe calls make this a no-op when the fragment is not attached to an activity.
        vb.ivBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

        vb.fragmentContainer.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                LogUtil.d(TAG, "position = $position")
                // The selected label is scaled to 1.2 and the other goes back to 1, so exactly one
                // label looks enlarged. Any position other than 0 or 1 changes nothing.
                when (position) {
                    0 -> {
                        vb.tvSend.animate().scaleX(1.2f).scaleY(1.2f).start()
                        vb.tvReceive.animate().scaleX(1f).scaleY(1f).start()
                    }

                    1 -> {
                        vb.tvSend.animate().scaleX(1f).scaleY(1f).start()
                        vb.tvReceive.animate().scaleX(1.2f).scaleY(1.2f).start()
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d(TAG, "onActivityResult requestCode = $requestCode")
        // If the fragment is detached before this runs, `requireContext` throws, and the catch
        // below swallows it.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val start = System.currentTimeMillis()

                // The event is reported before any URI is read, so it is sent even when the result
                // carries no URI.
                if (requestCode == REQ_CODE_IMPORT && resultCode == Activity.RESULT_OK) {
                    EventReporter.reportEvent(
                        requireContext(),
                        EventKeys.FILE_IMPORT,
                        mapOf(EventKeys.FILE_IMPORT to EventKeys.FILE_IMPORT_DONE)
                    )
                    val clipData = data?.clipData
                    // A single pick arrives in `data.data` with no `clipData`, while a
                    // multi-select puts every item in `clipData`.
                    if (clipData == null) {
                        data?.data?.let { uri ->
                            requireContext().contentResolver.takePersistableUriPermission(
                                uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                            // View model updates are switched to the main thread, while the
                            // permission calls stay on IO.
                            withContext(Dispatchers.Main) {
                                vm.setCurrentUri(uri)
                            }
                        }
                    } else {
                        val uris = mutableListOf<Uri>()
                        // For example, three picked items give three grants, then a single
                        // `setUris` call with a list of three. If any grant throws, the loop stops
                        // and no list is set.
                        for (i in 0 until clipData.itemCount) {
                            val uri = clipData.getItemAt(i).uri
                            requireContext().contentResolver.takePersistableUriPermission(
                                uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                            uris.add(uri)
                        }
                        withContext(Dispatchers.Main) {
                            vm.setUris(uris)
                        }
                        LogUtil.d(TAG,"vm.setUris(uris) spend time =${System.currentTimeMillis() - start}")
                    }
                    // This log reads `pendingUris` from the IO thread after the main-thread update
                    // has returned.
                    LogUtil.d(TAG, "onActivityResult: vm uris = ${vm.pendingUris}")
                } else if (requestCode == REQ_CODE_SET_PATH && resultCode == Activity.RESULT_OK) {
                    data?.let {
                        // `return@launch` ends the whole coroutine, so with no URI nothing is
                        // granted, saved or reported.
                        val uri = it.data ?: return@launch
                        LogUtil.d(TAG, "uri = $uri")
                        // 获取持久权限
                        val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        // Read and write access are persisted for the download path, like the
                        // import grants.
                        requireContext().contentResolver.takePersistableUriPermission(uri, flags)
                        // 保存下载路径
                        AppStorage.setDownloadPath(uri.toString())
                        //报点
                        EventReporter.reportEvent(
                            requireContext(),
                            EventKeys.SAVE_PATH,
                            mapOf(EventKeys.SAVE_PATH to EventKeys.SAVE_PATH_DONE)
                        )
                    }
                }
            } catch (e: Exception) {
                // Failures are only printed, and the user gets no feedback.
                e.printStackTrace()
            }
        }
    }
}
