/*
 * Same reset as the first done step: the connecting flag becomes false.
 */
package com.ellerix.mirrorto.fragment

import com.ellerix.mirrorto.bean.DeviceInfoBean

/**
 * HomePageFragment.kt 中 connectInfoSocket2 末尾的协程体，重置设备连接状态
 */
private fun connectInfoSocketDone2(bean: DeviceInfoBean) {
    bean.setConnecting(false)
}
