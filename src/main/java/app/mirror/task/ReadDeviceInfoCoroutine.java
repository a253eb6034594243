/*
 * Coroutine that reads the first device message from an accepted socket. It stores the peer's
 * address and port in the view model and reports the device count to the pairing handler. The
 * socket becomes the model's active socket before any read, and reads time out after 4000 ms. A
 * failure in either phase tells the handler false with count 0 and calls allowResume. The second
 * phase applies a pending file-count value as the port and parses the count.
 */
package app.mirror.task;

import com.ixdelin.scrcpy.AppMessageReader;
import com.ixdelin.scrcpy.bean.AppDeviceMessage;
import com.ixdelin.scrcpy.util.LogUtil;
import com.ellerix.mirrorto.vm.MainViewModel;

import coroutines.CoroutineScope;
import runtime.ResultKt;
import continuation.Continuation2;
import intrinsics.CoroutineSingletons;
import suspend.SuspendLambda;

import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReadDeviceInfoCoroutine extends SuspendLambda implements Function2 {
    public final MainViewModel model;
    public final Socket socket;
    public final Function2 callback;

    public ReadDeviceInfoCoroutine(MainViewModel model, Socket socket, Function2 pairHandler, Continuation2 continuation) {
        super(2, continuation);
        this.model = model;
        this.socket = socket;
        this.callback = pairHandler;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 continuation) {
        Socket socket = this.socket;
        Function2 pairHandler = this.callback;

        return new ReadDeviceInfoCoroutine(this.model, socket, pairHandler, continuation);
    }

    @Override
    public Object invoke(Object value, Object value2) {
        return ((ReadDeviceInfoCoroutine) create((CoroutineScope) value, (Continuation2) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        AppDeviceMessage message;
        String device_count;
        Function2 pairHandler = this.callback;
        Socket socket = this.socket;
        MainViewModel model = this.model;
        CoroutineSingletons coroutineSingleTons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        try {
            AppMessageReader appMessageReader = new AppMessageReader();
            LogUtil.log("getInfo: setInfo Socket");
            // Without the timeout a silent peer would hold the read loop indefinitely; with it, a
            // read stalled past 4 seconds throws into the catch.
            socket.setSoTimeout(4000);
            model.activeSocket.set(socket);
            InputStream inputStream = socket.getInputStream();
            LogUtil.log("read msg");
            // Keep reading from the stream until a complete message is available.
            AppDeviceMessage tempIP = appMessageReader.next();
            // Each readFrom adds whatever bytes have arrived. The loop leaves only when next
            // returns a full message or a read throws.
            while (tempIP == null) {
                appMessageReader.readFrom(inputStream);
                tempIP = appMessageReader.next();
            }
            message = tempIP;
            device_count = message.appEventMsgBean.getDevice_count();
            String port = message.appEventMsgBean.getPort();
            String ip = message.appEventMsgBean.getIp();

            LogUtil.log("接收到 端口 p = " + port + ",ip = " + ip);
            model.sessionRef.set(ip);
            model.updatePort(port);
        } catch (Exception exception) {
            LogUtil.log("getInfo: read msg error");
            exception.printStackTrace();
            pairHandler.invoke(Boolean.FALSE, 0);
            model.allowResume();
            return Unit.INSTANCE;
        }

        AtomicReference<String> fileCount = model.fileCountRef;

        try {
            String pending = fileCount.get();
            // A value other than null or "0" is applied as the new port once and then reset to
            // "0", so later runs do not apply it again.
            if (pending != null && !pending.equals("0")) {
                model.updatePort(pending);
                fileCount.set("0");
            }
            // A missing count skips the handler, so the handler hears nothing on that path; a
            // non-numeric count throws and is reported as a failure below.
            if (device_count != null) {
                pairHandler.invoke(Boolean.TRUE, Integer.parseInt(device_count));
            }
            LogUtil.log("msg = " + message);
        } catch (Exception exception2) {
            LogUtil.log("getInfo: read msg error");
            exception2.printStackTrace();
            pairHandler.invoke(Boolean.FALSE, 0);
            model.allowResume();
        }

        return Unit.INSTANCE;
    }
}
