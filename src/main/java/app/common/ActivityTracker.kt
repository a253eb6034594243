/*
 * Keeps ActivityStack in step with the app's live activities, adding each activity when it is
 * created and removing it when it is destroyed, and logs create, start, resume and destroy events.
 * These callbacks run only after an instance is registered on the Application with
 * registerActivityLifecycleCallbacks.
 */
package app.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import app.activity.ActivityStack

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity,
                                   savedInstanceState: Bundle?) {
        Log.d("LifecycleCallBackImpl", "onCreated: ${activity.javaClass.simpleName}")
        ActivityStack.instance.addActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        Log.d("LifecycleCallBackImpl", "onActivityStarted: ${activity.javaClass.simpleName}")
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d("LifecycleCallBackImpl", "onActivityResumed: ${activity.javaClass.simpleName}")
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        Log.d("LifecycleCallBackImpl", "onDestroyed: ${activity.javaClass.simpleName}")
        // Pairs with the add in onActivityCreated, so an activity is listed only between its
        // creation and its destruction.
        ActivityStack.instance.removeActivity(activity)
    }
}
