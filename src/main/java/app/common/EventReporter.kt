/*
 * Sends one named event to both Umeng and Firebase Analytics, logging the name and data first.
 */
package app.common

import android.content.Context
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.umeng.analytics.MobclickAgent

object EventReporter {

    fun reportEvent(context: Context, eventName: String, eventData: Map<String, Any>? = null) {
        Log.v("umeng", "添加事件:$eventName map:$eventData")
        // Without data, Umeng gets the bare name and Firebase gets the name as Label. With data,
        // Umeng gets the whole map, but Firebase keeps only the last value iterated. For example,
        // {a=1, b=2} ends with Label "2".
        if (eventData == null) {
            MobclickAgent.onEvent(context, eventName)
            FirebaseAnalytics.getInstance(context).logEvent(eventName) {
                param("Label", eventName)
            }
        } else {
            MobclickAgent.onEventObject(context, eventName, eventData)
            FirebaseAnalytics.getInstance(context).logEvent(eventName) {
                for ((key, value) in eventData) {
                    // All entries write the same "Label" key, each value as text.
                    param("Label", value.toString())
                    Log.d("StatisticsUtil", "onEvent: value = $value")
                }
            }
        }
    }
}
