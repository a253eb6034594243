/*
 * Shows each MediaBean's path as an image loaded by Glide into a PhotoViewHolder. Unlike the album
 * list, it attaches no click handling.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.MediaBean

class PhotoAdapter(val items: List<MediaBean>) :
    RecyclerView.Adapter<PhotoViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PhotoViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_photo_list, parent, false)
        return PhotoViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val item = items[position]
        // Glide ties the request to the view, so rebinding a recycled holder replaces the previous
        // load for that ImageView.
        Glide
            .with(holder.image)
            .load(item.path)
            .into(holder.image)
    }
}
