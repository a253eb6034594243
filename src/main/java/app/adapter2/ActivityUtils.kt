package app.adapter2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over a replaceable list of [T]: subclasses create the holders and bind one item;
 * a tap on an item reports its view, bean and position.
 */
abstract class ActivityUtils<T, VH : RecyclerView.ViewHolder>(protected val context: Context) :
    RecyclerView.Adapter<VH>() {

    private val data = ArrayList<T>()
    private var onItemClick: ((View, T, Int) -> Unit)? = null

    abstract fun onCreateVH(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindDataForItem(viewHolder: VH, position: Int, mData: List<T>)

    fun setListData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun getItemBean(position: Int): T = data[position]

    fun setOnItemClickListener(listener: (View, T, Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateVH(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.setOnClickListener { v ->
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onItemClick?.invoke(v, data[index], index)
        }
        onBindDataForItem(holder, position, data)
    }

    override fun getItemCount(): Int = data.size
}
