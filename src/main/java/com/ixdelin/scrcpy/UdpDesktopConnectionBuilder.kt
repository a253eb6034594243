/*
 * Sets up a UDP link between this device and a peer through a relay server, then returns the ready
 * connection. build opens the socket and starts a receive loop and a keep-alive sender on the
 * pool. It then blocks on three latches in turn: this side's addresses, the peer's addresses, and
 * the end of the greeting exchange. Every incoming datagram is parsed as JSON into a DataBean and
 * routed by its type; those handlers fill mineInfoRf and targetInfoRf and open the latches.
 * updateSendInfo reduces the two beans to the one address and port that all peer traffic uses.
 */
package com.ixdelin.scrcpy

import analytics.AnalyticsUtil
import android.os.Looper
import android.util.Log
import com.alibaba.fastjson.JSON
import com.ixdelin.scrcpy.bean.DataBean
import com.ixdelin.scrcpy.bean.DataBeanBuilder
import com.ixdelin.scrcpy.bean.DataBeanType
import com.ixdelin.scrcpy.util.NetWorkUtil
import java.net.DatagramPacket
import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * The latches start at one and are never reset, so once an instance has finished build, they no
 * longer block on a second call.
 */
class UdpDesktopConnectionBuilder {
    companion object {
        private const val TAG = "UdpDesktopConnectionBuilder"
        /**
         * Steps 1, 3 and 6 go to this server endpoint; greeting and NiceToConnect messages go
         * instead to sendAddress and sendPort.
         */
        private const val serverPort = 7788
        private const val serverIp = "203.0.113.10"
    }

    //connectionData
    private lateinit var conn: UdpDesktopConnection
    //本地UUID
    private lateinit var mineUUID: String
    //对端UUID
    private lateinit var targetUUID: String
    //连接的关键地址,自己的
    private var mineInfoRf = AtomicReference(DataBean())
    //连接的关键地址,对面的
    private var targetInfoRf = AtomicReference(DataBean())
    //是否继续发送自己的信息
    private val continueSendLivePackage = AtomicBoolean(true)
    //发送目标地址
    private var sendAddress = AtomicReference<String>()
    //发送目标端口
    private var sendPort = AtomicInteger(0)
    //等待接口返回自己的地址
    private val receiveMineInfoLaunch = CountDownLatch(1)
    //等待接口返回对面的地址
    private val receiveTargetInfoLaunch = CountDownLatch(1)
    //等待连接建立完成
    private val finishBuildConnectionLaunch = CountDownLatch(1)
    //线程池
    private val pool: ThreadPoolExecutor

    /**
     * Parses the whole datagram text into a fresh DataBean. isMineInfo only changes the log
     * wording; the caller decides whether the result is stored as mine or target info.
     */
    private fun getAddressInfo(response: String, isMineInfo: Boolean = true): DataBean {
        Log.d(TAG, "update ${if (isMineInfo) "local address" else "target address"} info = $response")
        return JSON.parseObject(response).toJavaObject(DataBean::class.java)
    }

    init {
        val number = 5
        // A SynchronousQueue holds no tasks, so each execute hands its task straight to a thread,
        // creating one if needed up to 100. The three long-running tasks that build submits fit
        // within the five core threads.
        pool = ThreadPoolExecutor(
            number, 100, 60, TimeUnit.SECONDS,
            SynchronousQueue()
        )
        // Idle threads, core ones included, end after 60 seconds.
        pool.allowCoreThreadTimeOut(true)
    }

    /**
     * Step 3 asks the server for the peer named by targetUUID, and the reply comes back as
     * kUDPInfo_SocketConnectInfo. build calls this only after receiveMineInfoLaunch opens, so
     * mineInfoRf is set before updateSendInfo compares addresses.
     */
    private fun getTargetInfo() {
        Log.d(TAG, "step3 getTargetInfo: targetUUID = $targetUUID")
        val dataBean = DataBean()
        dataBean.uuid = targetUUID
        dataBean.type = DataBeanType.kUDPInfo_WantConnect.ordinal
        sendMessage(dataBean, serverIp, serverPort)
    }

