/*
 * Looks up the row's tv_value text view once, so binding only sets text.
 */
package app.adapter2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.mirrorto.R

class AddMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val valueView: TextView

    init {
        valueView = view.findViewById(R.id.tv_value)
    }
}
