/*
 * Drives a screen that switches between email sign-in and account creation, and also starts
 * third-party login. Field watchers and focus handlers check the input and post LoginState values
 * to the view model's loginResult; one observer in initView turns those codes into field tips,
 * loading indicators, navigation or closing the screen. mIsLoginState is the shared mode flag:
 * onSignInState sets it, and both checkSignUp and the focus checks read it. The button label, set
 * by the same mode switch, decides which login coroutine onLoginButtonClick launches. Third-party
 * results come back through the ThirdLoginCallback methods and feed the same view model.
 */
package com.ellerix.mirrorto.activity

import logging.Logger
import app.common.ColoredClickableSpan
import app.common.EventReporter
import app.common.ThirdLoginCallback
import app.common.ThirdLoginManager
import app.common.SourceInfoLauncher
import app.config.constants.AppConstants
import app.config.constants.EventKeys
import app.mirror.task.LoginState
import app.mirror.task.loginWithEmailCoroutine
import app.mirror.task.loginWithPasswordCoroutine
import app.session.UserSession
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.ThirdLoginBean
import com.ellerix.mirrorto.databinding.ActivityLoginBinding
import com.ellerix.mirrorto.vm.BaseViewModel
import com.ellerix.mirrorto.vm.LoginViewModel
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.text.Regex
import kotlinx.coroutines.launch
import network.NetworkUtils

/**
 * 登录页面
 */
