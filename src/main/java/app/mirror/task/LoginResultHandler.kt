/*
 * Handles successful login responses for LoginViewModel, chosen by kind. Kind 0 reads an
 * auth-login answer from loginCoroutine. Kind 1 (email login) and any other kind, such as 2 from
 * password login, take a UserBean, set loginAttempts and save the user.
 */
package app.mirror.task

import android.util.Log
import app.config.constants.AppConstants
import com.ellerix.mirrorto.bean.AuthLoginBean
import com.ellerix.mirrorto.bean.UserBean
import com.ellerix.mirrorto.vm.LoginViewModel

internal class LoginResultHandler(
    private val viewModel: LoginViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val bean = data as AuthLoginBean?
                Log.e("Acme_Track", "authLogin: $bean")
                // A null answer reports LoginState(-1, 0) and is_bind "1" reports LoginState(-100,
                // 0). is_bind "2" saves a UserBean built from the answer, and any other is_bind
                // value leaves loginResult unchanged.
                if (bean == null) {
                    viewModel.loginResult.setValue(LoginState(-1, 0))
                } else {
                    when (bean.is_bind) {
                        "1" -> viewModel.loginResult.setValue(LoginState(-100, 0))
                        "2" -> {
                            AppConstants.defaultSource
                            val userBean =
                                UserBean(bean.member_id, bean.email, bean.token, bean.account_url, bean.sources_brand_id)
                            viewModel.saveUserAndFinishLogin(userBean)
                        }
                    }
                }
            }
            1 -> {
                val user = data as UserBean?
                viewModel.loginAttempts.set(0)
                // A null user throws NullPointerException here, after loginAttempts has already
                // been set.
                viewModel.saveUserAndFinishLogin(user!!)
            }
            else -> {
                val user = data as UserBean?
                viewModel.loginAttempts.set(3)
                viewModel.saveUserAndFinishLogin(user!!)
            }
        }
    }
}
