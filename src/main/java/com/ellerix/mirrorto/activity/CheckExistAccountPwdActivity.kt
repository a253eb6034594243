/*
 * Screen where the user enters the password for an account identified by an email from the
 * launching intent, and then signs in with the third-party login state kept in UserSession.
 * initView reads the extras and fills in the name, email, avatar and provider icon, then wires the
 * listeners and observers. Typing caps the password at 16 characters and enables OK at 6 or more;
 * OK calls verifyAccountPwd. Result type 512 on accountExistsResult triggers checkExistAccount,
 * and signInResult either finishes the screen or forwards to BindEmailActivity. Both observers
 * show loading and no-network feedback with the same type codes.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import app.config.constants.AppConstants
import app.session.UserSession
import app.mirror.task.LoginState
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.ActivityCheckExistAccountPwdBinding
import com.ellerix.mirrorto.vm.BaseViewModel
import com.ellerix.mirrorto.vm.CheckExistAccountPwdViewModel
import com.ellerix.mirrorto.vm.LoginViewModel
import java.util.regex.Pattern

class CheckExistAccountPwdActivity : BasicActivity<ActivityCheckExistAccountPwdBinding>(),
    View.OnFocusChangeListener {

    private val mCheckExistAccountPwdVM: CheckExistAccountPwdViewModel by lazy {
        ViewModelProvider(this)[CheckExistAccountPwdViewModel::class.java]
    }

    private var photoUrl: String? = null
    private var username: String? = null
    private var provider: String? = null

    override fun getViewBinding(): ActivityCheckExistAccountPwdBinding {
        return ActivityCheckExistAccountPwdBinding.inflate(layoutInflater)
    }

    private fun checkPwdEnable(): Boolean {
        // Elvis binds tighter than >=, so this reads (length ?: 0) >= 6: null text counts as 0,
        // and 5 characters disables OK while 6 enables it. The button state is set here as a side
        // effect, so every caller also refreshes OK.
        val isPwdLengthValid = mBinding.etPwd.text?.length ?: 0 >= 6
        mBinding.tvOk.isEnabled = isPwdLengthValid
        return isPwdLengthValid
    }

    private fun initListener() {
        mBinding.etPwd.onFocusChangeListener = this
        mBinding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // setText fires afterTextChanged again, but the second pass sees exactly 16
                // characters and skips this branch, so there is no loop; a 20-character paste ends
                // up as its first 16.
                if (s != null && s.length > 16) {
                    mBinding.etPwd.setText(s.toString().substring(0, 16))
                    // setText moves the cursor back to the start, so it is placed after the last
                    // character again.
                    mBinding.etPwd.setSelection(mBinding.etPwd.length())
                }
                // Any edit hides the password tip, which then comes back only through focus loss
                // or a 409 result.
                updateTipTvHide(mBinding.tvPwdTip, mBinding.etPwd)
                checkPwdEnable()
            }

        })
        mBinding.tvOk.setOnClickListener {
            // Checked again on click, so a tap on OK does nothing while the password is shorter
            // than 6 characters.
            if (!checkPwdEnable()) {
                return@setOnClickListener
            }
            val email = mBinding.tvEmail.text.toString()
            val pwd = mBinding.etPwd.text.toString()
            mCheckExistAccountPwdVM.verifyAccountPwd(email, pwd)
        }
    }

    private fun initObserver() {
        // Read once when the observers are set up; initView sets tvEmail before calling this, so
        // it holds the email from the intent.
        val email = mBinding.tvEmail.text.toString()
        // -1: no network, 352: loading, 368: loading finished, 409: password tip, 512: password accepted
        mCheckExistAccountPwdVM.accountExistsResult.observe(this, {
            when (it.type) {
                -1 -> {
                    toast(getString(R.string.not_network))
                }
                352 -> {
                    showLoading()
                }
                368 -> {
                    hideLoading()
                }
                512 -> {
                    val pwd = mBinding.etPwd.text.toString()
                    // Only after the password is accepted is the second request made, combining it
                    // with the stored third-party login state.
                    mCheckExistAccountPwdVM.checkExistAccount(
                        email,
                        pwd,
                        UserSession.getThirdLoginInfo().state
                    )
                }
                409 -> {
                    // The tip text comes from the result's stringRes rather than a fixed string.
                    updateTipTvShow(mBinding.tvPwdTip, mBinding.etPwd, it.stringRes)
                }
            }
        })
        // 461..467: sign-in failures, the binding ones continue on the bind email screen
        mCheckExistAccountPwdVM.signInResult.observe(this){
            when(it.type){
                -1 -> {
                    toast(getString(R.string.not_network))
                }
                352 -> {
                    showLoading()
                }
                368 -> {
                    hideLoading()
                }
                512 -> {
                    // Successful sign-in just closes this screen; any code not listed here is
                    // ignored.
                    finish()
                }
                461 -> {
                    toast("some error,please try again!")
                }
                467 -> {
                    toast("The facebook account has bound other account!")
                    // Codes 467, 462, 464 and 465 each pass the same three extras to
                    // BindEmailActivity and close this screen; the email is not forwarded.
                    val intent = Intent(this@CheckExistAccountPwdActivity, BindEmailActivity::class.java)
                    intent.putExtra("photo_url", photoUrl)
                    intent.putExtra("username", username)
                    intent.putExtra("provider", provider)
                    startActivity(intent)
                    finish()
                }
                462 ->{
                    toast("The email has bound the google account!")
                    val intent = Intent(this@CheckExistAccountPwdActivity, BindEmailActivity::class.java)
                    intent.putExtra("photo_url", photoUrl)
                    intent.putExtra("username", username)
                    intent.putExtra("provider", provider)
                    startActivity(intent)
                    finish()
                }
                464 -> {
                    toast("The email has bound the facebook account!")
                    val intent = Intent(this@CheckExistAccountPwdActivity, BindEmailActivity::class.java)
                    intent.putExtra("photo_url", photoUrl)
                    intent.putExtra("username", username)
                    intent.putExtra("provider", provider)
                    startActivity(intent)
                    finish()
                }
                465 ->{
                    toast("The google account has bound other account!")
                    val intent = Intent(this@CheckExistAccountPwdActivity, BindEmailActivity::class.java)
                    intent.putExtra("photo_url", photoUrl)
                    intent.putExtra("username", username)
                    intent.putExtra("provider", provider)
                    startActivity(intent)
                    finish()
                }
            }
        }
        // Runs once at startup so OK starts disabled while the field is empty.
        checkPwdEnable()
    }
    private val mLoginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }


    override fun initView() {
        setTranslucentStatus()
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        // A missing or empty extra becomes "", so later comparisons and putExtra calls never see
        // null.
        photoUrl = if (TextUtils.isEmpty(intent.getStringExtra("photo_url"))) {
            ""
        } else {
            intent.getStringExtra("photo_url")!!
        }
        username = if (TextUtils.isEmpty(intent.getStringExtra("username"))) {
            ""
        } else {
            intent.getStringExtra("username")!!
        }
        provider = if (TextUtils.isEmpty(intent.getStringExtra("provider"))) {
            ""
        } else {
            intent.getStringExtra("provider")!!
        }
        val email = if (TextUtils.isEmpty(intent.getStringExtra("email"))) {
            ""
        } else {
            intent.getStringExtra("email")
        }
        mBinding.tvName.text = username
        mBinding.tvEmail.text = email
        // Any other provider value, including "", leaves the provider icon unchanged.
        if (provider == AppConstants.googleSource) {
            Glide.with(mBinding.ivProvider)
                .load(R.drawable.ic_google)
                .into(mBinding.ivProvider)
        } else if (provider == AppConstants.facebookSource) {
            Glide.with(mBinding.ivProvider)
                .load(R.drawable.ic_facebook)
                .into(mBinding.ivProvider)
        }
        if (!photoUrl.isNullOrEmpty()) {
            // If the remote image fails or is still loading, the default avatar is shown; the
            // loaded image gets rounded corners with radius 10.
            Glide.with(mBinding.ivHeader)
                .load(photoUrl ?: "").error(R.drawable.ic_avatar)
                .placeholder(R.drawable.ic_avatar)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))
                .into(mBinding.ivHeader)

        } else {
            Glide.with(mBinding.ivHeader)
                .load(R.drawable.ic_avatar)
                .into(mBinding.ivHeader)
        }
        initListener()
        initObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a loading indicator that may still be showing if the screen is destroyed
        // before a 368 result arrives.
        hideLoading()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v) {
            mBinding.etPwd -> {
                mBinding.etPwd.onFocusChange(hasFocus)
                // Checks run only when focus leaves the field, in this order: empty, disallowed
                // characters, then isValidText. The first failure shows its tip and returns, so
                // only one tip is shown at a time.
                if (!hasFocus && mBinding.etPwd.text.isNullOrEmpty()) {
                    // The tip is shown directly under the password field.
                    updateTipTvShow(mBinding.tvPwdTip, mBinding.etPwd, R.string.enter_psw)
                    return
                }
                // Allows one or more ASCII letters, digits or listed punctuation characters; for
                // example, "abc def" fails because a space is not in the set.
                if (!hasFocus && !Pattern.compile("[a-zA-Z0-9\\[\\]!\"#\$%&'()*+,-./:;<=>?@\\\\^_`{|}~]+\$")
                        .matcher(mBinding.etPwd.text).matches()
                ) {
                    updateTipTvShow(mBinding.tvPwdTip, mBinding.etPwd, R.string.psw_contans_special)
                    return
                }
                if (!hasFocus && !BaseViewModel.isValidText(
                        mBinding.etPwd.text
                    )
                ) {
                    updateTipTvShow(mBinding.tvPwdTip, mBinding.etPwd, R.string.login_pwd_valid)
                    return
                }
            }
        }
    }
}
