/*
 * Runs the two password checks behind the existing-account screens. When online, each check
 * encodes the password with PackedSizeCombiner, posts 352 and launches a coroutine; when offline,
 * it maps code -1. checkExistAccount feeds signInResult, and verifyAccountPwd feeds
 * accountExistsResult. The two error mappers share one code table and differ only in which
 * LiveData they set.
 */
package com.ellerix.mirrorto.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import util.PackedSizeCombiner
import com.ellerix.mirrorto.R
import kotlinx.coroutines.launch
import app.mirror.task.checkAccountPasswordCoroutine
import app.mirror.task.checkExistAccountCoroutine
import app.mirror.task.LoginState
import network.NetworkUtils

/**
 * 用于检测账号密码是否存在
 */
class CheckExistAccountPwdViewModel : BaseViewModel() {
    val accountExistsResult = MutableLiveData<LoginState>()
    val signInResult = MutableLiveData<LoginState>()

    //点击登录按 检测密码是否存在
    fun checkExistAccount(email: String, pwd: String, state: String) {
        val reatePwd = PackedSizeCombiner.encodePassword(pwd.toString())
        if (NetworkUtils.isConnected()) {
            // 352 is posted before the coroutine starts, so observers see it ahead of any result.
            signInResult.setValue(LoginState(352, 0))
            viewModelScope.launch(block = { checkAccountPasswordCoroutine(email, reatePwd, state, this@CheckExistAccountPwdViewModel) }
            )
        } else {
            // -1 reaches the else branch and is posted as LoginState(-1, 0).
            postSignInError(-1)
        }
    }

    // OK on the existing-account screen: the password is checked first; 512 then binds.
    fun verifyAccountPwd(email: String, pwd: String) {
        val encodedPwd = PackedSizeCombiner.encodePassword(pwd)
        if (NetworkUtils.isConnected()) {
            accountExistsResult.setValue(LoginState(352, 0))
            viewModelScope.launch(block = { checkExistAccountCoroutine(email, encodedPwd, this@CheckExistAccountPwdViewModel) })
        } else {
            postAccountError(-1)
        }
    }

    /**
     * Turns a server code into the LoginState on accountExistsResult. 209 and 409 become 409 with
     * the correct-password message, and 414 and 415 also become 409 with the length or character
     * message. Every other code passes through with message id 0, the listed ones included. E.g.
     * 414 → LoginState(409, login_psw_length_valid), so the screen tells these 409s apart by
     * string id.
     */
    fun postAccountError(code: Int) {
        when (code) {
            209, 409 -> {
                accountExistsResult.setValue(
                    LoginState(
                        409,
                        R.string.please_enter_the_correct_password
                    )
                )
                Log.d("code", "onSignInError: $code")
            }
            467 -> {
                accountExistsResult.setValue(LoginState(467, 0))
            }
            414 -> {
                accountExistsResult.setValue(LoginState(409, R.string.login_psw_length_valid))
            }
            415 -> {
                accountExistsResult.setValue(LoginState(409, R.string.login_psw_valid))
            }
            461 -> {
                accountExistsResult.setValue(LoginState(461, 0))
            }
            462 -> {
                accountExistsResult.setValue(LoginState(462, 0))
            }
            464 -> {
                accountExistsResult.setValue(LoginState(464, 0))
            }
            465 -> {
                accountExistsResult.setValue(LoginState(465, 0))
            }
            else -> {
                accountExistsResult.setValue(LoginState(code, 0))
            }
        }
    }

    /**
     * Same table as postAccountError but posting to signInResult; a change made to one table is
     * not made in the other.
     */
    fun postSignInError(code: Int) {
        when (code) {
            209, 409 -> {
                signInResult.setValue(LoginState(409, R.string.please_enter_the_correct_password))
                Log.d("code", "onSignInError: $code")
            }
            467 -> {
                signInResult.setValue(LoginState(467, 0))
            }
            414 -> {
                signInResult.setValue(LoginState(409, R.string.login_psw_length_valid))
            }
            415 -> {
                signInResult.setValue(LoginState(409, R.string.login_psw_valid))
            }
            461 -> {
                signInResult.setValue(LoginState(461, 0))
            }
            462 -> {
                signInResult.setValue(LoginState(462, 0))
            }
            464 -> {
                signInResult.setValue(LoginState(464, 0))
            }
            465 -> {
                signInResult.setValue(LoginState(465, 0))
            }
            else -> signInResult.setValue(LoginState(code, 0))
        }
    }

}
