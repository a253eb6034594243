package com.ixdelin.scrcpy.bean

/**
 * One JSON datagram of the UDP relay: its kind (DataBeanType ordinal), a device UUID, the public
 * and LAN address of a peer, and for video the frame bytes.
 */
class DataBean {
    var type: Int = 0
    var uuid: String = ""
    var netAddress: String? = null
    var netPort: Int = 0
    var lanAddress: String? = null
    var lanPort: Int = 0
    var data: ByteArray? = null
    var offset: Int = 0
    var length: Int = 0

    override fun toString(): String =
        "DataBean(type=$type, uuid=$uuid, net=$netAddress:$netPort, lan=$lanAddress:$lanPort, length=$length)"
}
