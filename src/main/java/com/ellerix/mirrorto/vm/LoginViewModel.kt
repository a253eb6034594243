/*
 * Backs the email and password login screen. It builds and encodes the third-party login payload,
 * validates email and password text, saves a logged-in user to the session prefs and maps login
 * error codes into loginResult. thirdPartyLogin hands the encoded payload to loginCoroutine with
 * this ViewModel. saveUserAndFinishLogin and postLoginError are where this class sets loginResult,
 * to 512 or to an error state.
 */
package com.ellerix.mirrorto.vm

import android.text.Editable
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.PublicInfo
import com.ellerix.mirrorto.bean.ThirdLoginBean
import com.ellerix.mirrorto.bean.UserBean
import json.ColorPalette
import kotlinx.coroutines.launch
import app.session.UserSession
import app.mirror.task.loginCoroutine
import app.mirror.task.LoginState
import util.time.TimeFormatter
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import kotlin.experimental.xor

/**
 * 登陆界面Model :输入邮箱与密码界面
 */
class LoginViewModel : BaseViewModel() {

    val loginResult = MutableLiveData<LoginState>()

    /**
     * 三方登录的type
     */
    val loginAttempts: AtomicInteger = AtomicInteger(0)

    fun thirdPartyLogin(provider: String, socialAuth: ThirdLoginBean) {
        val permission = UserSession.permission
        val publicInfo = PublicInfo("", "")
        // The random default is used only when no uuid is stored and is not written back, so each
        // such call sends a new one.
        val uuid = UserSession.getPrefs().getString(
                "uuid", UUID.randomUUID()
            .toString()
        )
        val installTime = UserSession.getPrefs().getString(
            "install_time",
            TimeFormatter.formatTimestamp(System.currentTimeMillis())
        )
        // getString can return null, hence the fallbacks.
        publicInfo.uuid = uuid ?: UUID.randomUUID().toString()
        publicInfo.first_run_time = installTime
            ?: TimeFormatter.formatTimestamp(System.currentTimeMillis())
        Log.e("getPublicInfo", "getPublicInfo: $installTime")
        // Set before serializing, so the uuid is part of the encoded JSON.
        socialAuth.software_code = publicInfo.uuid
        Log.d("Acmesoft_Track", "socialAuth.toString():$socialAuth")
        Log.d(
            "Acmesoft_Track",
            "authLogin: socialAuth.software_code = ${socialAuth.software_code}"
        )
        val adapter = ColorPalette.moshi.adapter(ThirdLoginBean::class.java)
        val json = adapter.toJson(socialAuth)
        Log.d("JsonAdapter", "toJsonString: ${json ?: ""}")

        val jsonString = adapter.toJson(socialAuth) ?: ""
        val jsonBytes = jsonString.toByteArray(Charsets.UTF_8)
        val keyText = "acmesoft"
        val keyBytes = keyText.toByteArray(Charsets.UTF_8)
        val md5 = MessageDigest.getInstance("MD5")
        md5.update(keyBytes)
        // MD5 gives 16 bytes, printed below as 32 lowercase hex chars; masking with 0xFF makes a
        // byte of -1 print as "ff" rather than as a sign-extended value.
        val digest = md5.digest()
        val sb = StringBuilder(digest.size * 2)
        for (byte in digest) {
            sb.append(String.format("%02x", byte.toInt() and 0xFF))
        }

        val keyHex = sb.toString()
        val keyHexBytes = keyHex.toByteArray()

        val encrypted = jsonBytes.let { bytes ->
            ByteArray(bytes.size).apply {
                for (i in indices) {
                    // The 32 key bytes repeat along the payload, so byte 40 uses key byte 40 % 32
                    // = 8. An empty JSON string yields an empty array.
                    this[i] = bytes[i].xor(keyHexBytes[i % keyHexBytes.size])
                }
            }
        }
        // Flag 2 is Base64.NO_WRAP, so the text has no line breaks.
        val encoded = Base64.encodeToString(encrypted, 2)

        // Stored before the coroutine is launched.
        loginAttempts.set(socialAuth.type)
        viewModelScope.launch(block = { loginCoroutine(provider, encoded, this@LoginViewModel) }
        )
    }

    /**
     * 检测邮箱格式
     */
    fun isValidEmail(editable: Editable?): Boolean {
        if (editable == null || editable.isEmpty()) {
            return false
        }
        val p = !TextUtils.isEmpty(editable) && Pattern.compile("^[a-z0-9A-Z+\\-._]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)*\\.)+[a-zA-Z]{2,}$").matcher(editable).matches()
        return p
    }

    /**
     * The password's characters alone: ASCII letters, digits and the listed punctuation (the length
     * rule is BaseViewModel.isValidText).
     */
    fun isPwdSpecialValid(editable: CharSequence?): Boolean =
        editable != null && Pattern.compile("[a-zA-Z0-9\\[\\]!\"#$%&'()*+,-./:;<=>?@\\\\^_`{|}~]+\$").matcher(editable).matches()


    fun saveUserAndFinishLogin(bean: UserBean) {
        Log.e("Acmesoft_Track", "user = $bean")
        // Each value is a separate edit and commit, and all are written before 512 is posted. A
        // null token or account_url is stored as an empty string. source_id is written only when
        // non-null, so otherwise an older value stays.
        UserSession.getPrefs().edit().putBooleanPref("login", true).commitPreferences()
        UserSession.getPrefs().edit().putStringPref(
            "email", bean.email
        ).commitPreferences()
        UserSession.getPrefs().edit().putStringPref(
            "token", bean.token ?: ""
        ).commitPreferences()
        UserSession.getPrefs().edit().putStringPref(
            "account_url", bean.account_url ?: ""
        ).commitPreferences()
        bean.sources_brand_id?.let {
            UserSession.getPrefs().edit().putStringPref(
                "source_id", it
            ).commitPreferences()
        }
        UserSession.getPrefs().edit().putStringPref("re_login", "1")
            .commitPreferences()
        loginResult.setValue(LoginState(512, 0))
    }

    /**
     * 209 and 409 become 409 with the email-incorrect message, and 414 and 415 also become 409
     * with the password messages. 406 and 412 both become 412 and are told apart by string id,
     * e.g. 406 → LoginState(412, login_email_exists). Other codes pass through with id 0.
     */
    fun postLoginError(code: Int) {
        when (code) {
            209, 409 -> {
                loginResult.setValue(
                    LoginState(
                        409,
                        R.string.login_email_incorrect
                    )
                )
                Log.d("code", "onSignInError: $code")
            }
            406 -> {
                loginResult.setValue(LoginState(412, R.string.login_email_exists))

            }
            412 -> {
                loginResult.setValue(LoginState(412, R.string.login_email_valid))
            }
            410 -> {
                loginResult.setValue(
                    LoginState(
                        410,
                        R.string.login_email_no_exist
                    )
                )
            }
            414 -> {
                loginResult.setValue(LoginState(409, R.string.login_psw_length_valid))
            }
            415 -> {
                loginResult.setValue(LoginState(409, R.string.login_psw_valid))
            }
            else -> loginResult.setValue(LoginState(code, 0))

        }


    }


}
