/*
 * Collects a feedback message and a contact email, and keeps the submit button enabled only while
 * both fields have text. On submit, the activity signs the two values and passes them to
 * FeedbackViewModel, with onSendResult as the callback that reports the outcome. Leaving with a
 * non-empty message opens a confirmation dialog, and only its confirm action closes the screen.
 * The dialog is dismissed in onDestroy if it is still open.
 */
package com.ellerix.mirrorto.activity

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.session.UserSession
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.ActivityFeedbackBinding
import com.ellerix.mirrorto.vm.FeedbackViewModel
import crypto.SignUtils
import app.dialog.BackDialog
import app.dialog.ConfirmCancelCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.NetworkUtils
import java.util.Locale

class FeedbackActivity : BasicActivity<ActivityFeedbackBinding>() {

    private val mainVm by lazy { ViewModelProvider(this)[FeedbackViewModel::class.java] }
    /**
     * Created on first use. Cancel leaves the activity open.
     */
    private val backDialog by lazy {
        BackDialog(this, object : ConfirmCancelCallback {
            override fun confirm() {
                finish()
            }

            override fun cancel() {
            }
        })
    }

    override fun getViewBinding(): ActivityFeedbackBinding =
        ActivityFeedbackBinding.inflate(layoutInflater)

    private fun checkSubmit() {
        val content = mBinding.etContent.text.toString()
        val email = mBinding.etEmail.text.toString()
        // Whitespace-only text counts as non-empty, so it also enables the button.
        mBinding.btnSubmit.isEnabled = content.isNotEmpty() && email.isNotEmpty()
    }

    override fun initView() {
        setTranslucentStatus()
        // Runs before the watchers are attached, so the email prefill below does not re-run this
        // check; the button state updates on the next edit of either field.
        checkSubmit()

        if (UserSession.isLoggedIn()) {
            mBinding.etEmail.setText(UserSession.getEmail())
        }

        mBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkSubmit()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        mBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkSubmit()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        mBinding.btnSubmit.setOnClickListener {
            // The connectivity check comes before showLoading, so an offline tap never shows the
            // loader.
            if (!NetworkUtils.isConnected()) {
                toast("Failed to send, please try again")
                return@setOnClickListener
            }

            showLoading()
            // The signature covers the same content and email strings that are sent; note that
            // submitFeedback takes the email first.
            val k =
                genSin(mBinding.etContent.text.toString(), mBinding.etEmail.text.toString())
            mainVm.submitFeedback(
                mBinding.etEmail.text.toString(),
                mBinding.etContent.text.toString(),
                k,
                ::onSendResult
            )
        }

        mBinding.ivBack.setOnClickListener {
            // Only the message field decides whether to ask for confirmation; a filled email alone
            // exits directly.
            if (mBinding.etContent.text.isNotEmpty()) {
                backDialog.show()
            } else {
                finish()
            }
        }
    }

    private fun onSendResult(code: Int, msg: String?) {
        hideLoading()
        // A code of 1 with a non-null message, or any code other than 0 or 1, only hides the
        // loader and shows no toast.
        if (code == 1 && msg == null) {
            toast(getString(R.string.send_success))
            delayRun(2000) { finish() }
        } else if (code == 0) {
            Log.d("TAG", "initView: msg = $msg")
            // One exact server message text is mapped to the localized invalid-email string; every
            // other code-0 message gets the generic failure text.
            if (msg == "客户邮箱格式不正确") {
                toast(getString(R.string.login_email_valid))
            } else {
                toast(getString(R.string.send_failed))
            }

        }
    }

    /**
     * The job belongs to lifecycleScope, so it is cancelled if the activity is destroyed before
     * the delay ends.
     */
    private fun delayRun(timeMillis: Long, invoke: () -> Unit): Job =
        lifecycleScope.launch(Dispatchers.Default) {
            delay(timeMillis)
            invoke()
        }

    override fun onBackPressed() {
        if (mBinding.etContent.text.isNotEmpty()) {
            // Prevents a second show while the dialog is already open.
            if (!backDialog.isShowing) {
                backDialog.show()
            }
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading backDialog here creates it if it was never used; dismissing an open dialog
        // avoids leaking its window past the activity.
        if (backDialog.isShowing) {
            backDialog.dismiss()
        }
    }

    // Signs the request parameters and returns the digest in upper case
    private fun genSin(content: String, email: String): String {
        var sign = ""
        // Parameters go in alphabetical key order, followed by the key entry. Values are appended
        // as typed, without URL encoding.
        var query = "content="
        query += content
        query += "&customer_email="
        query += email
        query += "&pid=YOUR_PRODUCT_ID"
        query += "&product_name=mirrorto_android"
        query += "&question_type_name=feedback"
        query += "&title=Feedback"
        query += "&key=YOUR_FEEDBACK_SIGN_KEY"

        // If hashing throws, sign stays empty and an empty string is returned.
        try {
            sign = SignUtils.toHexDigest(query.toByteArray())

        } catch (ignored: Exception) {
        }
        // Locale.ROOT keeps the hex letters A–F stable under any device locale.
        sign = sign.uppercase(Locale.ROOT)
        return sign
    }
}
