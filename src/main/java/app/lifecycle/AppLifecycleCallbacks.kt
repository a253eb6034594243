/*
 * Acts as the application's activity lifecycle callbacks. Only activity creation is handled: it
 * reads the app's appOpenAdManager and then records the activity as the app's current one. Every
 * other event is ignored.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ellerix.mirrorto.application.MySubApplication

class AppLifecycleCallbacks(
    private val app: MySubApplication
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // fails if the ad manager has not been initialised yet
        app.appOpenAdManager
        // This holds the most recently created activity, not the resumed one, and it is not
        // cleared in onActivityDestroyed.
        app.currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
