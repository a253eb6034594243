/*
 * Integer codes for the kinds of app event message, running 1 through 13 without gaps or repeats.
 */
package com.ixdelin.scrcpy.bean

/**
 * Codes start at 1, so 0 matches no kind.
 */
const val TYPE_APP_PCNAME = 1;
const val TYPE_APP_VOICET = 2;
const val TYPE_APP_VOICEMODE = 3;
const val TYPE_APP_AUTHENTICATION = 4;
const val TYPE_APP_DISCONNECT = 5;
const val TYPE_APP_FLOAT_SHOW = 6; // 显示悬浮按钮
const val TYPE_APP_FLOAT_SWITCH = 7;
const val TYPE_APP_FLOAT_UPDATE = 8;
const val TYPE_APP_IME_INPUT = 9;
const val TYPE_FILE_TRANSFER = 10;
const val TYPE_Connect_Info = 11; // 断开连接
const val TYPE_Phone_Info = 12 ; // 连接的手机信息
const val TYPE_Login_Info = 13 ; // 账号信息
