/*
 * Opens five TCP sockets from the device to the same Server.ip and Server.port and exposes their
 * streams to the server's senders and readers. During open() a 15-second Timer watchdog runs; if
 * connecting stalls, it sets the global exit flag and reports a disconnect. After all sockets
 * connect, the watchdog is cancelled, the connection is stored in Server.desktopConnection, and
 * the device name and size are sent before onSuccess. The retry counter is static and reset by
 * each open(), so one retry budget is shared by all five connects.
 */
package com.ixdelin.scrcpy;

import android.os.Looper;
import android.util.Log;

import com.ixdelin.scrcpy.bean.AppDeviceMessage;
import com.ixdelin.scrcpy.util.FirebaseUtil;
import com.ixdelin.scrcpy.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 建立连接过程
 * 1. 连接video socket,连接control socket,连接audio socket,
 * 1.3 连接live socket
 * 2. 连接info socket
 */
public final class TcpDesktopConnection extends DesktopConnection {
    private static final String TAG = "TcpDesktopConnection";
    /**
     * Limit compared with the pre-incremented retryNum.
     */
    private static int maxRetryNum = 5;
    /**
     * Counts failed attempts across all five connects of one open(). The fifth failure (++retryNum
     * reaching 5) gives up, so one open allows four retries in total, not four per socket.
     */
    private static int retryNum = 0;
    private static final String SOCKET_NAME = "scrcpy";
    /**
     * Timeout in milliseconds for each Socket.connect attempt.
     */
    private static int connectTimeOut = 1000;
    private final Socket videoSocket;
    private final Socket controlSocket;
    private final OutputStream videoOutputStream;
    private final InputStream controlInputStream;
    private final OutputStream controlOutputStream;
    private final OutputStream audioOutputStream;
    private final OutputStream liveOutputStream;
    private final Socket liveSocket;
    private final Socket audioSocket;
    private final InputStream settingInputStream;
    private final OutputStream settingOutputStream;
    private final Socket infoSocket;

    /**
     * These readers are stateful. The read loops below call next(), and while it returns null they
     * call readFrom to pull more bytes before trying again.
     */
    private final ControlMessageReader reader = new ControlMessageReader();
    private final DeviceMessageWriter writer = new DeviceMessageWriter();
    private AppMessageReader appMessageReader = new AppMessageReader();

    private TcpDesktopConnection(Socket videoSocket, Socket controlSocket, Socket audioSocket, Socket liveSocket,
                                 Socket infoSocket) throws IOException {
        this.videoSocket = videoSocket;
        this.controlSocket = controlSocket;
        // The video and audio streams are buffered, so their send methods must flush. The control,
        // live and info streams are the plain socket streams.
        this.videoOutputStream = new BufferedOutputStream(videoSocket.getOutputStream());
        this.controlInputStream = controlSocket.getInputStream();
        this.controlOutputStream = controlSocket.getOutputStream();
        this.audioOutputStream = new BufferedOutputStream(audioSocket.getOutputStream());
        this.liveOutputStream = liveSocket.getOutputStream();
        this.liveSocket = liveSocket;
        this.audioSocket = audioSocket;
        this.settingInputStream = infoSocket.getInputStream();
        this.settingOutputStream = infoSocket.getOutputStream();
        this.infoSocket = infoSocket;
    }

