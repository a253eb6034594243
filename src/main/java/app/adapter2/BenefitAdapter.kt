/*
 * Builds a list in BenefitsActivity with one card per PermissionBean. Binding sets the name and
 * expiry text. It then picks colors, the subscription status row and which action button to show,
 * based on button_type, isActive, automatically_subscribe and the pay flags. Last, it rebuilds the
 * card's nested service views from self_data and alone_data. Button taps go to
 * PermissionClickListener, which calls back through the activity field.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ContextUtils
import app.dialog.AddMoreDialog
import util.SizeFactory
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.BenefitsActivity
import com.ellerix.mirrorto.bean.PermissionBean
import com.ellerix.mirrorto.views.AddedServiceView

class BenefitAdapter(val context: BenefitsActivity, private val list: List<PermissionBean>) : RecyclerView.Adapter<BenefitViewHolder>() {

    /**
     * Listeners reach this field with safe calls, so plaint, cancel and the renew paths do nothing
     * until it is assigned. Only the type "5" buy-page path uses context instead.
     */
    var activity: BenefitsActivity? = null

    init {
        lazy {
            AddMoreDialog(context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        return BenefitViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_benefit, parent, false))
    }

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        val bean = list[position]
        holder.nameView.text = bean.permissions_name

        val failureText = bean.failure_time_text
        holder.expiresView.text = failureText

        holder.itemView.setOnClickListener { _ ->
        }

        // One bean goes into three listeners, told apart by kind: 0 for the plaint icon, 1 for
        // cancel, and the two-argument constructor gives 2 for the add-more button.
        val plaintListener = PermissionClickListener(this, bean, 0)
        holder.plaintIcon.setOnClickListener(plaintListener)
        val cancelListener = PermissionClickListener(this, bean, 1)
        holder.cancelView.setOnClickListener(cancelListener)
        val renewListener = PermissionClickListener(bean, this)
        holder.addMoreView.setOnClickListener(renewListener)
        // Type "5" cards never show the status row. Other cards show it only when active. Active
        // cards use color_01224F for the expiry text; inactive ones use color_df6c3b.
        if ("5" == bean.button_type) {
            holder.statusLayout.visibility = View.GONE
            if (bean.isActive) {
                holder.expiresView.setTextColor(ContextUtils.getColor(context, R.color.color_01224F))
                holder.itemView.setBackgroundResource(R.drawable.shape_16_background)
            } else {
                holder.expiresView.setTextColor(ContextUtils.getColor(context, R.color.color_df6c3b))
            }
        } else {
            if (!bean.isActive) {
                holder.statusLayout.visibility = View.GONE
                holder.expiresView.setTextColor(ContextUtils.getColor(context, R.color.color_df6c3b))
            } else {
                holder.itemView.setBackgroundResource(R.drawable.shape_16_background)
                holder.expiresView.setTextColor(ContextUtils.getColor(context, R.color.color_01224F))
                val subStatus = bean.automatically_subscribe
                // "1" shows sub_status_active in colorPrimary and "2" shows sub_status_cancel in
                // colorTextAccent. Any other value, null included, hides the row.
                if ("1" == subStatus) {
                    holder.statusLayout.visibility = View.VISIBLE
                    holder.statusView.text = context.getString(R.string.sub_status_active)
                    holder.statusView.setTextColor(ContextUtils.getColor(context, R.color.colorPrimary))
                } else if ("2" == subStatus) {
                    holder.statusLayout.visibility = View.VISIBLE
                    holder.statusView.text = context.getString(R.string.sub_status_cancel)
                    holder.statusView.setTextColor(ContextUtils.getColor(context, R.color.colorTextAccent))
                } else {
                    holder.statusLayout.visibility = View.GONE
                }


            }
        }
        // Every branch sets all three buttons. Type "0" hides them all. Type "1" shows either the
        // plaint icon (when isGoogleOrApplePay) or cancel. Any other type, "5" included, shows
        // only add-more.
        val buttonType = bean.button_type
        if ("0" == buttonType) {
            holder.addMoreView.visibility = View.GONE
            holder.cancelView.visibility = View.GONE
            holder.plaintIcon.visibility = View.GONE
        } else if ("1" == buttonType) {
            holder.addMoreView.visibility = View.GONE
            if (bean.isGoogleOrApplePay) {
                holder.cancelView.visibility = View.GONE
                holder.plaintIcon.visibility = View.VISIBLE
            } else {
                holder.cancelView.visibility = View.VISIBLE
                holder.plaintIcon.visibility = View.GONE
            }
        } else {
            holder.addMoreView.visibility = View.VISIBLE
            holder.cancelView.visibility = View.GONE
            holder.plaintIcon.visibility = View.GONE
        }
        holder.addMoreView.text = bean.button_text
        val benefit: PermissionBean = list[position]
        // Clearing first stops a recycled holder from stacking an earlier card's views. Then one
        // AddedServiceView is added per self_data entry, then per alone_data entry. Each is full
        // width with a 10 dp top margin and receives the card's pay_channel.
        holder.rootLayout.removeAllViews()
        for (item in benefit.self_data) {
            val serviceView = AddedServiceView(context)
            holder.rootLayout.addView(serviceView)
            serviceView.setData(item, benefit.pay_channel)
            val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            params.topMargin = SizeFactory.dpToPx(context, 10f).toInt()
            serviceView.layoutParams = params
        }
        for (item in benefit.alone_data) {
            val serviceView = AddedServiceView(context)
            holder.rootLayout.addView(serviceView)
            serviceView.setData(item, benefit.pay_channel)
            val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            params.topMargin = SizeFactory.dpToPx(context, 10f).toInt()
            serviceView.layoutParams = params
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }


}
