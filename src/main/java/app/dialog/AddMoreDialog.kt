package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter2.AddMoreAdapter
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.BenefitsActivity
import com.ellerix.mirrorto.bean.PermissionBean
import com.ellerix.mirrorto.databinding.DialogAddMoreBinding
import util.SizeFactory

/**
 * Bottom-anchored sheet, 340dp tall and full width, listing items in a three-column grid.
 */
class AddMoreDialog(context: BenefitsActivity) : Dialog(context, R.style.dialog_bottom) {
    val items = ArrayList<PermissionBean.BuyInfo>()
    val binding: DialogAddMoreBinding = DialogAddMoreBinding.inflate(layoutInflater)
    /**
     * The adapter is created on first use and reads the same items list this dialog holds.
     */
    val adapter = lazy { AddMoreAdapter().also { it.items = items } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            // dpToPx converts for the current density, so 340dp is 680px at density 2.0.
            it.attributes.height = SizeFactory.dpToPx(it.context, 340F).toInt()
            it.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        }

        binding.recycleView.layoutManager = GridLayoutManager(context, 3)
        binding.recycleView.adapter = adapter.value
        // Choosing an item closes the sheet and then starts payment for that item's productId
        // (a one-time purchase, sku type 1, as addMore's Google path). The dialog's own context is
        // the theme wrapper; the activity it was made with is its owner.
        adapter.value.listener = { item ->
            dismiss()
            (ownerActivity as BenefitsActivity).goGooglePay(item.sku_id, 1)
        }

        // Buy only dismisses here; purchases start from the item listener.
        binding.tvBuy.setOnClickListener {
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }
}
