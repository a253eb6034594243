/*
 * Lists received files in a vertical RecyclerView. The adapter holds this activity's own mutable
 * list. Each emission from the view model replaces that list's contents and refreshes the adapter.
 * loadReceiveFiles starts the load, and the loader stays visible until the first emission arrives.
 */
package com.ellerix.mirrorto.activity

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.ReceiveFileAdapter
import com.ellerix.mirrorto.bean.ReceiveFileBean
import com.ellerix.mirrorto.databinding.ActivityFileReceiveBinding
import com.ellerix.mirrorto.vm.ReceiveFileViewModel

class FileReceiveActivity : BasicActivity<ActivityFileReceiveBinding>() {

    private val vm by lazy { ViewModelProvider(this)[ReceiveFileViewModel::class.java] }
    private val files = mutableListOf<ReceiveFileBean>()

    override fun getViewBinding(): ActivityFileReceiveBinding {
        val inflate = ActivityFileReceiveBinding.inflate(layoutInflater)
        return inflate
    }

    override fun initView() {
        val adapter = ReceiveFileAdapter(this, files)
        binding.rvReceiveFile.adapter = adapter
        binding.rvReceiveFile.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // A null emission throws at it!!. The list is cleared before being refilled, so each
        // emission fully replaces the earlier contents.
        vm.files.observe(this) {
            hideLoading()
            files.clear()
            files.addAll(it!!)
            adapter.notifyDataSetChanged()
        }

        vm.loadReceiveFiles()

        showLoading()

    }
}
