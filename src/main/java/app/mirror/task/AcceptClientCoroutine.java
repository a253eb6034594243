/*
 * Coroutine body that serves a listening ServerSocket. It blocks in accept, sets TCP_NODELAY on
 * each new connection, and hands the connection to MainViewModel.runOnSocket along with the
 * callback currently held in the view model's clientSocket holder. The socket and the model are
 * captured at construction, and create copies both into a fresh instance for each launch. The loop
 * ends only when an exception occurs while the server socket reports closed, so closing that
 * socket from elsewhere is what stops it.
 */
package app.mirror.task;

import com.ixdelin.scrcpy.util.LogUtil;
import com.ellerix.mirrorto.vm.MainViewModel;

import coroutines.CoroutineScope;
import runtime.ResultKt;
import continuation.Continuation2;
import intrinsics.CoroutineSingletons;
import suspend.SuspendLambda;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AcceptClientCoroutine extends SuspendLambda implements Function2 {
    public final MainViewModel model;
    public final ServerSocket serverSocket;

    public AcceptClientCoroutine(MainViewModel model, ServerSocket serverSocket2, Continuation2 continuation) {
        // Arity 2: the lambda takes a CoroutineScope and a continuation.
        super(2, continuation);
        this.model = model;
        this.serverSocket = serverSocket2;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 continuation) {
        ServerSocket serverSocket = this.serverSocket;

        return new AcceptClientCoroutine(this.model, serverSocket, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((AcceptClientCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
        throw null;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        MainViewModel mainViewModel = this.model;
        CoroutineSingletons coroutineSingleTons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so nothing below runs in that
        // case.
        ResultKt.throwOnFailure(obj);

        // Accepts clients until the server socket is closed; other errors are logged and accepting continues.
        while (true) {
            try {
                LogUtil.log("thread name is " + Thread.currentThread().getName() + " wait serverSocket connect!");
                // Blocks this thread until a client connects; closing the server socket elsewhere
                // makes this throw, and the catch below uses that as the stop signal.
                Socket accept = this.serverSocket.accept();
                try {
                    accept.setTcpNoDelay(true);
                } catch (Exception e) {
                    // A connection that cannot take the option is closed before the error reaches
                    // the outer catch, so the accepted socket does not stay open.
                    accept.close();
                    throw e;
                }
                LogUtil.log("serverSocket 连接成功!");
                InetAddress clientIp = accept.getInetAddress();
                int port = accept.getPort();
                LogUtil.log("has client connect,clientIp = " + clientIp + ",port = " + port);
                LogUtil.log("socket connect success");
                // The callback is read fresh for every client, so replacing it affects only later
                // clients. While it is null, accepted clients are closed.
                Function2 function2 = (Function2) this.model.clientSocket.get();
                LogUtil.log("serverSocketCB = " + function2);
                if (function2 != null) {
                    MainViewModel.runOnSocket(this.model, accept, function2);
                } else {
                    accept.close();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                // Checking after the failure separates a deliberate close from one bad connection;
                // in the second case the loop goes back to waiting for the next client.
                if (this.serverSocket.isClosed()) {
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
