package com.ixdelin.scrcpy.bean

/**
 * delagation-type
 *
 */
enum class MessageType {

    /**
     * Each constant names one message kind. Append new ones last so existing ordinals stay
     * unchanged.
     */
    ConnectChange, // 已被连接, 状态切换

    RecordChange, // Timer显示切换

    SwitchFloat, // 主页面切换悬浮窗显示/隐藏

    ShowFloat, // 连接成功时启动悬浮窗

    ShowPCName, // 显示机型名称

    VoiceToggle, // 音频开关

    VoiceModel, // 音量拖动

    UserAuthentication,//连接是否需要用户确认

    TextInput,// 输入框输入内容

    TextInputSend,// 点击发送启动打字模式，显示组合键选择项

    FileTransfer,// 是否正在传输文件

    ShowAccessibilityDialog,
    InputMethodEnabled
}