    /**
     * The loop has no exit and receive sits outside the try block, so it ends only when receive
     * throws. One 1024-byte buffer is reused, so each message is decoded up to
     * receivePacket.length before the next receive overwrites it; longer datagrams are cut to the
     * buffer size.
     */
    fun receiveMsg() {
        val buffer = ByteArray(1024)
        val receivePacket = DatagramPacket(buffer, 0, buffer.size)
        while (true) {
            Log.d(TAG, "waiting msg")
            conn.socket.receive(receivePacket)
            val response = String(buffer, 0, receivePacket.length, Charsets.UTF_8)
            val address = receivePacket.address
            val port = receivePacket.port
            Log.d(TAG, "receiveMsg: ip = $address,port = $port,response = $response")
            // A datagram that fails to parse is printed and skipped, so one bad packet does not
            // stop the loop.
            try {
                val data = JSON.parseObject(response).toJavaObject(DataBean::class.java)
                Log.d(TAG, "data = $data")
                // Types are matched against DataBeanType ordinals, so the enum's order must agree
                // with the numbers that the server and the peer send.
                when (data.type) {
                    //step 1,获取自己的广域网地址
                    DataBeanType.kUDPInfo_UUID.ordinal -> {}
                    //step 2,取出自己的本地广域网地址
                    DataBeanType.kUDPInfo_ServerNetInfo.ordinal -> {
                        //校验UUID
                        if (data.uuid.length == 6) {
                            // Only replies whose uuid has exactly six characters are accepted.
                            // Other replies leave the latch closed, so sendLivePackage keeps
                            // resending step 1.
                            Log.d(TAG, "receiveMsg: step 2")
                            mineInfoRf.set(getAddressInfo(response))
                            receiveMineInfoLaunch.countDown()
                        }
                    }
                    //step 3,请求连对面的地址
                    DataBeanType.kUDPInfo_WantConnect.ordinal -> {}
                    //step 4,取出对面的信息
                    DataBeanType.kUDPInfo_SocketConnectInfo.ordinal -> {
                        //校验UUID
                        if (data.uuid.length == 6) {
                            Log.d(TAG, "step4 receiveMsg: ")
                            targetInfoRf.set(getAddressInfo(response,false))
                            // sendAddress and sendPort are set before the latch opens, so build
                            // has a target when it starts the greeting task.
                            updateSendInfo()
                            receiveTargetInfoLaunch.countDown()
                        }
                    }
                    //对面已打招呼，回复NiceToConnect
                    DataBeanType.kUDPInfo_AlReadyHello.ordinal -> {
                        // Both the peer's greeting and its connect request get the same reply,
                        // which also takes the peer's addresses from the incoming message.
                        sayNiceConnectToTarget(response)
                    }
                    //对面请求连接，同样回复NiceToConnect
                    DataBeanType.kUDPInfo_RequestConnect.ordinal -> {
                        sayNiceConnectToTarget(response)
                    }

                    DataBeanType.kUDPInfo_NiceToConnect.ordinal -> {
                        //更新对面地址
                        Log.d(TAG, "receiveMsg: 收到对面给我发的NiceToConnect")
                        // The peer's NiceToConnect carries its own addresses, so the send target
                        // is recomputed from them before the reply goes out.
                        targetInfoRf.set(getAddressInfo(response,false))
                        updateSendInfo()
                        //自己的信息从这里回去
                        var mineInfo = mineInfoRf.get()
                        val kUDPInfo_NiceToConnectReturn =
                            DataBeanType.kUDPInfo_NiceToConnectReturn.ordinal
                        val data = DataBean().also { bean ->
                            bean.type = kUDPInfo_NiceToConnectReturn
                            bean.uuid = mineUUID
                            bean.netPort = mineInfo.netPort
                            bean.netAddress = mineInfo.netAddress
                            bean.lanPort = mineInfo.lanPort
                            bean.lanAddress = mineInfo.lanAddress
                        }
                        sendMessage(data, sendAddress.get(), sendPort.get())
                        // Stops step 1 and releases build at once; nothing here waits for the peer
                        // to receive the NiceToConnectReturn.
                        continueSendLivePackage.set(false)
                        finishBuildConnectionLaunch.countDown()
                    }
                    DataBeanType.kUDPInfo_NiceToConnectReturn.ordinal -> {
                        // Either this case or NiceToConnect ends the handshake. A second countDown
                        // on an open latch does nothing, so receiving both changes nothing.
                        Log.d(TAG, "receiveMsg: connection success!!!")
                        continueSendLivePackage.set(false) //step8,收到socket返回的可以连接的信息，关闭情有包发送
                        finishBuildConnectionLaunch.countDown()
                    }
                    // Heartbeat, server data and disconnect messages are accepted but ignored, as
                    // are echoes of steps 1 and 3.
                    DataBeanType.kUDPInfo_ClientHeartBeat.ordinal -> {}
                    DataBeanType.kUDPInfo_ServerSendData.ordinal -> {}
                    DataBeanType.kUDPInfo_DisconnectDUP.ordinal -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "receiveMsg: error msg = $response")
            }
        }
    }

