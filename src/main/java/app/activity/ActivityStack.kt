package app.activity

import android.app.Activity

/**
 * The live activities in the order they were created.
 */
class ActivityStack {

    private val activities = ArrayList<Activity>()

    @Synchronized
    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    @Synchronized
    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    companion object {
        val instance: ActivityStack by lazy { ActivityStack() }
    }
}
