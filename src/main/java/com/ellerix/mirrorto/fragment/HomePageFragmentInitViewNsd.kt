/*
 * Restarts network service discovery: clears earlier registrations and discovery, advertises the
 * file receive service, then starts discovering again.
 */
package com.ellerix.mirrorto.fragment

import com.ixdelin.scrcpy.util.LogUtil
import com.ellerix.mirrorto.service.FileReceiveService

/**
 * HomePageFragment.kt 中 initView 里的 NsdManager 和 FileReceiveService 初始化相关代码块
 */
private fun HomePageFragment.startNsdAndFileService() {
    vm.unregisterServices(nsdManager)
    vm.stopDiscovery(nsdManager)

    // The advertised port is whatever value transferCount currently holds.
    val socketServerPort = FileReceiveService.transferCount.get()
    LogUtil.d("HomePageFragment", "FileReceiveService port = $socketServerPort")
    vm.registerFileReceiveService(nsdManager, socketServerPort)

    vm.startDiscovery(nsdManager)
}
