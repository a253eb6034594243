/*
 * Holds the three text views an audio row fills in. Each is looked up once by id when the holder
 * is created, so binding only sets text.
 */
package app.adapter2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.mirrorto.R

class AudioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val name: TextView = itemView.findViewById(R.id.tv_name)
    val size: TextView = itemView.findViewById(R.id.tv_size)
    val duration: TextView = itemView.findViewById(R.id.tv_duration)
}
