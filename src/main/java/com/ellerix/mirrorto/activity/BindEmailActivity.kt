/*
 * Collects an email to bind to a social-login account: it shows the provider, avatar and name from
 * the intent, and enables OK only while the field is non-empty. Submitting passes the email with
 * AppConstants.defaultSource to BindEmailViewModel. Its emailCheckResult LiveData drives the
 * screen by type code: -412 shows a field tip, -1 a no-network toast, 352 and 368 show and hide
 * loading, 410 opens CreateAccountActivity, and 412 opens either CheckExistAccountPwdActivity or
 * BindAnotherEmailActivity. Each navigation forwards the profile extras plus the typed email and
 * finishes this activity. Losing focus on an empty field posts a -412 state straight into the same
 * LiveData.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.ActivityBindEmailBinding
import com.ellerix.mirrorto.vm.BindEmailViewModel
import app.config.constants.AppConstants
import app.mirror.task.EmailCheckState

class BindEmailActivity : BasicActivity<ActivityBindEmailBinding>(), View.OnFocusChangeListener {

    override fun getViewBinding() = ActivityBindEmailBinding.inflate(layoutInflater)

    /**
     * Created lazily through ViewModelProvider, so the ViewModel is scoped to this activity and is
     * first built when initView registers the observer.
     */
    private val mBindEmailVM by lazy { ViewModelProvider(this)[BindEmailViewModel::class.java] }

    override fun initView() {
        //配置状态栏
        setTranslucentStatus()
        // get data from intent
        val photoUrl: String = intent.getStringExtra("photo_url") ?: ""
        // Missing extras become "", so later isEmpty checks and putExtra calls never see null.
        val username: String = intent.getStringExtra("username") ?: ""
        val provider: String = intent.getStringExtra("provider") ?: ""

        // 显示provider
        if (provider == AppConstants.googleSource) {
            Glide.with(mBinding.ivProvider).load(R.drawable.ic_google).into(mBinding.ivProvider)
        } else if (provider == AppConstants.facebookSource) {
            Glide.with(mBinding.ivProvider).load(R.drawable.ic_facebook).into(mBinding.ivProvider)
        }

        if (photoUrl.isEmpty()) {
            Glide.with(mBinding.ivHeader).load(R.drawable.ic_avatar).into(mBinding.ivHeader)
        } else {
            val requestOptions = RequestOptions().transform(RoundedCorners(10))
            requestOptions.error(R.drawable.ic_avatar)
            requestOptions.placeholder(R.drawable.ic_avatar)
            Glide.with(mBinding.ivHeader).load(photoUrl).apply(requestOptions)
                .into(mBinding.ivHeader)
        }

        mBinding.tvName.text = username
        initListener()
        mBinding.tvOk.setOnClickListener { submitEmail(it) }
        mBinding.ivBack.setOnClickListener { onBackClick(it) }
        // The email forwarded by 410 and 412 is read from etEmail when the result arrives, not
        // when it was submitted.
        mBindEmailVM.emailCheckResult.observe(
            this
        ) { emailCheckState: EmailCheckState ->
            when (emailCheckState.type) {
                -412 ->                     //参数校验不通过
                    updateTipTvShow(
                        mBinding.tvEmailTip, mBinding.etEmail, emailCheckState.stringRes
                    )

                -1 -> toast(getString(R.string.not_network)) //无网络
                352 -> showLoading()
                368 -> hideLoading()
                410 -> {
                    val intent = Intent(this, CreateAccountActivity::class.java)
                    intent.putExtra("photo_url", photoUrl)
                    intent.putExtra("username", username)
                    intent.putExtra("provider", provider)
                    intent.putExtra("email", mBinding.etEmail.text.toString())
                    startActivity(intent)
                    finish()
                }

                412 -> {
                    // A 412 state without a bean is treated like a network failure, and the user
                    // stays on this screen.
                    val checkEmailRegister = emailCheckState.bean
                    if (checkEmailRegister == null) {
                        toast(getString(R.string.not_network))
                        return@observe
                    }
                    // The bean's isHas_bind_provider flag picks the branch: false goes to the
                    // existing-account password check, true goes to BindAnotherEmailActivity,
                    // which displays the email extra.
                    if (!checkEmailRegister.isHas_bind_provider) {
                        val intentCheck = Intent(this, CheckExistAccountPwdActivity::class.java)
                        intentCheck.putExtra("photo_url", photoUrl)
                        intentCheck.putExtra("username", username)
                        intentCheck.putExtra("provider", provider)
                        intentCheck.putExtra("email", mBinding.etEmail.text.toString())
                        startActivity(intentCheck)
                        finish()
                    } else {
                        val intent = Intent(this, BindAnotherEmailActivity::class.java)
                        intent.putExtra("photo_url", photoUrl)
                        intent.putExtra("username", username)
                        intent.putExtra("provider", provider)
                        intent.putExtra("email", mBinding.etEmail.text.toString())
                        startActivity(intent)
                        finish()
                    }
                }
            }
        }
        // afterTextChanged only runs on edits, so this first call sets the OK button state for the
        // initial (usually empty) field.
        checkEmail()
    }

    private fun initListener() {
        mBinding.etEmail.onFocusChangeListener = this
        mBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Calling setText re-enters afterTextChanged with the spaces removed, which then takes
            // the else branch. For example, "a b@c" becomes "ab@c", and the second pass hides the
            // tip and re-checks. setSelection moves the cursor to the end after the replacement.
            override fun afterTextChanged(s: Editable?) {
                //editText输入空格全部替换为空
                if (s != null && s.contains(' ', true)) {
                    mBinding.etEmail.setText(s.toString().replace(" ", ""))
                    mBinding.etEmail.setSelection(mBinding.etEmail.length())
                } else {
                    updateTipTvHide(mBinding.tvEmailTip, mBinding.etEmail)
                    checkEmail()
                }
            }
        })
    }

    /**
     * Only a blur with empty text reports an error. It reuses the observer's -412 path with the
     * enter_email string, so the tip is shown the same way as ViewModel validation errors.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v == mBinding.etEmail) {
            if (!hasFocus && (mBinding.etEmail.text == null || mBinding.etEmail.text?.isEmpty() == true)) {
                mBindEmailVM.emailCheckResult.setValue(EmailCheckState(-412, R.string.enter_email, null))
            }
        }
    }

    fun submitEmail(view: View) {
        //如果页面UI显示不能点击（说明输入的参数校验不通过），这里就return
        if (!checkEmail()) return
        // The source sent is always defaultSource, not the provider read from the intent.
        mBindEmailVM.postEmailCheckResult(mBinding.etEmail.text.toString(), AppConstants.defaultSource)
    }

    /**
     * Enables or disables tvOk as a side effect, besides returning whether the field has any text.
     */
    private fun checkEmail(): Boolean {
        val success = mBinding.etEmail.text != null && mBinding.etEmail.text!!.isNotEmpty()
        mBinding.tvOk.isEnabled = success
        return success
    }


    fun onBackClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a loading view opened by type 352 if the activity is destroyed before 368
        // arrives.
        hideLoading()
    }
}