    /**
     * Steps 5 and 6 send the same AlReadyHello first to the peer's chosen address and, a second
     * later, to the server. Both messages carry the peer's uuid and addresses, not this side's.
     * The closing two-second sleep only holds this pool thread, since build waits on
     * finishBuildConnectionLaunch.
     */
    fun sayHelloToTargetAndServer() {
        val target = targetInfoRf.get()
        val kUDPInfo_AlReadyHello = DataBeanType.kUDPInfo_AlReadyHello.ordinal
        val dataBean = DataBeanBuilder()
            .setType(kUDPInfo_AlReadyHello)//subType
            .setUUID(target.uuid)//对面的UUID
            .setNetAddress(target.netAddress)
            .setNetPort(target.netPort)
            .setLanAddress(target.lanAddress)
            .setLanPort(target.lanPort)
            .build()

        Log.d(TAG, "step5 sayHelloToTarget")
        sendMessage(dataBean, sendAddress.get(), sendPort.get())
        //等待一秒再通知服务器
        Thread.sleep(1000)
        //step6,给服务器发送，说自己已经给Target发过Hello了
        var dataBean2 = DataBeanBuilder()
            .setType(kUDPInfo_AlReadyHello)
            .setUUID(target.uuid)//对面的UUID
            .setNetAddress(target.netAddress)
            .setNetPort(target.netPort)
            .setLanAddress(target.lanAddress)
            .setLanPort(target.lanPort)
            .build()
        Log.d(TAG, "step 6 sayHelloToServer:")
        sendMessage(dataBean2, serverIp, serverPort)
        Thread.sleep(2000)
    }

    /**
     * The peer's addresses are taken from the incoming message and replace targetInfoRf. The reply
     * carries this side's uuid and addresses from mineInfoRf and goes to the endpoint that
     * updateSendInfo chose.
     */
    private fun sayNiceConnectToTarget(response: String) {
        //更新对面地址
        targetInfoRf.set(getAddressInfo(response,false))
        updateSendInfo()
        //自己的信息从这里出去
        val data = DataBean().also { bean ->
            bean.type = DataBeanType.kUDPInfo_NiceToConnect.ordinal
            bean.uuid = mineUUID
            var mineInfo = mineInfoRf.get()
            bean.netPort = mineInfo.netPort
            bean.netAddress = mineInfo.netAddress
            bean.lanPort = mineInfo.lanPort
            bean.lanAddress = mineInfo.lanAddress
        }
        sendMessage(data, sendAddress.get(), sendPort.get())
    }

    /**
     * Step 1 sends the same bean, holding the LAN address and the socket's local port, every five
     * seconds. The flag is read once per round, so after either handshake branch clears it, the
     * loop can take up to five seconds to end.
     */
    fun sendLivePackage() {
        val lanAddress: String = NetWorkUtil.getLANAddress(Server.context)
        val data = DataBean().also { bean ->
            bean.uuid = mineUUID
            bean.lanAddress = lanAddress
            bean.lanPort = conn.socket.localPort
            bean.type = DataBeanType.kUDPInfo_UUID.ordinal //step1,发送自己的UUID
        }
        while (continueSendLivePackage.get()) {
            Log.d(TAG, "sendLivePackage: step 1")
            sendMessage(data, serverIp, serverPort)
            Thread.sleep(5000)
        }
    }

