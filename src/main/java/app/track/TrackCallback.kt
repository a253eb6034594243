package app.track

import app.common.EventReporter
import com.ellerix.mirrorto.application.MyApplication

/**
 * The account SDK's track (kind 3) and event-track (kind 4) callbacks: each event the SDK tracks
 * is reported like the app's own events.
 */
class TrackCallback(private val kind: Int) : (String, Map<String, Any>?) -> Unit {
    override fun invoke(eventName: String, eventData: Map<String, Any>?) {
        EventReporter.reportEvent(MyApplication.context, eventName, eventData)
    }
}
