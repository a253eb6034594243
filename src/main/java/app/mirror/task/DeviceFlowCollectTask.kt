/*
 * Feeds each device list from devicesFlow into the device branch of TVFlowCollector until
 * collection stops.
 */
package app.mirror.task

import com.ellerix.mirrorto.vm.TVMainViewModel

suspend fun DeviceFlowCollectTask(vm: TVMainViewModel) {
    vm.settings.devicesFlow.collect(TVFlowCollector(vm, 0))
}
