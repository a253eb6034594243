package screen

import android.app.Activity

/**
 * The screen in front; ConnectStatusActivity clears it when it stops.
 */
object ScreenStateHolder {
    @Volatile
    var current: Activity? = null
}
