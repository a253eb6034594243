package app.suspension

import com.ixdelin.scrcpy.util.SPUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits one second, then stores the dismiss-views flag.
 */
class DismissViewsCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay suspends without blocking, so the caller's dispatcher stays free during the wait.
        delay(1000L)
        SPUtil.getInstance().putObject("isDismissViews", 1)
    }
}
