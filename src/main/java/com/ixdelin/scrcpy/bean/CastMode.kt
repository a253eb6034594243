/*
 * Names the four connection modes a screen cast can use.
 */
package com.ixdelin.scrcpy.bean

enum class CastMode {
    ADB_MODE, //USB数据线投屏模式
    LOCAL_MODE, //同局域网(wifi/移动网络)投屏模式
    REMOTE_MODE, //远程投屏模式
    LOCAL_RTC_MODE
}
