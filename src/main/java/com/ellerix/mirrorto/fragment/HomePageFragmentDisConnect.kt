package com.ellerix.mirrorto.fragment

import com.ixdelin.scrcpy.Server

/**
 * HomePageFragment.kt 中 disConnect 的协程体
 */
private fun disConnect() {
    // Called on the Server class itself, not on an instance.
    Server.destory()
}
