package com.ixdelin.scrcpy.bean

/**
 * Kinds of datagrams of the UDP relay; the ordinal is sent as DataBean.type, so keep the order.
 */
enum class DataBeanType {
    kUDPInfo_UUID,
    kUDPInfo_ServerNetInfo,
    kUDPInfo_WantConnect,
    kUDPInfo_SocketConnectInfo,
    kUDPInfo_AlReadyHello,
    kUDPInfo_RequestConnect,
    kUDPInfo_NiceToConnect,
    kUDPInfo_NiceToConnectReturn,
    kUDPInfo_ClientHeartBeat,
    kUDPInfo_ServerSendData,
    kUDPInfo_DisconnectDUP,
    kUDPInfo_VideoData
}
