package app.common

import android.util.Log
import app.account.AccountApiClient
import app.config.constants.AppConstants
import com.ellerix.mirrorto.activity.BasicActivity
import org.json.JSONObject

/**
 * 从指定上下文加载并解析来源信息
 */
suspend fun BasicActivity<*>.loadSourceInfo() {

    // The cast throws if the result is not a JSONObject, a null result included.
    val jsonObject: JSONObject =
        AccountApiClient.fetchReferrer(this) as JSONObject // 获取来源信息并转换为 JSONObject
    Log.e("jsonObject", "onCreate: $jsonObject")
    val source = jsonObject.optString("utm_source")
    // optString returns "" for a missing key, so missing or empty utm_source both fall back to
    // "google-play".
    if (!source.isNullOrEmpty()) {
        AppConstants.purchaseChannel = source
    } else {
        AppConstants.purchaseChannel = "google-play"
    }

    Log.e("source-site", "source: $source")
    // A missing or empty lang both give "EN".
    if (jsonObject.has("lang")) {
        val regionCode = jsonObject.optString("lang")
        Log.e("lang", " lang:$regionCode")
        if (regionCode.isEmpty()) {
            AppConstants.regionCode = "EN"
        } else {
            AppConstants.regionCode = regionCode
        }
    } else
        AppConstants.regionCode = "EN"
}
