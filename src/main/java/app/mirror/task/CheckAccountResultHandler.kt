/*
 * Handles a successful account check, chosen by kind. Kind 0, from checkAccountPasswordCoroutine,
 * stores the returned user in UserSession preferences one key at a time and then sets
 * signInResult. Any other kind, such as kind 1 from checkExistAccountCoroutine, only sets
 * accountExistsResult.
 */
package app.mirror.task

import android.content.SharedPreferences
import android.util.Log
import app.session.UserSession
import com.ellerix.mirrorto.bean.UserBean
import com.ellerix.mirrorto.vm.CheckExistAccountPwdViewModel

internal class CheckAccountResultHandler(
	private val viewModel: CheckExistAccountPwdViewModel,
	private val kind: Int
) : (Any?) -> Unit {
	override fun invoke(result: Any?) {
		when (kind) {
			0 -> {
				// A null bean skips every write and leaves signInResult untouched. A non-null
				// result of another type throws ClassCastException.
				val bean = result as UserBean?
				Log.e("CheckExistAccountPwdVie", "authBindEmail: $bean")
				if (bean != null) {
					UserSession.getPrefs().edit().apply {
						(editor as SharedPreferences.Editor).putBoolean("login", true)
						commitPreferences()
					}
					val email = bean.email
					UserSession.getPrefs().edit().apply {
						putStringPref("email", email)
						commitPreferences()
					}
					// A null token or account_url is stored as an empty string. A null
					// sources_brand_id writes nothing, so any earlier source_id stays in place.
					val token = bean.token ?: ""
					UserSession.getPrefs().edit().apply {
						putStringPref("token", token)
						commitPreferences()
					}
					val accountUrl = bean.account_url ?: ""
					UserSession.getPrefs().edit().apply {
						putStringPref("account_url", accountUrl)
						commitPreferences()
					}
					bean.sources_brand_id?.let {
						UserSession.getPrefs().edit().apply {
							putStringPref("source_id", it)
							commitPreferences()
						}
					}
					UserSession.getPrefs().edit().apply {
						putStringPref("re_login", "1")
						commitPreferences()
					}
					viewModel.signInResult.setValue(LoginState(512, 0))
				}
			}
			else -> {
				viewModel.accountExistsResult.setValue(LoginState(512, 0))
				Log.e("CheckExistAccountPwdVie", "checkAccountPassword success: $result")
			}
		}
	}
}
