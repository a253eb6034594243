/*
 * Lists received files with the base name and extension shown in separate views, plus the
 * formatted size and the finish time; the extension text is set by a task posted to the name view.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.suspension.DispatchClickListener
import com.ellerix.mirrorto.bean.ReceiveFileBean
import com.ellerix.mirrorto.databinding.ItemReceiveFileBinding
import app.common.AppHelpers
import java.text.SimpleDateFormat
import java.util.Date

class ReceiveFileAdapter(
    val activity: FragmentActivity, val list: MutableList<ReceiveFileBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = list.size

    /**
     * Uses the device's default locale and time zone.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ReceiveFileViewHolder
        val bean = list[position]
        holder.binding.tvName.text = bean.fileName
        val name = bean.fileName
        val binding = holder.binding
        if (name != null) {
            // For "report.final.pdf" the suffix is "pdf" and the shown name "report.final"; a name
            // with no dot gets an empty suffix and stays whole.
            val suffix = name.substringAfterLast('.', "")
            binding.tvName.text = name.removeSuffix("." + suffix)
            binding.tvName.post(NameSuffixTask(binding.tvName, binding.tvSuffix, suffix))
        } else {
            // Posted on the same queue, so it runs after any suffix task from an earlier bind.
            binding.tvName.post { binding.tvSuffix.text = "" }
        }
        binding.tvSize.text = AppHelpers.formatFileSize(bean.size)
        // A null finishTime throws here; the value is read as epoch milliseconds.
        binding.tvTime.text = dateFormat.format(Date(bean.finishTime!!.toLong()))

        holder.itemView.setOnClickListener(DispatchClickListener(7, bean, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemReceiveFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReceiveFileViewHolder(binding)
    }

}
