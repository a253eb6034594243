/*
 * Drives the sign-in entry screen: an email field, a consent checkbox that gates the Continue
 * button, and Google and Facebook buttons handed to ThirdLoginManager, which reports back through
 * the ThirdLoginCallback methods. A typed email is checked against a pattern and then the server,
 * and the server's error code picks the register or login screen. Third-party results are saved to
 * UserSession and forwarded to LoginViewModel, whose loginResult states are handled in
 * onStatusChanged. Success paths open ConnectStatusActivity and finish this screen, and onResume
 * does the same whenever a session already exists. Back presses pass through a two-step exit
 * guard.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import api.AccountApi
import app.common.ColoredClickableSpan
import app.common.EventReporter
import app.common.SourceInfoLauncher
import app.common.ThirdLoginCallback
import app.common.ThirdLoginManager
import app.config.constants.AppConstants
import app.config.constants.EventKeys
import app.mirror.task.LoginState
import app.session.UserSession
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.ThirdLoginBean
import com.ellerix.mirrorto.databinding.ActivityLoginGuideBinding
import com.ellerix.mirrorto.vm.LoginViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import kotlin.system.exitProcess

class LoginGuideActivity : BasicActivity<ActivityLoginGuideBinding>(), ThirdLoginCallback {
    /**
     * True during the 2-second window after the first back press; a second press while it is set
     * leaves the app.
     */
    private var isExit = false
    /**
     * Lazy, so the manager is built on first use after the activity exists; this activity is
     * passed both as context and as the callback for success and failure.
     */
    private val thirdLoginManager: ThirdLoginManager by lazy {
        ThirdLoginManager(this, this)
    }

    /**
     * Obtained through ViewModelProvider, so the same LoginViewModel and its loginResult stream
     * survive configuration changes.
     */
    private val loginViewModel: LoginViewModel
            by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }

    /**
     * Fills the consent template with the terms and policy labels, finds each label in the result,
     * and turns it into an underlined link that opens WebActivity with the matching address.
     */
    private fun buildCheckDescriptionText(): SpannableString {
        val policy = getString(R.string.policy)
        val terms = getString(R.string.terms)
        val descriptionTemplate = getString(R.string.login_policy_eula)
        val text = String.format(descriptionTemplate, terms, policy)
        return SpannableString(text).apply {
            // The label text is used as a regex pattern and its first match is taken; when nothing
            // matches, the fixed offsets below are used instead.
            val policyRange = Regex(policy).find(input = text, startIndex = 0)
                ?.range
            val policyStart = policyRange?.first ?: 17
            // Range.last is inclusive while setSpan takes an exclusive end, hence the +1; a match
            // covering 17..30 becomes the span 17 to 31.
            val policyEnd = (policyRange?.last ?: 30) + 1
            setSpan(
                object : ColoredClickableSpan(this@LoginGuideActivity) {
                    override fun onClick(widget: View) {
                        val intent = Intent(this@LoginGuideActivity, WebActivity::class.java)
                        // The page address is the privacy base with AppConstants.buyUrl appended;
                        // the terms link below builds its address the same way.
                        intent.putExtra("url", "${AppConstants.privacyUrl}${AppConstants.buyUrl}")
                        startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }
                },
                policyStart,
                policyEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Same lookup as for the policy label, falling back to offsets 36 to 40 when the terms
            // label is not found.
            val termsRange = Regex(terms).find(input = text, startIndex = 0)
                ?.range
            val termsStart = termsRange?.first ?: 36
            val termsEnd = (termsRange?.last ?: 39) + 1
            setSpan(
                object : ColoredClickableSpan(this@LoginGuideActivity) {
                    override fun onClick(widget: View) {
                        val intent = Intent(this@LoginGuideActivity, WebActivity::class.java)
                        intent.putExtra("url", "${AppConstants.termsUrl}${AppConstants.buyUrl}")
                        startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }
                },
                termsStart,
                termsEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Asks the account service whether the email is registered; the outcome is decided in the
     * error branch, and a success response is only logged.
     */
    private fun checkEmailState(email: String) {
        lifecycleScope.launch {
            Api.with(AccountApi::class.java)
                .checkEmailRegister(email, AppConstants.defaultSource, "100173")
                .success {
                    Log.e(TAG, "checkEmailRegister: $it")
                }.error { code, msg, bean ->
                    Log.e(TAG, "checkEmailRegister: $code,$msg,$bean")
                    // The email is stored in AppConstants.pendingSource for every error code,
                    // before any navigation, so the next screen can read it.
                    AppConstants.pendingSource = email
                    // Code 410 opens registration, 406 opens login, and any other code shows the
                    // network error toast.
                    when (code) {
                        410 -> LoginActivity.toRegister(this@LoginGuideActivity)
                        406 -> LoginActivity.toLogin(this@LoginGuideActivity)
                        else -> toast(getString(R.string.not_network))
                    }
                }
        }
    }

    /**
     * The first back press sets the flag, shows a hint and clears the flag after 2000 ms; a second
     * press inside that window leaves.
     */
    private fun exit() {
        if (!isExit) {
            isExit = true
            toast(getString(R.string.return_again_will_leave_mirrorto))
            lifecycleScope.launch {
                delay(2000)
                isExit = false
            }
        } else {
            // Opens the home screen first, then ends the whole process with status 0.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
            exitProcess(0)
        }
    }

    companion object {
        private const val TAG = "LoginGuideActivity"
        /**
         * Request code checked in onActivityResult; a RESULT_OK for it moves on to
         * ConnectStatusActivity.
         */
        private const val LoginPage = 1125
    }

    private fun getTrackInfo() {
        SourceInfoLauncher.launch(this)
    }

    override fun getViewBinding(): ActivityLoginGuideBinding {
        return ActivityLoginGuideBinding.inflate(layoutInflater)
    }

    override fun initView() {
        getTrackInfo()
        mBinding.tvPolicyTip.text = buildCheckDescriptionText()
        // Without LinkMovementMethod the clickable spans would be drawn but would not react to
        // taps.
        mBinding.tvPolicyTip.movementMethod = LinkMovementMethod.getInstance()
        // Continue is enabled only while the box is checked; unchecking also shows the warning
        // tip.
        binding.cbCheck.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                binding.tvUncheckedTip.visibility = View.GONE
                binding.btnContinue.isEnabled = true
            } else {
                binding.tvUncheckedTip.visibility = View.VISIBLE
                binding.btnContinue.isEnabled = false
            }
        }
        // Each LoginState posted by the view model is handled in onStatusChanged while this
        // activity's lifecycle is active.
        loginViewModel.loginResult.observe(this) { onStatusChanged(it) }
        binding.ivFacebook.setOnClickListener(::onFacebookClick)
        SourceInfoLauncher.launch(this)
        binding.ivGoogle.setOnClickListener(::onGoogleClick)
        binding.btnContinue.setOnClickListener(::onContinueClick)
    }

    /**
     * Maps state.type codes to UI actions; any type not listed here is ignored.
     */
    private fun onStatusChanged(state: LoginState) {
        when (state.type) {
            512 -> {
                // Before leaving, reports an analytics event naming the attempt count read from
                // loginAttempts; counts 0 to 3 map to first through fourth, and any other count
                // reports nothing.
                when (loginViewModel.loginAttempts.get()) {
                    0 ->
                        EventReporter.reportEvent(
                            this,
                            EventKeys.loginEvent,
                            mapOf(EventKeys.loginEvent to EventKeys.loginAttemptFirst)
                        )

                    1 ->
                        EventReporter.reportEvent(
                            this,
                            EventKeys.loginEvent,
                            mapOf(EventKeys.loginEvent to EventKeys.loginAttemptSecond)
                        )

                    2 ->
                        EventReporter.reportEvent(
                            this,
                            EventKeys.loginEvent,
                            mapOf(EventKeys.loginEvent to EventKeys.loginAttemptThird)
                        )

                    3 ->
                        EventReporter.reportEvent(
                            this,
                            EventKeys.loginEvent,
                            mapOf(EventKeys.loginEvent to EventKeys.loginAttemptFourth)
                        )
                }
                startActivity(Intent(this, ConnectStatusActivity::class.java))
                finish()
            }

            352 -> showLoading()
            368 -> hideLoading()
            -100 -> {
                // Opens ConnectStatusActivity, then BindEmailActivity with the saved third-party
                // photo, username and provider, and finishes this screen.
                startActivity(Intent(this, ConnectStatusActivity::class.java))
                val thirdLoginInfo = UserSession.getThirdLoginInfo()
                val email = thirdLoginInfo.email
                val headPhoto = thirdLoginInfo.head_photo
                val username = thirdLoginInfo.username
                Log.e(TAG, "initView email:$email ")
                val intent = Intent(this, BindEmailActivity::class.java)
                intent.putExtra("photo_url", headPhoto)
                intent.putExtra("username", username)
                intent.putExtra("provider", AppConstants.defaultSource)
                startActivity(intent)
                finish()
            }

            -1 -> {
                toast(getString(R.string.not_network))
            }
        }
    }

    fun onGoogleClick(view: View) {
        thirdLoginManager.startGoogleLogin()
    }

    /**
     * A malformed email shows tvTip and sends nothing; a valid one hides the tip and starts the
     * server check.
     */
    fun onContinueClick(view: View) {
        val email = binding.etEmail.text.toString()
        if (isEmailFormat(email)) {
            binding.tvTip.visibility = View.GONE
            if (email.isNotEmpty()) {
                checkEmailState(email)
            }
        } else {
            binding.tvTip.visibility = View.VISIBLE
        }
    }


    private fun isEmailFormat(email: String): Boolean {
        return if (TextUtils.isEmpty(email)) false else {
            val pattern: Pattern = Pattern
                .compile("^[a-z0-9A-Z+\\-._]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)*\\.)+[a-zA-Z]{2,}\$")
            val matcher = pattern.matcher(email)
            matcher.matches()
        }
    }

    fun onFacebookClick(view: View) {
        thirdLoginManager.startFacebookLogin()
    }

    /**
     * The own request code is checked first, and the result is then passed on to thirdLoginManager
     * in every case, so the Google and Facebook flows can complete.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LoginPage && resultCode == RESULT_OK) {
            startActivity(Intent(this, ConnectStatusActivity::class.java))
            finish()
        }
        thirdLoginManager.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only back-key down events are consumed and routed to exit; all other keys keep the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = when {
        keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN -> {
            exit()
            true
        }

        else -> super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // The isDestroyed check keeps an activity that is already torn down from starting another
        // one.
        if (UserSession.isLoggedIn() && !isDestroyed) {
            startActivity(Intent(this, ConnectStatusActivity::class.java))
            finish()
        }
    }

    override fun onThirdLoginFail(msg: String) {
        Log.e(TAG, "onThirdLoginFail 第三方登录失败:$msg")
        // A message equal to the literal text "null" is only logged, not shown.
        if (msg != "null") {
            toast(msg)
        }
    }

    /**
     * A non-null result is saved to UserSession before the view model starts the server login,
     * whose outcome arrives later through loginResult; a null result shows the network error
     * toast.
     */
    override fun onThirdLoginSuccess(thirdInfo: ThirdLoginBean?) {
        Log.d(TAG, "onThirdLoginSuccess 登录类型: ${AppConstants.defaultSource}")
        thirdInfo?.let {
            UserSession.saveThirdLogin(it)
            Log.d(TAG, "onThirdLoginSuccess 账号邮箱:${thirdInfo.email}")
            loginViewModel.thirdPartyLogin(AppConstants.defaultSource, it)
        } ?: kotlin.run {
            toast(getString(R.string.not_network))
        }
    }
}
