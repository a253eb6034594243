/*
 * Looks up the views of one benefit card once, at creation. BenefitAdapter's bind then only sets
 * text, colors, visibility and listeners on them.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.mirrorto.R

class BenefitViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val nameView: TextView
    val expiresView: TextView
    val statusView: TextView
    val statusLayout: ConstraintLayout
    /**
     * Shown instead of cancelView for type "1" cards whose bean pays through Google or Apple.
     */
    val plaintIcon: ImageView
    val addMoreView: TextView
    /**
     * The adapter empties this container on each bind and refills it with AddedServiceView
     * children.
     */
    val rootLayout: LinearLayout
    val cancelView: TextView

    init {
        nameView = view.findViewById(R.id.tv_name)
        expiresView = view.findViewById(R.id.tv_expires)
        statusView = view.findViewById(R.id.tv_status)
        statusLayout = view.findViewById(R.id.layStatus)
        plaintIcon = view.findViewById(R.id.ivPlaint)
        addMoreView = view.findViewById(R.id.tv_addMore)
        rootLayout = view.findViewById(R.id.layRoot)
        val layout: ConstraintLayout = view.findViewById(R.id.laySku)
        cancelView = view.findViewById(R.id.tv_cancel)
    }
}