    /**
     * The host is resolved on every call. Lookup or socket errors propagate to whichever thread
     * called.
     */
    private fun sendMessage(data: DataBean, ip: String, port: Int) {
        // jsonData only feeds the log; the bytes sent come from toJSONBytes.
        val jsonData = JSON.toJSON(data)
        Log.d(TAG, "sendMessage: ip = $ip,port = $port, json = $jsonData")
        val buf = JSON.toJSONBytes(data)
        val requestPacket =
            DatagramPacket(buf, 0, buf.size, InetAddress.getByName(ip), port)
        conn.socket.send(requestPacket)
    }

    /**
     * Equal public addresses are treated as the same local network. For example, if both beans
     * report the same netAddress and the target's lanPort is 5000, packets go to target.lanAddress
     * on port 5000; otherwise they go to target.netAddress and netPort.
     */
    private fun updateSendInfo() {
        val mine = mineInfoRf.get()
        val target = targetInfoRf.get()
        if (mine.netAddress == target.netAddress) { //如果在局域网内
            sendAddress.set(target.lanAddress)
            sendPort.set(target.lanPort)
            Log.d(TAG, "receiveMsg: 走局域网逻辑 sendAddress = $sendAddress,sendPort = $sendPort")
        } else {
            sendAddress.set(target.netAddress)
            sendPort.set(target.netPort)
            Log.d(TAG, "receiveMsg: 走公网逻辑 sendAddress = $sendAddress,sendPort = $sendPort")
        }
    }
    /**
     * @param mine 自己的UUID
     * @param target 对面的UUID
     */
    //打开构建Socket
    fun build(device: Device, mine: String, target: String): UdpDesktopConnection {
        // Blocks the calling thread through every step. The latches have no timeouts, so build
        // waits indefinitely if the server or the peer never answers.
        conn = UdpDesktopConnection()
        AnalyticsUtil.debugLog(conn.socket.hashCode(), "open: socket hashcode = ", TAG)
        this.targetUUID = target
        this.mineUUID = mine
        AnalyticsUtil.debugLog(finishBuildConnectionLaunch.hashCode(), "open: finishBuildConnectionLaunch=", TAG)
        //处理收到的信息
        pool.execute {
            Log.d(TAG, "open: receiveMsg thread name = " + Thread.currentThread().name)
            receiveMsg()
        }
        //发送自己的信息
        pool.execute {
            Log.d(TAG, "open: sendLivePackage thread name = " + Thread.currentThread().name)
            sendLivePackage()
        }

        //等待返回自己的信息
        receiveMineInfoLaunch.await()
        //拿到自己信息的时候开始获取对面的信息
        getTargetInfo()
        //等待收到握手信息
        receiveTargetInfoLaunch.await()
        //连接开始
        pool.execute {
            Log.d(TAG, "open: sayHelloToTargetAndServer thread name = " + Thread.currentThread().name)
            sayHelloToTargetAndServer()
        }
        //等待连接完成
        finishBuildConnectionLaunch.await()
        // The connection is published only once the handshake is complete.
        Server.desktopConnection = conn
        val videoSize = Device.getDeviceSize()
        Log.d(TAG, "open: videoSize = $videoSize")
        // Looper.prepare throws if this thread already has a Looper; that exception is printed and
        // build continues.
        try {
            Looper.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d(TAG, "build: sendAddress = $sendAddress,sendPort = $sendPort")
        // The peer endpoint is set from the last updateSendInfo call before the first video info
        // goes out.
        conn.setTargetAddressAndPort(sendAddress.get(), sendPort.get())
        conn.sendVideoInfo(Device.getDeviceName(), videoSize.width, videoSize.height)
        conn.onSuccess()
        return conn
    }
}
