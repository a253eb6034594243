/*
 * Lists plans as rows showing the name, the first price entry and, from the second row on, a
 * savings line. The checked row comes from checkedIndex, which only setCheckedIndex changes and
 * which redraws every row; taps only go to the onItemClick listener. setListData swaps the list
 * without redrawing, so it shows after a later setCheckedIndex or notify.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.SkuBean
import com.ellerix.mirrorto.databinding.ItemProductNewBinding

/**
 * The plans of the purchase page. The checked plan is the one bought; setSelectedIndex reports a
 * plan to [onSelected].
 */
class ProductAdapter(val context: Context, private val onSelected: (Int, SkuBean?) -> Unit) :
    RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    class ProductViewHolder(val binding: ItemProductNewBinding) : RecyclerView.ViewHolder(binding.root)

    private var listData: List<SkuBean> = emptyList()
    /**
     * -1 means no plan is checked; getSelectedBean then gives null.
     */
    private var checkedIndex = -1
    private var onItemClick: ((Int, SkuBean?) -> Unit)? = null

    fun setListData(list: List<SkuBean>) {
        listData = list
    }

    /**
     * Reports to onSelected without touching checkedIndex; an index outside the list, such as -1,
     * reports a null bean.
     */
    fun setSelectedIndex(index: Int) = onSelected(index, listData.getOrNull(index))

    fun setCheckedIndex(index: Int) {
        checkedIndex = index
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Int, SkuBean?) -> Unit) {
        onItemClick = listener
    }

    fun getSelectedBean(): SkuBean? = listData.getOrNull(checkedIndex)

    override fun getItemCount() = listData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductViewHolder(ItemProductNewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val sku = listData[position]
        // A null or empty buy_list leaves price null, so the price text is empty.
        val price = sku.buy_list?.getOrNull(0)
        holder.binding.tvPlanName.text = sku.name
        holder.binding.tvActualPrice.text = price?.actual_price_text
        // Each plan after the cheapest shows what it costs more than the one before (savedPrice).
        holder.binding.tvSavePrice.visibility = if (position > 0) View.VISIBLE else View.GONE
        // Set even on the first row, where it is hidden; a missing currency symbol adds nothing.
        holder.binding.tvSavePrice.text = context.getString(R.string.save) + " " + (price?.currencySymbols ?: "") + sku.savedPrice
        holder.binding.lyItem.isSelected = position == checkedIndex
        holder.itemView.setOnClickListener { onItemClick?.invoke(position, sku) }
    }
}
