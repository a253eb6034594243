/*
 * Email-entry dialog that passes a well-formed address to cb. Editing hides the error tip. Send
 * either shows the tip or closes the dialog and then calls cb.
 */
package app.dialog

import android.content.Context
import android.util.Patterns
import android.view.View
import androidx.core.widget.addTextChangedListener
import app.session.UserSession
import com.ellerix.mirrorto.databinding.DialogSendEmailBinding

class SendEmailDialog(
    context: Context,
    val cb: (String) -> Unit
) : BaseDialog<DialogSendEmailBinding>(context) {

    override fun createBinding(): DialogSendEmailBinding {
        return DialogSendEmailBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.etEmail.addTextChangedListener {
            binding.tvEmailTip.visibility = View.GONE
            binding.tvSend.isEnabled =
                !it.isNullOrEmpty()
        }
        binding.tvSend.setOnClickListener {
            val email = binding.etEmail.text.toString()
            // Input such as "abc" fails the match and keeps the dialog open with the tip shown.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                binding.tvEmailTip.visibility = View.VISIBLE
            } else {
                dismiss()
                cb(email)
            }
        }
    }

    /**
     * Resets on every show, after super.show has run onCreate on first display. Logged-in users
     * get their session email and others get an empty field. Send is then enabled only if that
     * text is non-empty.
     */
    override fun show() {
        super.show()
        if (UserSession.isLoggedIn()) {
            binding.etEmail.setText(UserSession.getEmail())
        } else {
            binding.etEmail.setText("")
        }
        binding.tvEmailTip.visibility = View.GONE
        binding.tvSend.isEnabled = !binding.etEmail.text.isNullOrEmpty()
    }
}
