/*
 * Lists audio MediaBeans as rows showing name, formatted size and duration. A row tap hands the
 * listener the whole list plus the tapped index, not a single item.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.MediaBean
import app.common.AppHelpers.formatFileSize
import app.common.AppHelpers.formatShortDuration

class AudioAdapter(val items: List<MediaBean>) :
    RecyclerView.Adapter<AudioViewHolder>() {

    /**
     * Optional; while it is unset, taps are ignored.
     */
    var listener: ((List<MediaBean>, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_audio, parent, false)
        return AudioViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AudioViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.size.text = formatFileSize(item.size)
        holder.itemView.setOnClickListener {
            // Passes the position captured at bind time together with the full list, so the
            // receiver gets the tapped item within its list.
            listener?.invoke(items, position)
        }
        holder.duration.text = formatShortDuration(item.duration)
    }
}
