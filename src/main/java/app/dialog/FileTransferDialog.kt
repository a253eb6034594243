package app.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.ReceiveFileAdapter
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.FileTranSuccessBean
import com.ellerix.mirrorto.bean.ReceiveFileBean
import com.ellerix.mirrorto.databinding.DialogFileTransferBinding
import com.ellerix.mirrorto.vm.ReceiveFileViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shown on the main screen when a sender's files start arriving: lists the received files
 * (receive_file rows, newest first) and reloads each time FileTransferTask saves one.
 */
class FileTransferDialog(val activity: FragmentActivity) : BaseDialog<DialogFileTransferBinding>(activity) {
    val items = ArrayList<ReceiveFileBean>()

    private val adapter by lazy { ReceiveFileAdapter(activity, items) }

    private val vm by lazy {
        ViewModelProvider(activity)[ReceiveFileViewModel::class.java]
    }

    override fun createBinding(): DialogFileTransferBinding = DialogFileTransferBinding.inflate(layoutInflater)

    override fun setupViews() {
        // The list fills the layout (0dp), so the window gets a fixed height as well as width.
        window?.setLayout(dimenToPixels(R.dimen.dp_300), dimenToPixels(R.dimen.dp_300))
        binding.rvTransfer.layoutManager = LinearLayoutManager(context)
        binding.rvTransfer.adapter = adapter
        vm.files.observe(activity) {
            items.clear()
            items.addAll(it.asReversed())
            adapter.notifyDataSetChanged()
        }
        setOnShowListener {
            EventBus.getDefault().register(this)
            vm.loadReceiveFiles()
        }
        setOnDismissListener { EventBus.getDefault().unregister(this) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsg(bean: FileTranSuccessBean) {
        vm.loadReceiveFiles()
    }
}
