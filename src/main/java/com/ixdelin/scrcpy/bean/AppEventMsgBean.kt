/*
 * Holds one app event message as a bag of optional fields. Every field except time defaults to
 * null, and time is stamped once at construction as epoch milliseconds written as a decimal
 * string.
 */
package com.ixdelin.scrcpy.bean

/**
 * As a data class, equality and copy() cover all twenty fields, time included, so two otherwise
 * identical messages built a millisecond apart compare unequal.
 */
data class AppEventMsgBean (
        var type: Int? = null,//类型
        var pkg: String? = null,//包名
        var Name: String? = null,//包名名称
        var voice_toggle: Int? = null,//声音开关
        var voice: Int? = null,//声音数字0-100
        var authentication : Int? = null,//是否需要认证后才允许连接
        var disconnect: Int? = null,//是否被当前端挤掉
        var is_show : Int? = null,//是否显示悬浮窗
        var switch_app : Int? = null,//是否需要切换软件
        var data : String? = null,//消息内容
        var time : String = System.currentTimeMillis().toString(),// 时间戳
        var msg:String? = null,
        var device_count :String? = null, // 是否包含手机信息
        var ip : String? = null,
        var port: String? = null,
        var brand : String? =null,
        var id: String? = null,
        var username : String? = null,
        var token: String? = null,
        var filePort : Int? = null
)
