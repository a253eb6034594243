package app.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ellerix.mirrorto.databinding.DialogUpdateBinding

/**
 * Tells of a newer version (the caller fills tvVersion and tvWhatNews); the button opens the app's
 * Play Store page, the close icon only dismisses.
 */
class UpdateDialog(context: Context) : BaseDialog<DialogUpdateBinding>(context) {
    override fun createBinding(): DialogUpdateBinding =
        DialogUpdateBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btAgree.setOnClickListener {
            dismiss()
            context.openStorePage()
        }
    }
}

/** Opens this app's page in the Play Store app; without that app there is nothing to open. */
fun Context.openStorePage() {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
    intent.setPackage("com.android.vending")
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
