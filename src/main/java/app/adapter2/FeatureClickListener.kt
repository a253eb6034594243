package app.adapter2

import android.view.View
import com.ellerix.mirrorto.bean.FeatureBean

/** Kind 1 (a section header) expands or collapses its section; kind 0 (its child row) collapses it. */
class FeatureClickListener(val bean: FeatureBean, val adapter: FeatureAdapter, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        bean.isExpand = kind == 1 && !bean.isExpand
        // The adapter's DataObserver marks the sections dirty, so the rows are counted again.
        adapter.notifyDataSetChanged()
    }
}
