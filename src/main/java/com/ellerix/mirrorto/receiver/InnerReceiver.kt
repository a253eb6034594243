/*
 * Listens for the system-dialog-close broadcast and, when its reason is the home or recents key,
 * tells FloatViewManager to hide the first floating window if it is showing, then calls clear() on
 * every cross view, every extra view and the keyboard, virtual keyboard and transparent views it
 * holds.
 */
package com.ellerix.mirrorto.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.suspension.FloatViewManager

/**
 * Home广播监听
 */
class InnerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == intent.action) {
            val reason = intent.getStringExtra("reason")
            // A broadcast without a reason extra is ignored, as is any reason other than the two
            // keys below.
            if (reason != null) {
                if (reason == "homekey" || reason == "recentapps") {
                    //home or recent
                    if (FloatViewManager.floatViews.size > 0 && FloatViewManager.floatViews[0].mIsShow) {
                        // Only the first float view's mIsShow is checked before this call, and an
                        // empty list skips it.
                        FloatViewManager.onHomeKeyPressed()
                    }
                    // Each cross and extra view is cleared but stays in its list, since these
                    // lists are not emptied here.
                    for (i in 0 until FloatViewManager.crossViews.size) {
                        FloatViewManager.crossViews[i].clear()
                    }
                    for (i in 0 until FloatViewManager.extraAddViews.size) {
                        FloatViewManager.extraAddViews[i].clear()
                    }
                    FloatViewManager.keyboardView?.clear()
                    FloatViewManager.virtualKeyboardView?.clear()
                    FloatViewManager.transparentView?.clear()
                    // The three references are cleared only after clear() has run on each, so a later
                    // home or recents press skips them.
                    FloatViewManager.transparentView = null
                    FloatViewManager.keyboardView = null
                    FloatViewManager.virtualKeyboardView = null
                }
            }
        }
    }
}
