/*
 * Shows buy options as a single-choice list: each row shows an item's func_name, and the row at
 * selectedIndex gets the stroked background. A tap stores the row's position, passes that item to
 * listener and redraws every row. items must be assigned before the list asks for its count.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.PermissionBean

class AddMoreAdapter : RecyclerView.Adapter<AddMoreViewHolder>() {
    lateinit var items: ArrayList<PermissionBean.BuyInfo>
    var selectedIndex: Int = 0

    var listener: ((PermissionBean.BuyInfo) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddMoreViewHolder {
        return AddMoreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_more, parent, false))
    }

    override fun onBindViewHolder(holder: AddMoreViewHolder, position: Int) {
        holder.valueView.text = items[position].func_name

        holder.itemView.setOnClickListener { _ ->
            selectedIndex = position
            listener?.invoke(items[position])
            // A full rebind is needed because the previously selected row must also lose its
            // stroke.
            notifyDataSetChanged()
        }
        if (selectedIndex == position) {
            holder.itemView.setBackgroundResource(R.drawable.shape_8_background_stroke_1)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_8_background)
        }
    }

    override fun getItemCount(): Int {
        return this.items.size
    }
}
