/*
 * Routes connectionFlow values to the Wi-Fi branch of TVFlowCollector until collection stops.
 */
package app.mirror.task

import com.ellerix.mirrorto.vm.TVMainViewModel

suspend fun WifiFlowCollectTask(vm: TVMainViewModel) {
    vm.connectionFlow.collect(TVFlowCollector(vm, 1))
}
