package app.holder

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the feature list; getView finds a child by id once and keeps it. */
class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    fun getView(id: Int): View? = views[id] ?: itemView.findViewById<View>(id)?.also { views.put(id, it) }
}
