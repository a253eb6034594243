/*
 * Shows received files in a list fed by the ViewModel's LiveData. The list is reloaded on setup,
 * whenever the fragment is shown again, and whenever a FileTranSuccessBean event arrives over
 * EventBus on the main thread. Each emission hides the loading indicator and refills the shared
 * files list that the adapter displays. The path button starts a folder-tree picker.
 */
package com.ellerix.mirrorto.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.ReceiveFileAdapter
import app.common.GridSpacingDecoration
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.FileTranSuccessBean
import com.ellerix.mirrorto.bean.ReceiveFileBean
import com.ellerix.mirrorto.databinding.FragmentFileReceiveBinding
import com.ellerix.mirrorto.vm.ReceiveFileViewModel
import filesend.SafDelegate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FileReceiveFragment : CPBaseFragment<FragmentFileReceiveBinding>() {
    /**
     * Passed to the adapter in initView and refilled in place by onFilesChanged rather than
     * replaced.
     */
    private val files = ArrayList<ReceiveFileBean>()

    private val vm by lazy {
        ViewModelProvider(this)[ReceiveFileViewModel::class.java]
    }
    private val safDelegate by lazy {
        SafDelegate(requireContext())
    }

    companion object {
        private const val TAG = "FileReceiveFragment"
        /**
         * The picker is started through the activity, so the activity's onActivityResult gets this
         * code.
         */
        private const val REQ_CODE_SET_PATH = 45125
    }

    override fun initView() {
        // Unregistered in onDestroy, so onMsg can only fire between these two calls.
        EventBus.getDefault().register(this)

        val adapter = ReceiveFileAdapter(requireActivity(), files)
        vb.rvReceiveFile.adapter = adapter

        vb.rvReceiveFile.layoutManager = LinearLayoutManager(requireContext())

        vm.files.observe(this) {
            onFilesChanged(adapter, it)
        }
        // Stays visible until the first emission of vm.files reaches onFilesChanged.
        showLoading()
        vm.loadReceiveFiles()

        vb.tvSetPath.setOnClickListener {
            onSetPathClick(it)
        }

        vb.rvReceiveFile.addItemDecoration(
            GridSpacingDecoration(
                resources.getDimensionPixelOffset(
                    R.dimen.dp_8
                ), 0
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads on becoming visible so files received while hidden appear.
        if (!hidden) {
            vm.loadReceiveFiles()
        }
    }

    private fun onSetPathClick(view: View) {
        val intent = safDelegate.requestPickTreeIntent(requireContext())
        requireActivity().startActivityForResult(intent, REQ_CODE_SET_PATH)
    }

    private fun onFilesChanged(adapter: ReceiveFileAdapter, list: List<ReceiveFileBean>) {
        hideLoading()
        files.clear()
        files.addAll(list)
        // A full refresh, because the whole list is swapped.
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsg(bean: FileTranSuccessBean) {
        vm.loadReceiveFiles()
    }
}
