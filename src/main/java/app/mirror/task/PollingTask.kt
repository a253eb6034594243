/*
 * Keeps the shared network monitor updated until the owner scope is cancelled.
 */
package app.mirror.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.common.NetworkStateMonitor

suspend fun PollingTask(owner: CoroutineScope) {
    // 每秒轮询一次网络状态
    while (owner.isActive) {
        NetworkStateMonitor.instance.updateNetworkState()
        delay(1000)
    }
}
