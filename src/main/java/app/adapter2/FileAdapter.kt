package app.adapter2

import android.net.Uri
import app.common.AppHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.BasicActivity
import com.ellerix.mirrorto.bean.FileTranBean
import com.ellerix.mirrorto.databinding.ItemFileTransferBinding
import com.ellerix.mirrorto.databinding.ItemSelectedFileBinding
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The file lists of the send screens (the app modes of the merged m5.FileAdapter): the
 * progress rows of a send, or the selected Uris with a delete button.
 */
class FileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val mode: Int
    val data: Any
    var data2: Any? = null

    companion object {
        private const val FILE_TRANSFER = 1
        private const val FILES = 2
    }

    /**
     * data holds the uris to list and data2 the callback run after a delete.
     */
    constructor(uris: MutableList<Uri>, onDelete: () -> Unit) : super() {
        this.mode = FILES
        this.data = uris
        this.data2 = onDelete
    }

    /**
     * data holds the activity used for colors and data2 the transfer list.
     */
    constructor(activity: BasicActivity<*>, list: List<FileTranBean>) : super() {
        this.mode = FILE_TRANSFER
        this.data = activity
        this.data2 = list
    }

    override fun getItemCount(): Int {
        return when (mode) {
            // In this mode the rows come from data2, not data.
            FILE_TRANSFER -> (data2 as List<FileTranBean>).size
            else -> (data as List<Uri>).size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated unattached because RecyclerView adds the item view to the parent itself.
        return when (mode) {
            FILE_TRANSFER -> FileTransferViewHolder(
                ItemFileTransferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> SelectedFileViewHolder(
                ItemSelectedFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            FILE_TRANSFER -> {
                val viewHolder = (holder as FileTransferViewHolder)
                val bean = (data2 as List<FileTranBean>)[position]

                // When the name is null the text stays null and the suffix is cleared.
                viewHolder.binding.tvName.text = bean.getFileHeaderBean().name
                bean.getFileHeaderBean().name?.let { f ->
                    val ext = f.substringAfterLast('.', "")
                    viewHolder.binding.tvName.text = f.removeSuffix(".$ext")
                    viewHolder.binding.tvName.post(NameSuffixTask(viewHolder.binding.tvName, viewHolder.binding.tvSuffix, ext))
                } ?: viewHolder.binding.tvName.post { viewHolder.binding.tvSuffix.text = "" }
                viewHolder.binding.tvReceiveSize.text =
                    AppHelpers.formatFileSize(bean.getFileHeaderBean().size)

                // Every branch sets the visibility of both tvState and progress because holders
                // are recycled and may still show another row's state.
                if (bean.getState() == FileTranBean.start) {
                    viewHolder.binding.tvState.text = "start"
                    viewHolder.binding.progress.visibility = View.GONE
                    viewHolder.binding.tvState.visibility = View.VISIBLE
                    viewHolder.binding.tvState.setTextColor((data as BasicActivity<*>).resources.getColor(R.color.color_FF9500))
                } else if (bean.getState() == FileTranBean.transfer) {
                    viewHolder.binding.tvState.text = "transfer"
                    viewHolder.binding.progress.visibility = View.VISIBLE

                    // Whole percent of bytes sent: 1234 of 5000 gives 0.2468, rounded to 0.25,
                    // then 25. A header size of zero shows 0.
                    val total = BigDecimal.valueOf(bean.getFileHeaderBean().size)
                    val percent = if (total.signum() == 0) 0.0 else BigDecimal.valueOf(bean.getCurrentSize().toLong())
                        .divide(
                            total,
                            2,
                            RoundingMode.HALF_UP
                        ).movePointRight(2).toDouble()

                    viewHolder.binding.progress.setProgress(percent.toInt())
                    viewHolder.binding.tvState.visibility = View.GONE
                } else if (bean.getState() == FileTranBean.completed) {
                    viewHolder.binding.tvState.text =
                        viewHolder.itemView.context.getString(R.string.completed)
                    viewHolder.binding.progress.visibility = View.GONE
                    viewHolder.binding.tvState.visibility = View.VISIBLE
                    viewHolder.binding.tvState.setTextColor((data as BasicActivity<*>).resources.getColor(R.color.color_34C759))
                } else if (bean.getState() == FileTranBean.failed) {
                    viewHolder.binding.tvState.text =
                        viewHolder.itemView.context.getString(R.string.failed)
                    viewHolder.binding.progress.visibility = View.GONE
                    viewHolder.binding.tvState.visibility = View.VISIBLE
                    viewHolder.binding.tvState.setTextColor((data as BasicActivity<*>).resources.getColor(R.color.color_FF3939))
                } else if (bean.getState() == FileTranBean.waitStart) {
                    viewHolder.binding.tvState.text =
                        viewHolder.itemView.context.getString(R.string.not_started)
                    viewHolder.binding.tvState.visibility = View.VISIBLE
                    viewHolder.binding.progress.visibility = View.GONE
                    viewHolder.binding.tvState.setTextColor((data as BasicActivity<*>).resources.getColor(R.color.color_FF9500))
                }
            }
            FILES -> {
                val viewHolder = (holder as SelectedFileViewHolder)
                // The row is looked up by layoutPosition, not by the position argument.
                val currentItemPos = viewHolder.layoutPosition
                val uri = (data as List<Uri>)[currentItemPos]

                val file = DocumentFile.fromSingleUri(viewHolder.binding.root.context, uri)!!
                file.name?.let { f ->
                    val ext = f.substringAfterLast('.', "")
                    viewHolder.binding.tvName.text = f.removeSuffix(".$ext")
                    viewHolder.binding.tvName.post(NameSuffixTask(viewHolder.binding.tvName, viewHolder.binding.tvSuffix, ext))
                } ?: viewHolder.binding.tvName.post { viewHolder.binding.tvSuffix.text = "" }
                viewHolder.binding.tvSize.text = AppHelpers.formatFileSize(file.length())
                // A new listener is set on each bind, so a recycled holder deletes its current uri
                // and not an earlier one.
                viewHolder.binding.ivDelete.setOnClickListener {
                    (data as MutableList<Uri>).remove(uri)
                    notifyDataSetChanged()
                    (data2 as () -> Unit).invoke()
                }
            }
        }
    }
}
