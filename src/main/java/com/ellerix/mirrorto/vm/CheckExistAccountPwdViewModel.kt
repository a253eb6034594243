package com.ellerix.mirrorto.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import util.PackedSizeCombiner
import com.ellerix.mirrorto.R
import kotlinx.coroutines.launch
import app.util2.AppUtils
import app.mirror.task.checkAccountPasswordCoroutine
import task.ClickListener
import app.mirror.task.LoginState

/**
 * 用于检测账号密码是否存在
 */
class CheckExistAccountPwdViewModel : BaseViewModel() {
    val accountResult = MutableLiveData<LoginState>()
    val signInResult = MutableLiveData<ClickListener>()

    //点击登录按 检测密码是否存在
    fun checkExistAccount(email: String, pwd: String, state: String) {
        val reatePwd = PackedSizeCombiner.encodePassword(pwd.toString())
        if (AppUtils.isConnected()) {
            signInResult.j(ClickListener(352, 0))
            viewModelScope.launch(block = { checkAccountPasswordCoroutine(email, reatePwd, state, this@CheckExistAccountPwdViewModel) }
            )
        } else {
            postSignInError(-1)
        }
    }

    fun postAccountError(code: Int) {
        when (code) {
            209, 409 -> {
                accountResult.j(
                    LoginState(
                        409,
                        R.string.please_enter_the_correct_password
                    )
                )
                Log.d("code", "onSignInError: $code")
            }
            467 -> {
                accountResult.j(LoginState(467, 0))
            }
            414 -> {
                accountResult.j(LoginState(409, R.string.login_psw_length_valid))
            }
            415 -> {
                accountResult.j(LoginState(409, R.string.login_psw_valid))
            }
            461 -> {
                accountResult.j(LoginState(461, 0))
            }
            462 -> {
                accountResult.j(LoginState(462, 0))
            }
            464 -> {
                accountResult.j(LoginState(464, 0))
            }
            465 -> {
                accountResult.j(LoginState(465, 0))
            }
            else -> {
                accountResult.j(LoginState(code, 0))
            }
        }
    }

    fun postSignInError(code: Int) {
        when (code) {
            209, 409 -> {
                signInResult.j(ClickListener(409, R.string.please_enter_the_correct_password))
                Log.d("code", "onSignInError: $code")
            }
            467 -> {
                signInResult.j(ClickListener(467, 0))
            }
            414 -> {
                signInResult.j(ClickListener(409, R.string.login_psw_length_valid))
            }
            415 -> {
                signInResult.j(ClickListener(409, R.string.login_psw_valid))
            }
            461 -> {
                signInResult.j(ClickListener(461, 0))
            }
            462 -> {
                signInResult.j(ClickListener(462, 0))
            }
            464 -> {
                signInResult.j(ClickListener(464, 0))
            }
            465 -> {
                signInResult.j(ClickListener(465, 0))
            }
            else -> signInResult.j(ClickListener(code, 0))
        }
    }

}
