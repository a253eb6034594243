/*
 * Shows one permission row: a name, an "available" line with the remaining count tinted, and an
 * add-more icon whose click hands the bound bean and pay channel to an AddMoreCallBack. The host
 * must call setData before clicks do anything, since the listener set up in initView reads bean
 * and payChannel, which only setData assigns together.
 */
package com.ellerix.mirrorto.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.PermissionBean

/**
 * 原有权益
 */
class AddedServiceView : ConstraintLayout {

    lateinit var tvName: TextView
    lateinit var tvValue: TextView
    lateinit var ivAddMore: ImageView
    /**
     * Set by setData and null until then, so the add-more click does nothing before the first
     * setData.
     */
    var bean: PermissionBean.ChildPermission? = null
    var addMoreCallBack: AddMoreCallBack? = null
    var payChannel: String? = null

    constructor(mContext: Context) : super(mContext) {
        initView()
    }

    constructor(mContext: Context, mAttributeSet: AttributeSet) : super(
        mContext,
        mAttributeSet
    ) {
        initView()
    }

    /**
     * Called from both constructors; inflating with this as root attaches the layout directly
     * under this ConstraintLayout.
     */
    fun initView() {
        val root = LayoutInflater.from(context).inflate(R.layout.view_added_service, this)
        tvName = root.findViewById(R.id.tv_name)
        tvValue = root.findViewById(R.id.tv_value)
        ivAddMore = root.findViewById(R.id.iv_addMore)

        ivAddMore.setOnClickListener {
            if (bean != null && bean!!.buy_list[0] != null) {
                addMoreCallBack?.showDialog(bean!!, payChannel!!)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setData(data: PermissionBean.ChildPermission, channel: String) {
        payChannel = channel
        bean = data
        tvName.text = data.permissions_name
        val valueText =
            context.getString(R.string.available) + ":" + data.available_text
        // Finds the first occurrence of the remaining count in the built text; e.g. with
        // surplus_num 3 and available_text "3 left", the span covers that "3". If the number is
        // not found, index is -1 and the text stays uncoloured.
        val index =
            valueText.indexOf(data.surplus_num.toString())
        val stringBuilder = SpannableStringBuilder(valueText)
        val foregroundColorSpan =
            ForegroundColorSpan(context.resources.getColor(R.color.color_df6c3b))
        if (index >= 0) {
            stringBuilder.setSpan(
                foregroundColorSpan,
                index,
                index + data.surplus_num.toString().length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        tvValue.text = stringBuilder

        // button_type = 0 不显示 1 显示
        if ("0" == data.button_type) {
            // GONE also removes the icon's space from the layout, not just its drawing.
            ivAddMore.visibility = GONE
        } else {
            ivAddMore.visibility = VISIBLE
        }
    }

    interface AddMoreCallBack {
        fun addMore(
            url: String?,
            permissionId: String?,
            detailId: String?,
            pay_channel: String?,
            skuId: String?
        )

        fun showDialog(data: PermissionBean.ChildPermission, channel: String)
    }
}