class LoginActivity : BasicActivity<ActivityLoginBinding>(), View.OnFocusChangeListener,
    ThirdLoginCallback {
    /**
     * True while the sign-in layout is shown and false for account creation; only onSignInState
     * writes it.
     */
    private var mIsLoginState = false
    /**
     * Starts false and is read only in the success branch, where true also opens
     * ConnectStatusActivity before the screen closes.
     */
    private var mIsShowSKIP = false
    /**
     * Lazy, so the manager is built on first use; this activity is passed as both the host and the
     * callback that receives onThirdLoginSuccess and onThirdLoginFail.
     */
    private val thirdLoginManager by lazy { ThirdLoginManager(this, this) }
    /**
     * The view model is scoped to this activity, so the observer and the login coroutines share
     * one loginResult.
     */
    private val mLoginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }

    override fun initView() {
        binding.ivFacebook.setOnClickListener { v -> onThirdLoginClick(v) }
        getTrackInfo()
        binding.ivGoogle.setOnClickListener { v -> onGoogleLoginClick(v) }
        binding.cbCheck.isChecked = false
        setTranslucentStatus()
        binding.tvSkip.visibility = View.GONE
        binding.ivBack.visibility = View.VISIBLE
        binding.tvSkip.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvSkip.setOnClickListener { v: View -> onSkipClick(v) }
        // Every LoginState posted by the field checks, the click handler or the login coroutines
        // ends here; codes not listed fall into the empty else branch.
        mLoginViewModel.loginResult.observe(this, Observer { loginState: LoginState ->
            when (loginState.type) {
                352 -> showLoading()
                368 -> hideLoading()
                -1 -> {
                    toast(getString(R.string.not_network))
                }
                -100 -> {
                    // 跳转到绑定邮箱界面
                    this.startActivity(Intent(this@LoginActivity, ConnectStatusActivity::class.java))
                    // This reads the third-party info saved by onThirdLoginSuccess, so the save
                    // there must come before the view model call that leads to this code.
                    val temp = UserSession.getThirdLoginInfo()
                    Log.e(TAG, "initView email:${temp.email} ")

                    // BindEmailActivity is started after ConnectStatusActivity, so it sits on top
                    // and ConnectStatusActivity shows once it closes.
                    val intent = Intent(this@LoginActivity, BindEmailActivity::class.java)
                    intent.putExtra("photo_url", temp.head_photo)
                    intent.putExtra("username", temp.username)
                    intent.putExtra("provider", AppConstants.defaultSource)
                    this.startActivity(intent)
                    finish()
                }
                // The success code closes the screen with RESULT_OK, which returns to the caller
                // of toLogin or toRegister through startActivityForResult.
                512 -> {
                    // 埋点
                    when (mLoginViewModel.loginAttempts.get()) {
                        0 -> EventReporter.reportEvent(
                            this,
                            EventKeys.LOGIN,
                            mapOf(EventKeys.LOGIN to EventKeys.PARAM_LOGIN_SUCCESS_FIRST)
                        )
                        1 -> EventReporter.reportEvent(
                            this,
                            EventKeys.LOGIN,
                            mapOf(EventKeys.LOGIN to EventKeys.PARAM_LOGIN_SUCCESS_SECOND)
                        )
                        2 -> EventReporter.reportEvent(
                            this,
                            EventKeys.LOGIN,
                            mapOf(EventKeys.LOGIN to EventKeys.PARAM_LOGIN_SUCCESS_THIRD)
                        )
                        3 -> EventReporter.reportEvent(
                            this,
                            EventKeys.LOGIN,
                            mapOf(EventKeys.LOGIN to EventKeys.PARAM_LOGIN_SUCCESS_OVER)
                        )
                    }
                    if (mIsShowSKIP) {
                        val intent = Intent(this, ConnectStatusActivity::class.java)
                        startActivity(intent)
                    }
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                // Codes 412 and 410 put their message under the email field and 409 under the
                // password field, using the string resource carried in the state.
                412 -> updateTipTvShow(
                    binding.tvEmailTip,
                    binding.etEmail,
                    loginState.stringRes
                )
                409 -> updateTipTvShow(
                    binding.tvPwdTip,
                    binding.etPwd,
                    loginState.stringRes
                )
                410 -> updateTipTvShow(
                    binding.tvEmailTip,
                    binding.etEmail,
                    loginState.stringRes
                )
                else -> {}
            }
        }
        )
        // toLogin passes true and toRegister passes false; without the extra the screen opens in
        // sign-up mode.
        val isSignIn = intent.getBooleanExtra("isSignIn", false);
        binding.ivBack.setOnClickListener { v: View -> onBackClick(v) }
        initListener()
        initInText()
        // clearData is false here so the mode switch does not wipe the fields. initViewData runs
        // afterwards, so its email prefill is applied after any clearing done inside
        // onSignInState.
        onSignInState(!isSignIn, false)
        initViewData()
        binding.tvToSignUp.movementMethod = LinkMovementMethod.getInstance()
        binding.tvToSignUp.text = buildToSignUp()
    }

    private fun getTrackInfo() {
        SourceInfoLauncher.launch(this)
    }

    /**
     * Builds the "no account" line with a clickable sign-up word that switches the screen to
     * account creation and clears the fields.
     */
    private fun buildToSignUp(): SpannableString {
        val signUp = getString(R.string.sign_up_not_have_account)
        val content = getString(R.string.do_not_have_a_account)
        val str =
            String.format(content, signUp)
        val spStr = SpannableString(str)
        // The span range comes from the first case-insensitive match of the sign-up word. The
        // formatted text must contain that word, or the start index would be -1.
        val matchIndex = str.indexOf(signUp, ignoreCase = true)
        spStr.setSpan(
            object : ColoredClickableSpan(this) {
                override fun onClick(widget: View) {
                    onSignInState(true)
                }
            },
            matchIndex, matchIndex + signUp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spStr
    }

    /**
     * Builds the agreement text with two underlined clickable spans. Each span opens WebActivity
     * with its own page address joined to AppConstants.buyUrl.
     */
    private fun buildCheckDescriptionText(): SpannableString {
        val policy = getString(R.string.policy)
        val terms = getString(R.string.terms)
        val content = getString(R.string.login_policy_eula)

        val str =String.format(content, terms, policy)
        val policSBud = SpannableString(str)

        // The policy string is used as a regular expression pattern. IntRange.last is inclusive,
        // so the span end below adds 1; a match at 10..23 becomes span 10 until 24. If nothing
        // matches, fixed fallback offsets are used.
        val policyRange = Regex(policy).find(str, 0)?.range
        val startIndex = policyRange?.first ?: 17
        val endIndex = policyRange?.last ?: 30

        policSBud.setSpan(object : ColoredClickableSpan(this){
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, WebActivity::class.java)
                intent.putExtra("url", AppConstants.privacyUrl +  AppConstants.buyUrl)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, startIndex, endIndex+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // Same lookup for the terms string, with its own fallback offsets when no match is found.
        val termsRange = Regex(terms).find(str, 0)?.range
        val termsStartIndex = termsRange?.first ?: 36
        val termsEndIndex = termsRange?.last ?: 39

        policSBud.setSpan(object : ColoredClickableSpan(this){
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, WebActivity::class.java)
                intent.putExtra("url", AppConstants.termsUrl +  AppConstants.buyUrl)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, termsStartIndex, termsEndIndex+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return  policSBud
    }

    /**
     * Works out whether the main button may be enabled, sets that state on the button and returns
     * it, so it can also serve as the guard in onLoginButtonClick.
     */
    private fun checkSignUp(): Boolean {
        val editable: Editable? = binding.etEmail.text
        val editablePSW: Editable? = binding.etPwd.text
        var isEnable = false
        Logger.log("ElleRix_Track","isChecked = ${binding.cbCheck.isChecked}")
        // Sign-in only needs a non-empty email and a password of at least 6 characters. For
        // example, "a@b" with "12345" gives length 5 and keeps the button disabled.
        if (mIsLoginState) {
            isEnable = when {
                editable == null || editable.length <= 0 -> false
                (editablePSW?.length ?: 0) < 6 -> false
                // A checked agreement box disables the button in both modes, matching the tip that
                // onAgreeCheckChanged shows when the box is checked.
                binding.cbCheck.isChecked -> false //未同意
                else -> true
            }
        } else {
            // In sign-up mode the email must pass isValidEmail, the password must pass
            // isValidText, and the first name must be non-empty.
            val firstName = binding.etNameFirst.text
            isEnable = if (mIsLoginState) {
                when {
                    !mLoginViewModel.isValidEmail(editable) -> false
                    !BaseViewModel.isValidText(editablePSW) -> false
                    binding.cbCheck.isChecked -> false //未同意
                    else -> true
                }
            } else {
                when {
                    !mLoginViewModel.isValidEmail(editable) -> false
                    !BaseViewModel.isValidText(editablePSW) -> false
                    TextUtils.isEmpty(firstName) -> false
                    binding.cbCheck.isChecked -> false //未同意
                    else -> true
                }
            }
        }
        binding.btnLogin.isEnabled = isEnable
        return isEnable
    }

    private fun initEmailEdit() {
        binding.etEmail.onBindListView(
            binding.rvForecast
        )
    }

    /**
     * Hides the email suggestion list and shows the policy tip again when a touch lands outside
     * the list's window bounds.
     */
    override fun whenEditLoseFocus(event: MotionEvent) {
        super.whenEditLoseFocus(event)
        // 判断点击的是否在view外面
        val loc = intArrayOf(0, 0)
        binding.rvForecast.getLocationInWindow(loc)
        val left = loc[0]
        val top = loc[1]
        val bottom = loc[1] + binding.rvForecast.height
        val right = loc[0] + binding.rvForecast.width
        // The comparisons are strict, so a touch exactly on an edge counts as outside and hides
        // the list.
        val isTouchEmailList = !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        Log.d("gong","isTouchView:$isTouchEmailList")
        if (isTouchEmailList) {

            binding.rvForecast.visibility =View.GONE
            binding.tvPolicyTip.visibility =View.VISIBLE
        }
    }

    /**
     * Links the scroll position to the title bar's opacity and the back icon, and sets up the
     * sign-in link and the clickable policy and tip texts.
     */
    private fun initInText() {
        binding.scroll.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val alpha =
                if (scrollY > 50) 1f else if (scrollY > 10) {
                    binding.ivBack.visibility = View.GONE
                    scrollY / 50f
                } else {
                    binding.ivBack.visibility = View.VISIBLE
                    scrollY / 50f
                }
            binding.layTitle.alpha = alpha
        }
        binding.tvToSignIn.setOnClickListener { v -> onSignInLinkClick(v) }
        binding.tvPolicyTip.text = buildCheckDescriptionText()
        binding.tvPolicyTip.movementMethod = LinkMovementMethod.getInstance()
        binding.tvEmailTip.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Attaches focus and text listeners to the three fields. Each watcher re-runs checkSignUp, so
     * the button state follows every edit.
     */
    private fun initListener() {
        binding.etEmail.onFocusChangeListener = this
        binding.etPwd.onFocusChangeListener = this
        binding.etNameFirst.onFocusChangeListener = this

        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // 去除空格
                if (s?.contains(' ') == true) {
                    binding.etEmail.setText(s.toString().replace(" ", ""))
                    binding.etEmail.setSelection(binding.etEmail.length())
                } else {
                    updateTipTvHide(binding.tvEmailTip, binding.etEmail)
                    checkSignUp()
                }
            }
        })
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s?.contains(' ') == true) {
                    binding.etPwd.setText(s.toString().replace(" ", ""))
                    binding.etPwd.setSelection(binding.etPwd.length())
                }
                // The elvis binds tighter than the comparison, so this reads (length or 0) > 16. A
                // 20-character entry is cut to its first 16, and setText fires the watcher again
                // with text that passes.
                if (s?.length ?: 0 > 16) {
                    binding.etPwd.setText(s!!.toString().substring(0,16))
                    binding.etPwd.setSelection(binding.etPwd.length())
                }
                updateTipTvHide(binding.tvPwdTip, binding.etPwd)
                checkSignUp()
            }
        })
        binding.etNameFirst.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateTipTvHide(binding.tvFirstnameTip, binding.etNameFirst)
                checkSignUp()
            }
        })
        binding.btnLogin.setOnClickListener { v -> onLoginButtonClick(v) }
        initEmailEdit()
        binding.cbCheck.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onAgreeCheckChanged(
                buttonView,
                isChecked
            )
        }
    }

    /**
     * The button label, set by onSignInState, decides the path. Sign-in calls
     * loginWithEmailCoroutine, and creating an account calls loginWithPasswordCoroutine with the
     * first name.
     */
    private fun onLoginButtonClick(v: View) {
        if (!checkSignUp()) return
        val editableUserName = binding.etEmail.text
        val editablePwd = binding.etPwd.text
        val firstName = binding.etNameFirst.text.toString()
        if (getString(R.string.login) == binding.btnLogin.text.toString()) {
            if (mLoginViewModel.isValidEmail(editableUserName) && BaseViewModel.isValidText(
                    editablePwd
                )
            ) {
                // When offline, the -1 code makes the observer show the no-network toast, and no
                // coroutine is started.
                if (!NetworkUtils.isConnected()) {
                    mLoginViewModel.postLoginError(-1)
                    return
                }
                // Launched in viewModelScope, so the coroutine is tied to the view model's
                // lifetime rather than to this click; its results come back through loginResult.
                mLoginViewModel.viewModelScope.launch(
                    block = { loginWithEmailCoroutine(mLoginViewModel, editablePwd, editableUserName) }
                )

            } else {
                // setValue delivers at once on the main thread, while the sign-up branch below
                // uses postValue, which delivers on a later main-loop pass.
                mLoginViewModel.loginResult.setValue(
                    LoginState(
                        409,
                        R.string.login_email_incorrect
                    )
                )
            }
        } else {
            if (!mLoginViewModel.isValidEmail(editableUserName)) {
                mLoginViewModel.loginResult.postValue(
                    LoginState(
                        412,
                        R.string.login_email_valid
                    )
                )

            } else if (!BaseViewModel.isValidText(editablePwd)) {
                mLoginViewModel.loginResult.postValue(
                    LoginState(
                        409,
                        R.string.login_psw_length_valid
                    )
                )
            } else {
                if (!NetworkUtils.isConnected()) {
                    mLoginViewModel.postLoginError(-1)
                    return
                }
                mLoginViewModel.viewModelScope.launch(
                    block = { loginWithPasswordCoroutine(editablePwd, mLoginViewModel, editableUserName, firstName) }
                )
            }
        }
    }

    /**
     * CheckBox选中改变事件
     */
    private fun onAgreeCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The unchecked tip is shown while the box is checked and hidden when it is cleared, and
        // then the button state is re-evaluated.
        if (!isChecked) {
            binding.tvUncheckedTip.visibility = View.GONE
        } else {
            binding.tvUncheckedTip.visibility = View.VISIBLE
        }
        checkSignUp()
    }

    /**
     * 第三方登录,facebook登录
     */
    private fun onThirdLoginClick(v: View) {
        thirdLoginManager.startFacebookLogin()
    }

    private fun onGoogleLoginClick(v: View) {
        thirdLoginManager.startGoogleLogin()
    }

    private fun onSkipClick(v: View) {
        val intent = Intent(this, ConnectStatusActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Every result is handed to the third-party manager first. Only the forgot-password request
     * code with result code 33 switches to the sign-up layout, which clears the fields.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        thirdLoginManager.handleActivityResult(requestCode, resultCode, data)
        if (requestCode == CODE_FORGOT_PWD) {
            if (33 == resultCode) {
                onSignInState(true)
            }
        }
    }

    private fun onBackClick(v: View?) {
        finish()
    }

    /**
     * A non-empty pendingSource is used as the email prefill and then reset to an empty string, so
     * it is used only once; otherwise the stored session email is used.
     */
    private fun initViewData() {
        if (AppConstants.pendingSource.length > 0) {
            binding.etEmail.setText(AppConstants.pendingSource)
            AppConstants.pendingSource = ""
        } else {
            binding.etEmail.setText(UserSession.getEmail())
        }
    }

    /**
     * 切换到登录界面
     */
    private fun onSignInLinkClick(v: View) {
        // Focus is moved off the first-name field before onSignInState hides that field in sign-in
        // mode.
        if (binding.etNameFirst.hasFocus()) {
            binding.etNameFirst.clearFocus()
            binding.etEmail.requestFocus()
        }
        onSignInState(false)
    }

    /**
     * 切换登录、注册
     *
     * @param isSignUpState true 为注册，false 为登录
     */
    private fun onSignInState(isSignUpState: Boolean, clearData: Boolean = true) {
        // Clearing the fields with setText fires the watchers, which hide tips and call
        // checkSignUp for each field; the final checkSignUp then uses the new mode.
        mIsLoginState = !isSignUpState
        binding.groupSignUp.visibility = if (isSignUpState) View.VISIBLE else View.GONE
        binding.groupSignIn.visibility = if (isSignUpState) View.GONE else View.VISIBLE
        binding.btnLogin.setText(if (isSignUpState) R.string.create_account else R.string.login)
        binding.tvPageName.setText(if (isSignUpState) R.string.register_page_tip1 else R.string.login_page_tip1);


        updateTipTvHide(binding.tvEmailTip, binding.etEmail)
        updateTipTvHide(binding.tvPwdTip, binding.etPwd)
        // In sign-up mode an email field still holding the stored session email is emptied, even
        // when clearData is false.
        if (isSignUpState && UserSession.getEmail().equals(binding.etEmail.text.toString())) {
            binding.etEmail.setText("")
        }
        if (clearData) {
            binding.etEmail.setText("")
            binding.etPwd.setText("")
            binding.etNameFirst.setText("")
        }
        if(mIsLoginState) {
            binding.etNameFirst.visibility = View.GONE
            binding.tvWelcome.setText(getString(R.string.welcome))
        }else {
            binding.etNameFirst.visibility = View.VISIBLE
            binding.tvWelcome.setText(getString(R.string.signup_note))
        }
        checkSignUp();
    }

    /**
     * Checks a field when it loses focus and posts the matching tip through loginResult. Because
     * postValue delivers later, only the last state posted before delivery reaches the observer.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v === binding.etEmail) {
            if (!hasFocus) {
                val editable: Editable? = binding.etEmail.text
                if (editable == null || editable.isEmpty()) {
                    mLoginViewModel.loginResult.postValue(LoginState(412, R.string.enter_email))
                    checkSignUp()
                    return
                }
            }
            // 当输入完毕的时候判断正确性
            if (!hasFocus && !mIsLoginState) {
                if (!mLoginViewModel.isValidEmail(binding.etEmail.text)) {
                    mLoginViewModel.loginResult.postValue(
                        LoginState(
                            412,
                            R.string.login_email_valid
                        )
                    )
                }
            }
        } else if (v === binding.etPwd) {
            binding.etPwd.onFocusChange(hasFocus)
            if(!hasFocus) {
                val editable: Editable? = binding.etPwd.text
                if (editable == null || editable.isEmpty()) {
                    mLoginViewModel.loginResult.postValue(
                        LoginState(
                            409,
                            R.string.enter_psw
                        )
                    )
                    checkSignUp()
                    return
                }
            }
            if(!hasFocus) {
                // Allows only ASCII letters, digits and the listed punctuation. A password
                // containing a space or a non-ASCII letter fails and posts the special-character
                // tip.
                val pattern: Pattern = Pattern.compile("[a-zA-Z0-9\\[\\]!\"#$%&'()*+,-./:;<=>?@\\\\^_`{|}~]+${'$'}")
                val matcher: Matcher = pattern.matcher(binding.etPwd.text)
                if(!matcher.matches()) {
                    mLoginViewModel.loginResult.postValue(LoginState(409, R.string.psw_contans_special))
                    // Each early return skips the checkSignUp at the end, so the button state is
                    // refreshed here before returning.
                    checkSignUp()
                    return
                }
            }
            if (!hasFocus && !BaseViewModel.isValidText(binding.etPwd.text)) {
                mLoginViewModel.loginResult.postValue(
                    LoginState(
                        409,
                        R.string.login_psw_length_valid
                    )
                )
            }
        } else if(v == binding.etNameFirst) {
            if (!hasFocus) {
                val editable: Editable? = binding.etNameFirst.text
                if (editable == null || editable.isEmpty()) {
                    // The first-name tip is shown directly instead of through loginResult, since
                    // no LoginState code maps to that field.
                    updateTipTvShow(binding.tvFirstnameTip, binding.etNameFirst, R.string.enter_name)
                }
            }
        }
        checkSignUp()

    }

    /**
     * A null result is treated like a network failure. Otherwise the info is saved to UserSession
     * before the view model call, because the -100 branch later reads it back from there.
     */
    override fun onThirdLoginSuccess(thirdInfo: ThirdLoginBean?) {
        Log.d(TAG, "onThirdLoginSuccess 登录类型: ${AppConstants.defaultSource}")
        if (null == thirdInfo) {
            toast(getString(R.string.not_network))
            return
        }
        UserSession.saveThirdLogin(thirdInfo)

        Log.d(TAG, "onThirdLoginSuccess 账号邮箱:${thirdInfo.email}")
        mLoginViewModel.thirdPartyLogin(AppConstants.defaultSource, thirdInfo)
    }

    override fun onThirdLoginFail(msg: String) {
        Log.e(TAG, "onThirdLoginFail 第三方登录失败:$msg")
        // Failure messages are logged, and a toast is shown unless the message is the literal text
        // "null".
        if (msg != "null") {
            toast(msg)
        }
    }

    override fun getViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    /**
     * LoginPage is the request code that toLogin and toRegister use when starting this screen for
     * a result; the other codes are for results this screen receives.
     */
    companion object {

        private const val TAG = "LoginActivity"

        /// REQUEST CODES
        private const val LoginPage = 1125
        private const val CODE_GOOGLE_LOGIN = 17
        private const val CODE_FACEBOOK_LOGIN = 18
        private const val CODE_FORGOT_PWD = 19

        /// isSignIn：登录 true、注册 false
        fun toLogin(context: Activity) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("isSignIn", true)
            context.startActivityForResult(intent, LoginPage)
        }

        fun toRegister(context: Activity) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("isSignIn", false)
            context.startActivityForResult(intent, LoginPage)
        }
    }
}
