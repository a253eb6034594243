/*
 * Holds the views of a video row: a cover image plus name, size and duration text. Each is
 * resolved once by id at construction.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.mirrorto.R

class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cover: ImageView = itemView.findViewById(R.id.iv_cover)
    val name: TextView = itemView.findViewById(R.id.tv_name)
    val size: TextView = itemView.findViewById(R.id.tv_size)
    val duration: TextView = itemView.findViewById(R.id.tv_duration)
}
