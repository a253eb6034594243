/*
 * Shows a screen where a user arriving from a Google or Facebook sign-in enters a password for an
 * existing account; the photo URL, username, provider and email come from Intent extras. The
 * password field is cut to 16 characters, enables OK from 6 characters, and shows at most one
 * validation tip when it loses focus. Pressing OK sends the shown email, the password and the
 * stored third-party login state to CheckExistAccountPwdViewModel. Its signInResult codes then
 * show or hide loading, show tips or toasts, or move on to BindEmailActivity.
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
import com.ellerix.mirrorto.databinding.ActivityCreateAccountBinding
import com.ellerix.mirrorto.vm.BaseViewModel
import com.ellerix.mirrorto.vm.CheckExistAccountPwdViewModel
import com.ellerix.mirrorto.vm.LoginViewModel
import app.config.constants.AppConstants
import app.mirror.task.LoginState
import app.session.UserSession

class CreateAccountActivity : BasicActivity<ActivityCreateAccountBinding>(), View.OnFocusChangeListener {

    private val mLoginViewModel: LoginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }
    private val mCheckExistAccountPwdVM: CheckExistAccountPwdViewModel by lazy { ViewModelProvider(this)[CheckExistAccountPwdViewModel::class.java] }

    private var photoUrl: String? = null
    private var username: String? = null
    private var provider: String? = null

    override fun getViewBinding(): ActivityCreateAccountBinding {
        return ActivityCreateAccountBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setTranslucentStatus()

        mBinding.ivBack.setOnClickListener {
            finish()
        }
        photoUrl = intent.getStringExtra("photo_url")
        username = intent.getStringExtra("username")
        provider = intent.getStringExtra("provider")
        var email = intent.getStringExtra("email")

        // The provider icon is set only for the Google and Facebook sources; any other value, or
        // null, leaves ivProvider unchanged.
        if (provider == AppConstants.googleSource){
            Glide.with(mBinding.ivProvider).load(R.drawable.ic_google).into(mBinding.ivProvider)
        }else if (provider == AppConstants.facebookSource){
            Glide.with(mBinding.ivProvider).load(R.drawable.ic_facebook).into(mBinding.ivProvider)
        }
        if (photoUrl.isNullOrEmpty()){
            Glide.with(mBinding.ivHeader).load(R.drawable.ic_avatar).into(mBinding.ivHeader)
        }else{
            // The remote photo gets 10-pixel rounded corners, and the default avatar is shown
            // while it loads and if loading fails.
            val options = RequestOptions.bitmapTransform(RoundedCorners(10))
            options.error(R.drawable.ic_avatar)
            options.placeholder(R.drawable.ic_avatar)
            Glide.with(mBinding.ivHeader).load(photoUrl ?: "")
                .apply(options)
                .into(mBinding.ivHeader)
        }
        mBinding.tvName.text = username
        mBinding.tvEmail.text = email

        initListener()

        // Result codes posted by the view model
        mCheckExistAccountPwdVM.signInResult.observe(this) {
            when (it.type) {
                -1 -> toast(getString(R.string.not_network))
                352 -> showLoading()
                368 -> hideLoading()
                // The tip text for this code comes from the result's stringRes, not from a fixed
                // resource.
                409 -> updateTipTvShow(mBinding.tvPwdTip, mBinding.etPwd, it.stringRes)

                // Both 462 and 464 pass the same photo, username and provider extras to
                // BindEmailActivity and finish this screen, so Back does not return here.
                462 -> {
                    toast("The member account has been linked to another Google account")
                    val intent = Intent(this, BindEmailActivity::class.java)
                    intent.putExtra("photo_url", photoUrl)
                    intent.putExtra("username", username)
                    intent.putExtra("provider", provider)
                    startActivity(intent)
                    finish()
                }
                // Unlike 462 and 464, codes 465 and 467 only show a toast and keep the user on
                // this screen.
                465 -> {
                    toast("The current Google account is already bound to another member account")
                }

                464 -> {
                    toast("The member account has been linked to another Facebook account")
                    val intent = Intent(this, BindEmailActivity::class.java)
                    intent.putExtra("photo_url", photoUrl)
                    intent.putExtra("username", username)
                    intent.putExtra("provider", provider)
                    startActivity(intent)
                    finish()
                }
                467 -> {
                    toast("The current Facebook account is already bound to another member account")
                }
                461 -> {
                    toast("some error,please try again!")
                }
                512 -> finish()
            }
        }
        // Sets the starting button state: the field starts empty here, so length 0 is below 6 and
        // OK is disabled.
        checkPwdEnable()
    }

    private fun checkPwdEnable(): Boolean {
        // The elvis operator binds tighter than the comparison, so this reads as (length or 0) >=
        // 6; a null text counts as length 0.
        return if (mBinding.etPwd.text?.length ?: 0 >= 6) {
            mBinding.tvOk.isEnabled = true
            true
        } else {
            mBinding.tvOk.isEnabled = false
            false
        }
    }

    private fun initListener() {
        mBinding.etPwd.onFocusChangeListener = this
        mBinding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Pasting 20 characters keeps the first 16. The setText call fires this watcher
                // again with length 16, which fails the > 16 test, so it does not loop.
                if (s?.length ?: 0 > 16) {
                    mBinding.etPwd.setText(s!!.toString().substring(0, 16))
                    // setText puts the cursor back at the start, so this moves it to the end of
                    // the shortened text.
                    mBinding.etPwd.setSelection(mBinding.etPwd.length())
                }
                // Any edit clears a tip shown earlier, and the button state is checked again after
                // each change.
                updateTipTvHide(mBinding.tvPwdTip, mBinding.etPwd)
                checkPwdEnable()
            }
        })


        mBinding.tvOk.setOnClickListener {
            // The length is checked again here so a click never sends a password shorter than 6
            // characters.
            if (!checkPwdEnable()) {
                return@setOnClickListener
            }
            // The email is read from tvEmail, which holds the email extra set in initView.
            val mail = mBinding.tvEmail.text.toString()
            val pwd = mBinding.etPwd.text.toString()
            mCheckExistAccountPwdVM.checkExistAccount(mail, pwd, UserSession.getThirdLoginInfo().state)
        }

        // This is the same hand-off to BindEmailActivity as codes 462 and 464, but the user starts
        // it and no toast is shown.
        mBinding.tvOther.setOnClickListener {
            val intent = Intent(this, BindEmailActivity::class.java)
            intent.putExtra("photo_url", photoUrl)
            intent.putExtra("username", username)
            intent.putExtra("provider", provider)
            startActivity(intent)
            finish()
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v == mBinding.etPwd) {
            mBinding.etPwd.onFocusChange(hasFocus)
            // These checks run only when the field loses focus, in order: empty, then special
            // characters, then general validity. The first failure shows a tip and stops, so
            // at most one message is shown.
            if (!hasFocus && mBinding.etPwd.text.isNullOrEmpty()) {
                updateTipTvShow(mBinding.tvPwdTip, mBinding.etPwd, R.string.enter_psw)
                return
            }

            if (!hasFocus && !mLoginViewModel.isPwdSpecialValid(mBinding.etPwd.text)) {
                updateTipTvShow(mBinding.tvPwdTip, mBinding.etPwd, R.string.psw_contans_special)
                return
            }

            if (!hasFocus && !BaseViewModel.isValidText(mBinding.etPwd.text)) {
                updateTipTvShow(mBinding.tvPwdTip, mBinding.etPwd, R.string.login_pwd_valid)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any loading indicator that code 352 may have left showing if the screen closes
        // before code 368 arrives.
        hideLoading()
    }
}
