/*
 * Caches the row's iv_image view once, so binding a recycled row doesn't look it up again.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.mirrorto.R

class AlbumViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    val image: ImageView = rootView.findViewById(R.id.iv_image)
}
