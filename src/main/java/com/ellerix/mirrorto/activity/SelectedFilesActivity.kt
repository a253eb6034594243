/*
 * Lets the user pick files through the system document picker and shows the picked list with its
 * file count and total size. Picks come back in onActivityResult, which takes persistable read and
 * write grants on each Uri and stores the Uris in the application-scoped MainViewModel before
 * closing the page. The page mirrors the view model: setObserve copies each uriLiveData emission
 * into the list that FileAdapter holds, and the adapter callback pushes edits back through
 * vm.setUris. The count and size texts color their numeric parts through getBlackText, and the
 * size is read off the main thread.
 */
package com.ellerix.mirrorto.activity

import app.adapter2.FileAdapter
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixdelin.scrcpy.util.LogUtil
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.application.MySubApplication
import com.ellerix.mirrorto.databinding.ActivitySelectedFilesBinding
import com.ellerix.mirrorto.vm.MainViewModel
import app.common.GridSpacingDecoration
import androidx.documentfile.provider.DocumentFile
import filesend.SafDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.AppHelpers

/**
 * 文件投射选择文件页
 */
class SelectedFilesActivity : BasicActivity<ActivitySelectedFilesBinding>() {

    companion object {
        private const val TAG = "SelectedFilesActivity"

        /**
         * Request code that onActivityResult checks to recognise results from the picker that
         * openFilePicker starts.
         */
        private const val REQ_CODE_IMPORT = 45124
    }

    // 使用 Application 作用域的 ViewModel
    private val vm by lazy { ViewModelProvider(MySubApplication.instance)[MainViewModel::class.java] }

    /**
     * The same list instance is handed to FileAdapter, so setObserve refills it in place rather
     * than replacing it.
     */
    private val uris: MutableList<Uri> = mutableListOf()

    private val safDelegate: SafDelegate by lazy {
        SafDelegate(this)
    }

    /**
     * Colors only the first case-sensitive match of each given substring and skips substrings that
     * are not found. Example: totalText "Files:3" with "3" puts a span over indexes 6 to 7.
     */
    private fun getBlackText(totalText: String, vararg strs: String): SpannableStringBuilder {
        val blackText = SpannableStringBuilder(totalText)

        strs.forEach {
            var black = ForegroundColorSpan(resources.getColor(R.color.color_01224F))
            var startIndex: Int = totalText.indexOf(it, 0, false)
            if (startIndex < 0) return@forEach
            var endIndex = startIndex + it.length
            blackText.setSpan(black, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            Log.d("SplashActivity", "getBlackText: startIndex = $startIndex,endIndex = $endIndex")
        }

        return blackText
    }

    /**
     * Sums the byte length of every Uri in vm.pendingUris through DocumentFile, which queries the
     * content provider, so setTvFileSize calls it on the IO dispatcher.
     */
    private fun getTotalSize(): String {
        var totalSize = 0L
        vm.pendingUris.forEach {
            totalSize += DocumentFile.fromSingleUri(this, it)!!.length()
        }
        return AppHelpers.formatFileSize(totalSize)
    }

    override fun initView() {
        // Edits made in the list are written back to the view model, which emits uriLiveData again
        // and refreshes this page through setObserve.
        val adapter = FileAdapter(uris) {
            vm.setUris(uris)
        }
        binding.run {
            rvSelect.run {
                addItemDecoration(
                    GridSpacingDecoration(this@SelectedFilesActivity.resources.getDimensionPixelOffset(R.dimen.dp_8), 0))
                this.adapter = adapter
                layoutManager = LinearLayoutManager(this@SelectedFilesActivity,
                    LinearLayoutManager.VERTICAL,
                    false)
            }
           setObserve()
            ivBack.setOnClickListener { finish() }
            lyControl.run {
                setOnClickListener {
                    openFilePicker()
                }
            }
        }
    }

    override fun getViewBinding(): ActivitySelectedFilesBinding {
       return ActivitySelectedFilesBinding.inflate(layoutInflater)
    }

    /**
     * The lambda sets up the picker Intent for openable documents of any MIME type with
     * multi-select allowed, and the result arrives in onActivityResult under REQ_CODE_IMPORT.
     */
    fun openFilePicker() {
        safDelegate.openFilePicker {
            addCategory(Intent.CATEGORY_OPENABLE) // 仅打开 openable(可选) 的文件，推荐使用
            // 支持选择多个文件
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            setType("*/*")
            startActivityForResult(this, REQ_CODE_IMPORT)
        }
    }

    private fun setObserve() {
        vm.uriLiveData.observe(this) {
            // Clearing before addAll makes the adapter's shared list match the emission exactly,
            // and notifyDataSetChanged then redraws every row.
            uris.clear()
            uris.addAll(it)
            binding.rvSelect.adapter?.notifyDataSetChanged()
            Log.d(TAG, "observe: vm.myUris = ${vm.pendingUris}")
            binding.tvFileNum.text =
                getBlackText("${getString(R.string.number_of_files)}:${vm.pendingUris.size}",vm.pendingUris.size.toString())

            setTvFileSize()


        }


    }

    private fun setTvFileSize(){
        // The size is computed on IO and the text is applied on Main, and lifecycleScope cancels
        // the work if the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val blackText: SpannableStringBuilder =
                getBlackText(
                    "${getString(R.string.total_size)}:${getTotalSize()}",
                    getTotalSize())
            withContext(Dispatchers.Main){
                binding.tvFileSize.text=blackText
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE_IMPORT && resultCode == RESULT_OK) {
            try {
                // A multi-selection arrives as clipData and replaces the view model's list, while
                // a single pick arrives in data.data and goes through setCurrentUri instead.
                if (data?.clipData != null) {
                    val list = mutableListOf<Uri>()
                    val clipData: ClipData = data.clipData!!
                    for (i in 0 until clipData.itemCount) {
                        val item: ClipData.Item = clipData.getItemAt(i)
                        val uri: Uri = item.uri
                        // Persistable URI 权限
                      //  操作：调用 takePersistableUriPermission() 来保存权限。
                      // 释放：在不再需要访问该文件时，调用 releasePersistableUriPermission() 来释放权限
                        contentResolver.takePersistableUriPermission(uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                            or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        list.add(uri)
                    }
                    vm.setUris(list)
                } else if (data != null) {
                    data.data?.let {
                        contentResolver.takePersistableUriPermission(it,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                            or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        vm.setCurrentUri(it)
                    }
                }
                LogUtil.d(TAG, "onActivityResult: vm uris = ${vm.pendingUris}")
                finish()
            } catch (e: Exception) {
                // If any step throws, the stack trace is printed and finish() is skipped, so the
                // page stays open.
                e.printStackTrace()
            }
        }
    }


}
