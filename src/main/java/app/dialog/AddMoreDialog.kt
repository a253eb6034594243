package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter2.AddMoreAdapter
import app.util.SizeFactory
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.BenefitsActivity
import com.ellerix.mirrorto.databinding.DialogAddMoreBinding

/**
 * Bottom-anchored sheet, 340dp tall and full width, listing items in a three-column grid.
 */
class AddMoreDialog(context: BenefitsActivity) : Dialog(context, R.style.dialog_bottom) {
    val items = ArrayList<PriceBean>()
    val binding: DialogAddMoreBinding = DialogAddMoreBinding.inflate(layoutInflater)
    /**
     * The adapter is created on first use and reads the same items list this dialog holds.
     */
    val adapter = lazy { AddMoreAdapter(context, items) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            // dpToPx converts for the current density, so 340dp is 680px at density 2.0.
            it.attributes.height = SizeFactory.dpToPx(it.context, 340F)
            it.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        }

        binding.recycleView.layoutManager = GridLayoutManager(context, 3)
        binding.recycleView.adapter = adapter.value
        // Choosing an item closes the sheet and then starts payment for that item's productId.
        adapter.value.listener = { item ->
            dismiss()
            (context as BenefitsActivity).payWithProduct(item.productId)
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
