/*
 * Implements the DesktopConnection contract over UDP, where video frames are the data actually
 * sent. sendVideoFrame wraps each frame in a DataBean, serializes it with fastjson and sends it as
 * one datagram to the address and port stored by setTargetAddressAndPort. That target lives in
 * atomic fields, so a change made on another thread is seen by the sending thread.
 */
package com.ixdelin.scrcpy

import android.util.Log

import com.alibaba.fastjson.JSON
import com.ixdelin.scrcpy.bean.AppDeviceMessage
import com.ixdelin.scrcpy.bean.DataBean
import com.ixdelin.scrcpy.bean.DataBeanType

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class UdpDesktopConnection: DesktopConnection() {
    /**
     * Opened at construction on a system-chosen local port and released only by close().
     */
    val socket = DatagramSocket()
    private val sendAddress = AtomicReference<String>()
    private val sendPort = AtomicInteger(0)
    override fun sendAudioFrame(
        buffer: ByteArray?,
        offset: Int,
        packetSize: Int
    ) {
    }

    override fun sendSettingInfo(
        rawBuffer: ByteArray?,
        offset: Int,
        rawBufferLen: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun getSettingInfo(): AppDeviceMessage {
        TODO("Not yet implemented")
    }

    override fun sendDeviceMessage(msg: DeviceMessage) {

    }

    override fun receiveControlMessage(): ControlMessage {
        Log.d(TAG, "receiveControlMessage: not impl")
        Thread.sleep(10000)
        return ControlMessage.createDefaultCommand(0, "")
    }

    override fun sendVideoFrame(videoBytes: ByteArray, offset: Int, length: Int) {
        Log.d(TAG, "sendVideoFrame by udp to ip = $sendAddress,port = $sendPort")
        // The entire videoBytes array goes into the bean, and offset and length mark the frame's
        // slice within it.
        val bean = DataBean().apply {
            type = DataBeanType.kUDPInfo_VideoData.ordinal
            data = videoBytes
            this.offset = offset
            this.length = length
        }
        sendMessage(bean,sendAddress.get(),sendPort.get())
    }

    fun setTargetAddressAndPort(address: String, port: Int) {
        sendAddress.set(address)
        sendPort.set(port)
    }

    /**
     * A host name passed as ip may trigger a DNS lookup in getByName, and JSON larger than one UDP
     * datagram allows makes send throw.
     */
    private fun sendMessage(data: DataBean, ip: String, port: Int) {
        Log.d(TAG, "sendMessage: ip = $ip,port = $port, json = ${JSON.toJSON(data)}")
        val bytes = JSON.toJSONBytes(data)
        val pt = DatagramPacket(bytes, 0, bytes.size, InetAddress.getByName(ip), port)
        socket.send(pt)
    }

    override fun close() {
        socket.close()
    }

    companion object {
        private const val TAG = "UdpDesktopConnection"
    }

    override fun sendLive(bytes: ByteArray) {

    }
}