    /**
     * Retries by recursion after a one-second sleep while the shared budget lasts. When the budget
     * runs out it reports a disconnect and throws RuntimeException, not IOException, which is why
     * open() catches RuntimeException.
     */
    private static Socket connect(String hostname, int port) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(hostname, port), connectTimeOut);
            // Passing false leaves Nagle's algorithm on, so small writes may be combined before
            // they are sent.
            socket.setTcpNoDelay(false);
            LogUtil.log("connect success : hostname = " + hostname + " port = " + port);
        } catch (IOException e) {
            e.printStackTrace();
            if (++retryNum < maxRetryNum) {
                //连接失败.休眠1s后进行重连
                try {
                    LogUtil.log("连接失败休眠1s connect: hostname = " + hostname + " port = " + port + ",exception" + e.getMessage());
                    Thread.sleep(1000);
                    LogUtil.log("进行尝试重连" + retryNum);
                    return connect(hostname, port);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                    // An interrupted sleep still retries, just without the one-second wait.
                    return connect(hostname, port);
                }

            } else {
                Log.d(TAG, "connect: 重连次数过多");
                // This disconnect report is separate from open()'s. For any socket after video,
                // open()'s outer catch calls onDisConnect again for the same failure.
                Server.connectCallBack.onDisConnect();
                FirebaseUtil.INSTANCE.report("connect: 重连次数过多 ,hostname = " + hostname + " port = " + port);
                LogUtil.log("重连次数过多");
                throw new RuntimeException("retry max connect fail");
            }
        }
        return socket;
    }


    public static TcpDesktopConnection open(Device device) throws IOException {
        // Clears failures left by an earlier open() so they don't count against this one.
        retryNum = 0;
        Timer timer = new Timer("connect task");
        final String ip = Server.ip;
        final int port = Server.port;
        // Fires once after 15000 ms unless cancelled. It only flags exit, reports and logs; it
        // neither closes sockets nor interrupts the thread that is connecting.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtil.log("连接socket超时,当前ip " + ip + " ,port " + port);
                Options.setGlobal_exit(true);
                Server.connectCallBack.onDisConnect();
                FirebaseUtil.INSTANCE.report("连接socket超时,ip = " + ip + ",port=" + port);
            }
        }, 15000);
        Ln.i("videoSocket connect....");
        Socket videoSocket;
        try {
            // Nothing is open yet, so a failure here only needs the watchdog cancelled.
            videoSocket = connect(ip, port);
        } catch (RuntimeException e) {
            timer.cancel();
            throw e;
        }
        Ln.i("videoSocket connect success!");
        Socket controlSocket;
        Socket audioSocket;
        Socket liveSocket;
        Socket infoSocket;
        // Each inner catch rethrows into the enclosing try, so one failure passes through every
        // outer catch. For example, an info failure closes live, audio, control and video; the
        // outer levels then close audio, control and video again, which does nothing on a closed
        // Socket. The outermost catch cancels the timer and reports the disconnect.
        try {
            Ln.i("controlSocket connect....");
            controlSocket = connect(ip, port);
            Ln.i("controlSocket connect success!");
            try {
                Ln.i("audioSocket connect....");
                audioSocket = connect(ip, port);
                Ln.i("audioSocket connect success!");
                try {
                    Ln.i("liveSocket connect....");
                    liveSocket = connect(ip, port);
                    Ln.i("liveSocket connect success!");
                    try {
                        Ln.i("info socket connect....");
                        infoSocket = connect(ip, port);
                        Ln.i("info socket success!");
                    } catch (RuntimeException e) {
                        controlSocket.close();
                        videoSocket.close();
                        audioSocket.close();
                        liveSocket.close();
                        throw e;
                    }

                } catch (RuntimeException e) {
                    controlSocket.close();
                    videoSocket.close();
                    audioSocket.close();
                    throw e;
                }

            } catch (RuntimeException e) {
                controlSocket.close();
                videoSocket.close();
                throw e;
            }
        } catch (RuntimeException e) {
            timer.cancel();
            videoSocket.close();
            Server.connectCallBack.onDisConnect();
            throw e;
        }
        // Reached only when all five sockets connected; a failed connect cancels the watchdog in
        // its catch block.
        timer.cancel();
        TcpDesktopConnection connection = new TcpDesktopConnection(videoSocket, controlSocket, audioSocket, liveSocket, infoSocket);
        // Stored before sendVideoInfo and onSuccess run.
        Server.desktopConnection = connection;
        Size deviceSize = Device.getDeviceSize();
        try {
            // Looper.prepare throws if this thread already has a Looper. The catch lets a second
            // open() on the same thread carry on.
            Looper.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // sendVideoInfo is inherited and receives the device name, width and height, and onSuccess
        // runs only after it returns.
        connection.sendVideoInfo(Device.getDeviceName(), deviceSize.getWidth(), deviceSize.getHeight());
        connection.onSuccess();
        return connection;
    }

    /**
     * Shuts down and closes video, audio, control and live in that order, then closes info; each shutdown is guarded
     * because it throws when the socket is closed, unconnected or already shut down in that
     * direction.
     */
    @Override
    public void close() throws IOException {

        Ln.i("videoSocket close...");
        if (!videoSocket.isClosed() && videoSocket.isConnected() && !videoSocket.isInputShutdown()) {
            videoSocket.shutdownInput();
        }
        if (!videoSocket.isClosed() && videoSocket.isConnected() && !videoSocket.isOutputShutdown()) {
            videoSocket.shutdownOutput();
        }
        videoSocket.close();
        // The socket is already closed, so the flush done by close may throw. The catch lets the
        // remaining sockets still be closed.
        try {
            videoOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!audioSocket.isClosed() && audioSocket.isConnected() && !audioSocket.isInputShutdown()) {
            audioSocket.shutdownInput();
        }
        if (!audioSocket.isClosed() && audioSocket.isConnected() && !audioSocket.isOutputShutdown()) {
            audioSocket.shutdownOutput();
        }
        audioSocket.close();
        try {
            audioOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Ln.i("controlSocket close...");
        if (!controlSocket.isClosed() && controlSocket.isConnected() && !controlSocket.isInputShutdown()) {
            controlSocket.shutdownInput();
        }
        if (!controlSocket.isClosed() && controlSocket.isConnected() && !controlSocket.isOutputShutdown()) {
            controlSocket.shutdownOutput();
        }
        controlSocket.close();
        try {
            controlOutputStream.close();
            controlInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!liveSocket.isClosed() && liveSocket.isConnected() && !liveSocket.isInputShutdown()) {
            liveSocket.shutdownInput();
        }
        if (!liveSocket.isClosed() && liveSocket.isConnected() && !liveSocket.isOutputShutdown()) {
            liveSocket.shutdownOutput();
        }
        liveSocket.close();
        try {
            liveOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closing a socket also closes its streams, so the info streams need no separate close.
        infoSocket.close();
    }

    public OutputStream getAudioOutputStream() {
        return audioOutputStream;
    }

    public OutputStream getLiveOutputStream() {
        return liveOutputStream;
    }

    @Override
    public AppDeviceMessage getSettingInfo() throws IOException {
        AppDeviceMessage msg;
        // Blocks until a whole AppDeviceMessage is parsed. A message that is already buffered is
        // returned without reading the socket.
        while ((msg = appMessageReader.next()) == null) {
            appMessageReader.readFrom(settingInputStream);
        }
        Log.d(TAG, "getSettingInfo: msg = " + msg);
        return msg;
    }

    @Override
    public List<Socket> getSockets() {
        List<Socket> list = new ArrayList<>();
        list.add(videoSocket);
        list.add(audioSocket);
        list.add(controlSocket);
        list.add(liveSocket);
        list.add(infoSocket);
        return list;
    }

    @Override
    public ControlMessage receiveControlMessage() throws IOException {
        // The log runs once, before any read, so it prints null whenever nothing was buffered yet.
        ControlMessage msg = reader.next();
        Log.d(TAG, "receiveControlMessage: msg = " + msg);
        for (; msg == null; msg = reader.next()) {
            reader.readFrom(controlInputStream);
        }
        return msg;
    }

    @Override
    public void sendAudioFrame(byte[] bytes, int start, int len) throws IOException {
        // Flushing after each frame pushes it past the buffer at once, rather than waiting for the
        // buffer to fill.
        audioOutputStream.write(bytes, start, len);
        audioOutputStream.flush();
    }

    @Override
    public void sendDeviceMessage(DeviceMessage msg) throws IOException {
        // DeviceMessageWriter frames the message and writes it straight to the control socket's
        // stream, with no buffer wrapped around it.
        writer.writeTo(msg, controlOutputStream);
    }

    @Override
    public void sendLive(byte[] live) throws IOException {
        Log.d(TAG, "sendLive packet");
        // Writes the whole array, and the flush sends it at once.
        liveOutputStream.write(live);
        liveOutputStream.flush();
    }

    @Override
    public void sendSettingInfo(byte[] bytes, int start, int len) throws IOException {
        // Logs the whole array, not just the start..len slice that is written.
        Log.d(TAG, "sendSettingInfo: bytes = " + Arrays.toString(bytes));
        settingOutputStream.write(bytes, start, len);
        settingOutputStream.flush();
    }

    @Override
    public void sendVideoFrame(byte[] bytes, int start, int len) throws IOException {
        // Each frame is flushed immediately. sleep(0) returns at once but gives the scheduler a
        // chance to switch threads between frames.
        videoOutputStream.write(bytes, start, len);
        videoOutputStream.flush();
        try {
            Thread.sleep(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
