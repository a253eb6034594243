/*
 * Serves one RecyclerView in one of three modes, and the constructor that runs fixes the mode: it
 * wraps another adapter and adds a footer row, lists file-transfer beans with a state and
 * progress, or lists selected document Uris with a delete button. Every override branches on mode.
 * data and data2 hold objects for that mode and are cast back at each use, so they must match the
 * constructor that set them. In the wrapping mode, positions before the footer go unchanged to the
 * inner adapter. data2, once set to a RefreshCallback, lets the footer read the pull layout's
 * loading state and switch off its load-more flag.
 */
package m5

import app.adapter.DataObserver
import app.adapter2.DeleteClickListener
import app.adapter2.FileTransferViewHolder
import app.adapter2.SelectedFileViewHolder
import app.dispatch3.DispatchTask
import app.view.TextViewHolder
import document.DocumentFileHelper
import compat.ContextUtils
import refresh.RefreshCallback
import unnamed.FileExtensionUtil
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.fragment.library.base.view.pull.PullRefreshLayout
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.BasicActivity
import com.ellerix.mirrorto.activity.SelectedFilesSupplier
import com.ellerix.mirrorto.bean.FileTranBean
import com.ellerix.mirrorto.databinding.ItemFileTransferBinding
import com.ellerix.mirrorto.databinding.ItemSelectedFileBinding
import format.ByteSizeFormat
import java.math.BigDecimal
import java.math.RoundingMode

class FileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed at construction; a value that disagrees with what data and data2 actually hold makes
     * the casts below throw ClassCastException.
     */
    val mode: Int
    /**
     * Holds the inner adapter, the Uri list or the activity, depending on mode.
     */
    val data: Any
    /**
     * For FILES it holds the delete supplier and for FILE_TRANSFER the bean list; for UNKNOW it
     * starts null, and once assigned it must be a RefreshCallback whose target is a
     * PullRefreshLayout, because the footer casts it that way.
     */
    var data2: Any? = null

    companion object {
        private const val UNKNOW = 0
        private const val FILE_TRANSFER = 1
        private const val FILES = 2
    }

    /**
     * data2 stays null here, so the footer shows the no-more text and skips the load-more check
     * until a callback is assigned.
     */
    constructor(adapter: RecyclerView.Adapter<*>) : super() {
        this.mode = UNKNOW
        this.data = adapter
        adapter.registerAdapterDataObserver(
            DataObserver(this, 2)
        )
    }

    /**
     * The row count and each row come straight from the Uri list.
     */
    constructor(uris: List<Uri>, onDelete: SelectedFilesSupplier) : super() {
        this.mode = FILES
        this.data = uris
        this.data2 = onDelete
    }

    /**
     * The activity supplies the state text colors, and the bean list in data2 drives the row count
     * and the rows.
     */
    constructor(activity: BasicActivity<*>, list: List<FileTranBean>) : super() {
        this.mode = FILE_TRANSFER
        this.data = activity
        this.data2 = list
    }

    /**
     * Example: a wrapped adapter with 10 items gives 11 rows, the last being the footer; an empty
     * one gives 1, just the footer.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            // one extra row for the footer
            UNKNOW -> (data as RecyclerView.Adapter<*>).itemCount + 1
            FILE_TRANSFER -> (data2 as List<FileTranBean>).size
            else -> (data as List<Uri>).size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            UNKNOW -> {
                when (position) {
                    // The last position gets the fixed footer type; the wrapped adapter must not
                    // use this same value for its own types, or its rows would be built as
                    // footers.
                    itemCount - 1 -> 201225
                    else -> (data as RecyclerView.Adapter<RecyclerView.ViewHolder>).getItemViewType(position)
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    /**
     * The footer type builds a centered, padded text view in code and gives it the fixed id so
     * onBindViewHolder can find it; other types go to the wrapped adapter. The other modes inflate
     * their row binding with attachToParent false, because RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (mode) {
            UNKNOW -> {
                holder = when (viewType) {
                    201225 -> {
                        val tv = AppCompatTextView(parent.context)
                        tv.id = 201225
                        // Width comes from the parent when the holder is created; a parent that
                        // has not been laid out yet gives 0.
                        tv.setWidth(parent.width)
                        tv.gravity = Gravity.CENTER
                        tv.setPadding(20, 20, 20, 20)
                        tv.setTextColor(
                            ContextUtils.getColor(
                                tv.context,
                                com.example.fragment.library.base.R.color.text_666
                            )
                        )
                        TextViewHolder(tv)
                    }
                    else -> (data as RecyclerView.Adapter<RecyclerView.ViewHolder>).onCreateViewHolder(parent, viewType)
                }
            }
            else -> {
                val binding: ViewBinding = when (mode) {
                    FILE_TRANSFER -> ItemFileTransferBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    else -> ItemSelectedFileBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                }
                holder = when (mode) {
                    FILE_TRANSFER -> FileTransferViewHolder(binding as ItemFileTransferBinding)
                    else -> SelectedFileViewHolder(binding as ItemSelectedFileBinding)
                }
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            UNKNOW -> {
                // The footer text is empty when the footer is the only row, shows the loading text
                // while the pull layout is loading, and shows the no-more text otherwise,
                // including when data2 is null.
                if (getItemViewType(position) == 201225) {
                    holder.itemView.findViewById<AppCompatTextView>(201225).text = if (itemCount > 1) {
                        when {
                            data2 != null && ((data2 as RefreshCallback).target as PullRefreshLayout).isLoading -> "正在加载..."
                            else -> "没有更多了。"
                        }
                    } else ""
                } else {
                    (data as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, position)
                }

                // near the end of the list: trigger loading more once
                if (itemCount > 1) {
                    // With itemCount 11 this covers positions 6 to 10, since 11 - 5 = 6. Clearing
                    // loadMoreEnabled keeps later binds from entering this block until something
                    // sets the flag again.
                    if (position >= itemCount - 5 && data2 != null) {
                        data2.run {
                            val layout = (this as RefreshCallback).target as PullRefreshLayout
                            if (layout.loadMoreEnabled) {
                                layout.loadMoreListener
                                layout.loadMoreEnabled = false
                            }
                        }
                    }
                }
            }
            FILE_TRANSFER -> {
                val viewHolder = (holder as FileTransferViewHolder)
                // The bind position indexes the bean list directly.
                val bean = (data2 as List<FileTranBean>)[position]

                viewHolder.binding.tvName.text = bean.getFileHeaderBean().name
                // When the header name is null, the text above is set to null and no extension
                // task is posted.
                bean.getFileHeaderBean().name?.let { f ->
                    val ext = FileExtensionUtil.extensionOf(f)
                    viewHolder.binding.tvName.text = kotlin.text.v_2.O(".$ext", StringBuilder(f))
                    // The task is queued on the text view and runs after this bind returns.
                    viewHolder.binding.tvName.post(DispatchTask(15, viewHolder, ext))
                }
                // The size is taken from the header, so it is the total file size, not the bytes
                // received so far.
                viewHolder.binding.tvReceiveSize.text =
                    ByteSizeFormat.format(bean.getFileHeaderBean().size.toLong())

                // Each branch sets the visibility of both tvState and progress because holders are
                // recycled; a state that matches no branch keeps whatever values the holder showed
                // before.
                if (bean.getState() == FileTranBean.start) {
                    viewHolder.binding.tvState.text = "start"
                    viewHolder.binding.progress.visibility = View.GONE
                    viewHolder.binding.tvState.visibility = View.VISIBLE
                    viewHolder.binding.tvState.setTextColor((data as BasicActivity<*>).resources.getColor(R.color.color_FF9500))
                } else if (bean.getState() == FileTranBean.transfer) {
                    viewHolder.binding.tvState.text = "transfer"
                    viewHolder.binding.progress.visibility = View.VISIBLE

                    // Whole percent of bytes received: 1234 of 5000 gives 0.2468, rounded to 0.25,
                    // then 25. A header size of zero gives 0.
                    val percent = if (bean.getFileHeaderBean().size.toLong() == 0L) 0.0 else BigDecimal.valueOf(bean.getCurrentSize().toLong())
                        .divide(
                            BigDecimal.valueOf(bean.getFileHeaderBean().size.toLong()),
                            2,
                            RoundingMode.HALF_UP
                        ).movePointRight(2).toDouble()

                    // toInt loses nothing here, since two-place rounding followed by the point
                    // shift already yields a whole number.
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
                // The Uri list is indexed by layoutPosition rather than by the position argument.
                val currentItemPos = viewHolder.layoutPosition
                val uri = (data as List<Uri>)[currentItemPos]

                // Wraps the Uri as a document file to read its display name and size.
                val file = DocumentFileHelper.fromUri(viewHolder.binding.root.context, uri)
                file.name?.let { f ->
                    val ext = FileExtensionUtil.extensionOf(f)
                    viewHolder.binding.tvName.text = kotlin.text.v_2.O(".$ext", StringBuilder(file.name))
                    viewHolder.binding.tvName.post(DispatchTask(16, viewHolder, ext))
                }
                viewHolder.binding.tvSize.text = ByteSizeFormat.format(file.size)
                // The listener captures this row's uri and holder, so each bind replaces the
                // listener a recycled holder carried.
                viewHolder.binding.ivDelete.setOnClickListener(DeleteClickListener(this, uri, viewHolder, 1))
            }
        }
    }
}
