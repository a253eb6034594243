/*
 * Wraps another RecyclerView adapter for a WheelView and pads the list with placeholderCount empty
 * rows at both the top and the bottom. Positions are shifted by placeholderCount before calls
 * reach the wrapped adapter. Every row, real or empty, gets the wheel's itemHeight.
 */
package app.view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.U_2

import com.example.fragment.library.base.view.WheelView

class WheelAdapterWrapper(
    val wheelView: WheelView,
    val wrappedAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 首尾占位项的视图类型
    val placeholderViewType = 210206

    /**
     * E.g. 10 wrapped items with placeholderCount 2 give 14 rows.
     */
    override fun getItemCount(): Int {
        val count = wrappedAdapter.itemCount
        // 首尾各加上占位项
        return count + 2 * wheelView.placeholderCount
    }

    /**
     * Positions from placeholderCount up to itemCount + placeholderCount map to wrapped items;
     * e.g. with placeholderCount 2 and 10 items, position 2 is item 0, and positions 0, 1, 12 and
     * 13 are placeholders.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= wheelView.placeholderCount && position < wrappedAdapter.itemCount + wheelView.placeholderCount) {
            return wrappedAdapter.getItemViewType(position - wheelView.placeholderCount)
        }
        // The wrapped adapter must not return 210206 as its own view type, or its rows would be
        // treated as placeholders.
        return placeholderViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows have no data, so binding is skipped.
        if (holder.itemViewType == placeholderViewType) {
            return
        }
        val realPosition = position - wheelView.placeholderCount
        wrappedAdapter.onBindViewHolder(holder, realPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Fresh layout params of parent width and itemHeight replace any the wrapped adapter set
        // on its views.
        val layoutParams = U_2(ViewGroup.LayoutParams.MATCH_PARENT, wheelView.itemHeight)
        if (viewType == placeholderViewType) {
            val view = View(parent.context)
            view.layoutParams = layoutParams
            // A placeholder is a plain empty View held in a TextViewHolder.
            return TextViewHolder(view)
        } else {
            val holder = wrappedAdapter.onCreateViewHolder(parent, viewType)
            holder.itemView.layoutParams = layoutParams
            return holder
        }
    }

}
