/*
 * Marks a device as connecting; both done functions set this back.
 */
package com.ellerix.mirrorto.fragment

import com.ellerix.mirrorto.bean.DeviceInfoBean

/**
 * HomePageFragment.kt 中 deviceAdapter 回调里的协程体，标记设备正在连接
 */
private fun deviceAdapterConnecting(device: DeviceInfoBean) {
    device.setConnecting(true)
}
