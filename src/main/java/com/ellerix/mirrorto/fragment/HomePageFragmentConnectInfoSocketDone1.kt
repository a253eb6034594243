/*
 * Ends a device's connecting state through the bean's setter; returns nothing.
 */
package com.ellerix.mirrorto.fragment

import com.ellerix.mirrorto.bean.DeviceInfoBean

/**
 * HomePageFragment.kt 中 connectInfoSocket2 里的协程体，重置设备连接状态
 */
private fun connectInfoSocketDone1(bean: DeviceInfoBean) {
    bean.setConnecting(false)
}
