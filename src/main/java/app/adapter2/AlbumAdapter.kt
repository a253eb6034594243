/*
 * Shows each MediaBean as a Glide-loaded image in a RecyclerView. A tap reports the item's path
 * through onItemClick. Each row's single image view comes from AlbumViewHolder.
 */
package app.adapter2

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.MediaBean

class AlbumAdapter(val items: List<MediaBean>) :
    RecyclerView.Adapter<AlbumViewHolder>() {
    /**
     * Set by the owner after construction; while it is null, taps do nothing.
     */
    var onItemClick: ((String) -> Unit)? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AlbumViewHolder {
        Log.d("AlbumAdapter", "onCreateViewHolder: ")
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_photo_list, parent, false)
        return AlbumViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val item = items[position]
        Glide
            .with(holder.image)
            .load(item.path)
            .into(holder.image)

        holder.image.setOnClickListener {
            // Items without a path produce no callback.
            item.path?.let { onItemClick?.invoke(it) }
        }
    }
}
