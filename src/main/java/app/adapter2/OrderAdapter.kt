/*
 * Renders a MyOrderActivity's orders. Each row shows the SKU name, the order number, the creation
 * date cut to its day and the status text, coloured by whether it equals "Success". It also shows
 * the amount followed by the currency code. Tapping a row calls back into the activity with the
 * row position.
 */
package app.adapter2

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.MyOrderActivity
import com.ellerix.mirrorto.bean.OrderBean
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class OrderAdapter(val activity: MyOrderActivity, val orders: List<OrderBean.OrderInfoBean>) :
    RecyclerView.Adapter<OrderViewHolder>() {

    /**
     * Parses the stored created_at text using the default locale, unlike the output format below,
     * which fixes English.
     */
    val timestampFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false)
        return OrderViewHolder(view)
    }

    override fun getItemCount(): Int = orders.size

    override fun onBindViewHolder(
        holder: OrderViewHolder,
        position: Int
    ) {
        val item = orders[position]
        holder.name.text = item.sku_name
        holder.orderNo.text = item.order_no

        //日期
        val date = activity.getString(R.string.order_date)
        // If parsing fails, the raw created_at string is shown unchanged after the label.
        var createdAt = item.created_at
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        try {
            val parsed = timestampFormat.parse(createdAt)
            createdAt = format.format(parsed)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        holder.date.text = date + createdAt


        //状态
        val text = item.order_status_text
        Log.e("order_status", "onBindViewHolder:" + (text == "Success"))
        Log.e("order_status", "position = $position pre text color = ${holder.status.textColors}")
        holder.status.text = text

        // Both branches set a colour because holders are recycled; otherwise a row could keep the
        // colour of the order bound to it before. The match is exact and case-sensitive, so
        // "success" or null gets the other colour.
        if (text != "Success") {
            holder.status.setTextColor(activity.getColor(R.color.color_D73749))
        } else {
            holder.status.setTextColor(activity.getColor(R.color.color_1AB823))
        }
        Log.e("order_status", "position = $position after text color = ${holder.status.textColors}")

        //商品价格
        holder.price.text = "${item.amount}${item.currency_code}"

        holder.itemView.setOnClickListener {
            activity.showOrderDetail(position)
        }
    }
}
