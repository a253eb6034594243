/*
 * Requests version data for a language name derived from the default locale and passes the
 * response unchanged to onResult.
 */
package app.mirror.task

import api.AccountApi
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.Response
import com.ellerix.mirrorto.bean.UpdateVersionBean
import java.util.Locale

internal suspend fun languageRequestCoroutine(onResult: (Response<UpdateVersionBean>) -> Unit) {
	val lang = Locale.getDefault().language
	// Chinese in Taiwan (zh-TW) gives "chinesetw" and other Chinese gives "chinese". Every other
	// language, English included, gives "english".
	val localeString = when {
		lang == Locale("zh").language -> {
			val country = Locale.getDefault().country
			if (country == "TW") "chinesetw" else "chinese"
		}
		lang == Locale("en").language -> {
			"english"
		}
		else -> "english"
	}
	val api = Api.with(AccountApi::class.java)
	val response: Response<UpdateVersionBean> = api.requestByLanguage(localeString)
	onResult(response)
}
