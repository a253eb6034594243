/*
 * Application that registers an ActivityTracker for activity lifecycle callbacks at startup.
 */
package com.dravorix.utils.base

import app.common.ActivityTracker
import android.app.Application

open class BaseApplication : Application() {
    final override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityTracker())
    }
}
