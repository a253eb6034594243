/*
 * Suspends while a view shows the conflict colour for one second, then sets it transparent.
 */
package app.suspension

import android.view.View
import com.ellerix.mirrorto.R
import kotlinx.coroutines.delay

suspend fun flashConflictBackground(view: View) {
    view.setBackgroundResource(R.color.conflict)
    delay(1000L)
    view.setBackgroundResource(R.color.transparent)
}
