/*
 * Holds the five text views an order row fills in: name, order number, date, status and price.
 * Each is found once by id when the holder is built.
 */
package app.adapter2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.mirrorto.R

class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val name: TextView = itemView.findViewById(R.id.tv_name)
    val orderNo: TextView = itemView.findViewById(R.id.tv_no)
    val date: TextView = itemView.findViewById(R.id.tv_date)
    val status: TextView = itemView.findViewById(R.id.tv_status)
    val price: TextView = itemView.findViewById(R.id.tv_price)
}
