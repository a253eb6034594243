/*
 * Coroutine that opens an outgoing TCP connection to the host and port the view model last stored,
 * then passes it with the pairing handler to MainViewModel.runOnSocket. If either value is null or
 * empty, it returns without connecting and without calling the handler. On any failure it removes
 * the device recorded in transferRef, reports false with count 0 to the handler, and calls
 * allowResume so the model can retry.
 */
package app.mirror.task;

import com.ixdelin.scrcpy.util.LogUtil;
import com.ellerix.mirrorto.fragment.HomePageFragmentPairHandler;
import com.ellerix.mirrorto.vm.MainViewModel;

import coroutines.CoroutineScope;
import runtime.ResultKt;
import continuation.Continuation2;
import intrinsics.CoroutineSingletons;
import suspend.SuspendLambda;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConnectSocketCoroutine2 extends SuspendLambda implements Function2 {
    public final MainViewModel model;
    public final HomePageFragmentPairHandler callback;

    public ConnectSocketCoroutine2(MainViewModel model, HomePageFragmentPairHandler pairHandler, Continuation2 continuation) {
        super(2, continuation);
        this.model = model;
        this.callback = pairHandler;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 continuation) {
        return new ConnectSocketCoroutine2(this.model, this.callback, continuation);
    }

    @Override
    public Object invoke(Object value, Object value2) {
        return ((ConnectSocketCoroutine2) create((CoroutineScope) value, (Continuation2) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        HomePageFragmentPairHandler pairHandler = this.callback;
        MainViewModel model = this.model;
        AtomicReference<String> port =  model.portValue;
        CoroutineSingletons coroutineSingleTons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);


        try {
            String session = model.sessionRef.get();
            String p = port.get();
            // Example: a stored host with an empty port returns here, so the handler is never told
            // about this attempt.
            if (session == null || session.length() == 0 || p == null || p.length() == 0) {
                return Unit.INSTANCE;
            }
            Socket socket = new Socket();
            socket.setTcpNoDelay(true);
            // Waits at most 4000 ms to connect; a non-numeric port makes parseInt throw
            // NumberFormatException, which ends up in the same catch as a timeout.
            socket.connect(new InetSocketAddress(session, Integer.parseInt(p)), 4000);
            LogUtil.log("socet connect success");
            MainViewModel.runOnSocket(model, socket, pairHandler);

        } catch (Exception exception) {
            // The port is read again for the log, so it can differ from the one tried if another
            // thread updated it in between.
            LogUtil.log("connectSocket: socket 连接失败端口是 " + port.get());
            String transferRef = model.transferRef.get();
            if (transferRef != null)
                model.removeDevice(transferRef);
            pairHandler.invoke(Boolean.FALSE, 0);
            exception.printStackTrace();
            model.allowResume();
        }
        return Unit.INSTANCE;
    }
}
