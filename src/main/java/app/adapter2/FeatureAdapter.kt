/*
 * Shows each feature as a grouped section: a header with title and icon, and a child with a
 * description and detail image that is shown or hidden by the feature's expand flag. Flat
 * positions are resolved to a row type and section index through the base adapter, and that index
 * selects the feature. Header clicks get a FeatureClickListener with mode 1, child clicks mode 0.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DataObserver
import app.adapter.GroupedFeatureAdapter
import app.holder.FeatureViewHolder
import com.bumptech.glide.Glide
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.FeatureActivity
import com.ellerix.mirrorto.bean.FeatureBean

/**
 * Function entrance list
 */
class FeatureAdapter(
    context: FeatureActivity,
    val features: List<FeatureBean>,
) : GroupedFeatureAdapter() {

    val activity: FeatureActivity

    init {

        sections = ArrayList()
        this.context = context
        registerAdapterDataObserver(DataObserver(this, 0))
        this.activity = context
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemType = getPositionType(position)
        val sectionPosition = getSectionIndex(position)
        if (itemType == GroupedFeatureAdapter.TYPE_HEADER) {
            holder as FeatureViewHolder
            // The section index is used directly into features, so the base adapter must never
            // report more sections than there are features.
            val bean = features[sectionPosition]
            val tv_title = holder.getView(R.id.tv_title) as TextView
            tv_title.text = holder.itemView.context.getString(bean.titleId)
            val iv_type = holder.getView(R.id.iv_icon) as ImageView
            Glide.with(iv_type).load(bean.icon).into(iv_type)
            holder.itemView.setOnClickListener(FeatureClickListener(bean, this, 1))
        } else if (itemType == GroupedFeatureAdapter.TYPE_FOOTER) {
            holder as FeatureViewHolder
        } else if (itemType == GroupedFeatureAdapter.TYPE_CHILD) {
            prepareSection(sectionPosition, position)
            holder as FeatureViewHolder
            val bean = features[sectionPosition]
            // A collapsed child stays in the list but is set to GONE, so its position still
            // counts.
            if (bean.isExpand) {
                holder.itemView.visibility = View.VISIBLE
            } else {
                holder.itemView.visibility = View.GONE
            }
            val tv_desc = holder.getView(R.id.tv_desc) as TextView
            tv_desc.text = holder.itemView.context.getString(bean.descId)
            val iv_detail = holder.getView(R.id.iv_detail) as ImageView
            Glide.with(iv_detail).load(bean.detailId).into(iv_detail)
            holder.itemView.setOnClickListener(FeatureClickListener(bean, this, 0))
        }
        // Every row type, footer included, gets the same stroked white background from the
        // activity.
        holder.itemView.background =
            activity.getDrawable(R.drawable.shape_8_white_stroke_1)
    }

}
