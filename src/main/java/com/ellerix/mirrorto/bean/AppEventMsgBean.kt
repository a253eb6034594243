/*
 * Integer command codes and a message bean whose type field holds one such code; all other fields
 * are nullable except time.
 */
package com.ellerix.mirrorto.bean

/**
 * Codes run consecutively from 1 to 10, one per command.
 */
const val TYPE_APP_PCNAME = 1
const val TYPE_APP_VOICET = 2
const val TYPE_APP_VOICEMODE = 3
const val TYPE_APP_AUTHENTICATION = 4
const val TYPE_APP_DISCONNECT = 5
const val TYPE_APP_FLOAT_SHOW = 6
const val TYPE_APP_FLOAT_SWITCH = 7
const val TYPE_APP_FLOAT_UPDATE = 8
const val TYPE_APP_IME_INPUT = 9
const val TYPE_FILE_TRANSFER = 10
/**
 * Time defaults to the moment of construction, as epoch milliseconds rendered as a decimal string.
 */
data class AppEventMsgBean (
    var type: Int? = null,        //命令类型
    var pkg: String? = null,    //包名
    var Name: String? = null,    //pc 名称
    var voice_toggle: Int? = null,  //PC 发送到手机声音开关
    var voice: Int? = null, //PC 发送到手机声音大小
    var authentication: Int? = null,  //pc 授权码是否一致 0：成功 -1：失败
    var disconnect: Int? = null,  //断开连接
    var is_show:Int? = null,
    var switch_app:Int? = null,
    var data:String? = null,
    var time:String =System.currentTimeMillis().toString(),
    var msg: String? = null   //消息通知 弹窗提示
)
