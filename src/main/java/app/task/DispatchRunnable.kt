/*
 * Packs three untyped argument slots and an integer selector into one Runnable, so many unrelated
 * deferred jobs can be handed to executors and handlers through a single class. run() switches on
 * method, casts arg1, arg2 and arg3 to the types that case expects and performs that job: starting
 * calls, queuing tasks, tracking work specs, ejection bookkeeping, worker start and result
 * handling, constraint proxy toggling, reply posting, state updates and socket setup. Callers must
 * fill the slots each case reads, since a wrong type only surfaces as ClassCastException when the
 * job runs.
 */
package app.task

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.ConstraintProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import com.skydoves.expandablelayout.ExpandableLayout
import java.net.InetSocketAddress
import java.net.Socket
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicLong
import javax.net.ssl.SSLSession
import kotlin.jvm.internal.Ref
import okio.BufferedSource
import okio.Okio
import app.billing.ConsumeRequest
import app.callback.ReplyCallback
import app.common.LaunchExtras
import app.frames.FrameError
import app.frames.FrameReader
import app.futures.ResultFuture
import app.handler.FrameHandler
import app.helpers.ComponentToggler
import app.helpers.ConsumeListener
import app.loading.PendingCall
import app.relay.PostedRunnable
import app.rpc.AttributeKeys
import app.rpc.CallListener
import app.rpc.CallStatus
import app.rpc.CallStatusException
import app.rpc.Headers
import app.rpc.LinkState
import app.rpc.LogLevel
import app.rpc.Picker
import app.rpc.ScheduledTask
import app.rpc.SerialQueue
import app.rpc.ServiceLevel
import app.rpc.ShareActivityCallback
import app.rpc.TlsDetails
import app.socket.DeferredSink
import app.socket.EmptySource
import app.socket.SocketTransport
import app.socket.TlsUpgrader
import app.tracking.SpecTracker
import app.transport.AddressUtil
import app.transport.ChannelCore
import app.transport.CloseNotifier
import app.transport.HelperState
import app.transport.ListenerEntry
import app.transport.PendingCallStart
import app.transport.SecurityAttributes
import app.util3.LruMemoryCache
import app.workrun.ExecutionListener
import app.workrun.WorkController
import app.workrun.WorkExecution

/**
 * Every value from 0 to 15 has its own case in run(); any other selector falls to the
 * socket-opening branch.
 */
class DispatchRunnable(val method: Int) : Runnable {

    /**
     * The slots are untyped; each case casts them to what it needs, so nothing is checked until
     * run().
     */
    var arg3: Any? = null
    var arg1: Any? = null
    var arg2: Any? = null

    /**
     * Parameter order is arg3, method, arg1, arg2, which differs from the other constructor, so
     * positional callers must follow it exactly.
     */
    constructor(arg3: Any?, method: Int, arg1: Any?, arg2: Any?) : this(method) {
        this.arg3 = arg3
        this.arg1 = arg1
        this.arg2 = arg2
    }

    // Same fields as the other constructor, taken in a different order; the flag is not used.
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, method: Int, tag: Boolean) : this(method) {
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Looks up the spec whose id is in arg2; only a spec that exists and has constraints is
     * tracked, anything else is ignored.
     */
    private fun parseWorkerSpec() {
        val workSpec =
            (arg1 as WorkDatabase).t().findSpec(arg2 as String)
        if (workSpec != null && workSpec.hasConstraints()) {
            // Under the tracker's lock the spec is stored by id, added to the tracked collection,
            // and then the whole updated collection is passed to replace, so these three steps
            // happen as one relative to other code locking on the same object.
            synchronized((arg3 as SpecTracker).lock) {
                (arg3 as SpecTracker).specsById.put(arg2 as String, workSpec)
                (arg3 as SpecTracker).trackedSpecs.add(workSpec)
                val tracker = arg3 as SpecTracker
                tracker.constraintsTracker.replace(tracker.trackedSpecs)
            }
        }
    }

    /**
     * Forwards the status in arg1 and the headers in arg2 to the listener held by the notifier in
     * arg3.
     */
    private fun onClose() {
        (arg3 as CloseNotifier).listener.onClose(arg1 as CallStatus, arg2 as Headers)
    }

    /**
     * Registers the callback in arg1 against the state in arg2 on the channel in arg3, after
     * null-checking callback, executor and source.
     */
    private fun addStartedTask() {
        val channel = arg3 as ChannelCore
        val stateTracker = channel.stateTracker
        val callback = arg1 as com.google.firebase.firestore.remote.g
        val executor = channel.executor
        val source = arg2 as LinkState
        Preconditions.checkNotNull(callback, "callback")
        Preconditions.checkNotNull(executor, "executor")
        Preconditions.checkNotNull(source, "source")
        val entry = ListenerEntry(callback, executor)
        // If the current state already differs from the source state the callback runs at once on
        // the channel executor; only when they match, for example both SHUTDOWN, is the entry
        // queued on the tracker's listeners.
        if (stateTracker.state as LinkState != source) {
            executor.execute(callback)
        } else {
            (stateTracker.listeners as ArrayList<Any?>).add(entry)
        }
    }

    /**
     * Updates from a HelperState that is no longer the channel's active helper are dropped, so a
     * replaced helper cannot overwrite the picker.
     */
    private fun onUpdateState() {
        val state = arg3 as HelperState
        val channel = state.channel
        if (state !== channel.activeHelper) {
            return
        }
        val picker = arg1 as Picker
        // The picker reaches both the channel and the pending transport even for SHUTDOWN; that
        // state only skips the log and the state-tracker update.
        channel.picker = picker
        channel.pendingTransport.updatePicker(picker)
        val newState = arg2 as LinkState
        if (newState != LinkState.SHUTDOWN) {
            state.channel.logger.log(
                LogLevel.INFO, "Entering {0} state with picker: {1}",
                newState, picker
            )
            state.channel.stateTracker.update(newState)
        }
    }

    override fun run() {
        when (method) {
            // Starts the delegate call with the listener in arg1 and headers in arg2.
            12 -> {
                (arg3 as PendingCallStart).delegate.start(
                    arg1 as CallListener,
                    arg2 as Headers
                )
                return
            }
            // Hands the scheduled task in arg1 to the serial queue in arg3.
            11 -> {
                (arg3 as SerialQueue).execute(arg1 as ScheduledTask)
                return
            }
            8 -> {
                parseWorkerSpec()
                return
            }
            0 -> {
                // Resets the call counters, runs the checks and restores endpoints whose delay has passed.
                val tracker = arg3 as HealthProducer
                // One clock reading is taken and reused both for evaluating the checks and for the
                // restore test below.
                tracker.detectionStart = tracker.clock.read()
                for (endpoint in tracker.endpoints.health_map.values) {
                    // Zeroing the inactive pair and then swapping leaves freshly cleared counters
                    // active for the next interval, while the counts gathered in the last interval
                    // become the inactive pair.
                    val counts = endpoint.inactiveCounts
                    (counts.first as AtomicLong).set(0L)
                    (counts.second as AtomicLong).set(0L)
                    val tmp = endpoint.activeCounts
                    endpoint.activeCounts = endpoint.inactiveCounts
                    endpoint.inactiveCounts = tmp
                }

                val worker = arg1 as Worker
                val serviceLevel = arg2 as ServiceLevel

                // A check task is built only for each check that is configured, with 1 passed for
                // the success-rate check and 0 for the failure-rate check.
                val tasks = ImmutableList.builder<Task>()
                if (worker.successRateCheck != null) {
                    tasks.add(CheckTask(worker, serviceLevel, 1))
                }
                if (worker.failureRateCheck != null) {
                    tasks.add(CheckTask(worker, serviceLevel, 0))
                }
                // Every check is evaluated against the same endpoint map and start time.
                for (task in tasks.build()) {
                    task.evaluate(tracker.endpoints, tracker.detectionStart)
                }

                val endpoints = tracker.endpoints
                val start = tracker.detectionStart
                for (endpoint in endpoints.health_map.values) {
                    // Endpoints that are not ejected lose one step of backoff per run, stopping at
                    // zero: 3 becomes 2, 0 stays 0.
                    if (!endpoint.isEjected()) {
                        val multiplier = endpoint.backoff
                        endpoint.backoff = if (multiplier == 0) 0 else multiplier - 1
                    }
                    if (endpoint.isEjected()) {
                        val now: Long = start!!
                        val max = Math.max(endpoint.config.baseDelay, endpoint.config.maxDelay)
                        val ejectedAt = endpoint.ejectedAt
                        // Restore happens once now exceeds ejectedAt plus min(baseDelay × backoff,
                        // max(baseDelay, maxDelay)); with baseDelay 10, maxDelay 30, backoff 5 and
                        // ejectedAt 100 that is min(50, 30) = 30, so restore needs now > 130.
                        if (now > Math.min(endpoint.config.baseDelay * endpoint.backoff, max) + ejectedAt) {
                            endpoint.restore()
                        }
                    }
                }
                return
            }
            // Waits for the future in arg1 before starting the worker; any throwable from that
            // wait or from startWork is put into f rather than thrown.
            3 -> {
                val f = arg2 as ResultFuture<Any?>
                val runnable = arg3 as WorkExecution
                try {
                    (arg1 as ResultFuture<*>).get()

                    Logger.get()
                        .b(WorkExecution.TAG, "Starting work for ${runnable.spec.workerClassName}")
                    // The started future is kept on the execution and passed to f through
                    // setFuture.
                    val future = runnable.worker.startWork()
                    runnable.innerFuture = future
                    f.setFuture(future)
                } catch (throwable: Throwable) {
                    f.setException(throwable)
                }
                return
            }
            // Reads four proxy flags from the intent, each false when its extra is absent, logs
            // them, and passes each to ComponentToggler with the matching ConstraintProxy class.
            5 -> {
                val intent = arg1 as Intent
                val goAsync = arg3 as BroadcastReceiver.PendingResult
                val context = arg2 as Context
                try {
                    val batteryNotLowProxyEnabled =
                        intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val batteryChargingProxyEnabled =
                        intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val storageNotLowProxyEnabled =
                        intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val networkStateProxyEnabled =
                        intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)

                    Logger.get().b(
                        ConstraintProxyUpdateReceiver.a,
                        "Updating proxies: " +
                                "BatteryNotLowProxy enabled (" +
                                batteryNotLowProxyEnabled +
                                "), " +
                                "BatteryChargingProxy enabled (" +
                                batteryChargingProxyEnabled +
                                "), " +
                                "StorageNotLowProxy (" +
                                storageNotLowProxyEnabled +
                                "), " +
                                "NetworkStateProxy enabled (" +
                                networkStateProxyEnabled +
                                ")"
                    )

                    ComponentToggler.setEnabled(context, ConstraintProxy.BatteryNotLowProxy::class.java, batteryNotLowProxyEnabled)
                    ComponentToggler.setEnabled(
                        context,
                        ConstraintProxy.BatteryChargingProxy::class.java,
                        batteryChargingProxyEnabled
                    )
                    ComponentToggler.setEnabled(context, ConstraintProxy.StorageNotLowProxy::class.java, storageNotLowProxyEnabled)
                    ComponentToggler.setEnabled(context, ConstraintProxy.NetworkStateProxy::class.java, networkStateProxyEnabled)
                } finally {
                    // The pending result in arg3 is finished in finally, so the broadcast is
                    // completed even if a toggle throws.
                    goAsync.finish()
                }

                return
            }
            // Blocks on the future in arg3; if the wait is interrupted or the future failed,
            // enabled stays true and the listener is still told about the id in arg2.
            2 -> {
                val future = arg1 as ExecutionListener
                val callback = arg3 as ResultFuture<*>
                var enabled = true
                try {
                    enabled = callback.get() as Boolean
                } catch (e: InterruptedException) {
                    // Keeps the default value
                } catch (e: ExecutionException) {
                    // Keeps the default value
                }
                future.onExecuted(arg2 as String, enabled)
                return
            }
            9 -> {
                // Starts the work named by arg2 with the launch extras in arg3 through the
                // controller's processor.
                val controller = arg1 as WorkController
                controller.processor.startWork(arg2 as String, arg3 as LaunchExtras)
                return
            }
            // Runs the pending call on the current thread, then posts a PostedRunnable carrying
            // selector 11, the reply callback from arg2 and the result to the handler in arg3, so
            // the reply runs on that handler's thread.
            1 -> {
                var result: Any? = null
                try {
                    result = (arg1 as PendingCall).call()
                } catch (exception: Exception) {
                    // The callback receives null
                }
                val reply = PostedRunnable(11, arg2 as ReplyCallback, result)
                val handler = arg3 as Handler
                handler.post(reply)
                return
            }
            // Reads the worker result from the future in arg1 and logs the outcome; onWorkFinished
            // sits in finally, so it is called whether get() returns, fails or throws.
            4 -> {
                val description = arg2 as String
                val execution = arg3 as WorkExecution

                try {
                    val result = (arg1 as ResultFuture<*>).get() as ListenableWorker.Result?
                    if (result == null) {
                        Logger.get().c(
                            WorkExecution.TAG,
                            execution.spec.workerClassName +
                                    " returned a null result. Treating it as a failure."
                        )
                    } else {
                        Logger.get().b(
                            WorkExecution.TAG, String.format(
                                "%s returned a %s result.",
                                execution.spec.workerClassName,
                                result
                            )
                        )
                        // Only a non-null result is stored, so the null branch leaves
                        // execution.result as it was.
                        execution.result = result
                    }
                } catch (exception: CancellationException) {
                    // Cancellation has its own message; interruption and execution failure share
                    // one message built from the description in arg2.
                    Logger.get().e(WorkExecution.TAG, description + " was cancelled", exception)
                } catch (exception: InterruptedException) {
                    Logger.get().c(
                        WorkExecution.TAG,
                        description + " failed because it threw an exception/error",
                        exception
                    )
                } catch (exception: ExecutionException) {
                    Logger.get().c(
                        WorkExecution.TAG,
                        description + " failed because it threw an exception/error",
                        exception
                    )
                } finally {
                    execution.onWorkFinished()
                }
            }
            7 -> {
                val desc = arg3 as String
                val name = arg2 as String
                // The three strings are passed in slot order arg1, arg2, arg3.
                com.tencent.bugly.proguard.y_2.b(arg1 as String, name, desc)
                return
            }
            6 -> {
                // Sends the value built by v_2.a from 24, 4 and the constant result to the
                // client's f, then gives the consume listener the same result together with the
                // request's token.
                val client = arg1 as com.android.billingclient.api.b_2
                val result = com.android.billingclient.api.x_2.k
                client.f(com.android.billingclient.api.v_2.a(24, 4, result))
                val startTimeMillis = (arg3 as ConsumeRequest).token
                (arg2 as ConsumeListener).onConsumed(result, startTimeMillis)
                return
            }
            13 -> {
                // Passes the status and headers in arg1 and arg2 to the close listener.
                onClose()
                return
            }
            14 -> {
                // Registers the callback in arg1 for the state in arg2 on the channel in arg3.
                addStartedTask()
                return
            }
            10 -> {
                val counter = arg3 as Ref.IntRef
                // Adds the value ExpandableLayout.a returns for arg2 and arg1, in that order, to
                // the shared counter; Ref.IntRef is the box Kotlin uses for a captured local var,
                // so the caller sees the new total.
                counter.element += ExpandableLayout.a(
                    arg2 as ExpandableLayout,
                    arg1 as ExpandableLayout
                )
                return
            }
            15 -> {
                // Applies the picker in arg1 and the state in arg2 from the helper in arg3.
                onUpdateState()
                return
            }
            else -> {
                // Opens the transport socket, upgrading it to TLS when a socket factory is set.
                try {
                    (arg1 as CountDownLatch).await()
                } catch (e: InterruptedException) {
                    // Waits for the latch in arg1 to reach zero; on interruption the flag is set
                    // again so later code on this thread can still see it, and setup goes on
                    // anyway.
                    Thread.currentThread().interrupt()
                }

                // Starting from an empty source lets the finally block build a FrameHandler even
                // when no socket was opened.
                var o1: BufferedSource = Okio.buffer(EmptySource())
                lateinit var socket: Socket
                var sslSession: SSLSession? = null
                val transport = arg3 as SocketTransport
                try {
                    val proxy = transport.proxiedAddress
                    // Without a proxy the factory connects straight to the transport address; with
                    // one, only an InetSocketAddress proxy is accepted, and openProxySocket
                    // connects to the target using the given username and password.
                    socket = if (proxy == null) {
                        transport.socketFactory.createSocket(
                            transport.address.address,
                            transport.address.port
                        )
                    } else {
                        val proxyAddr = proxy.proxyAddress
                        if (proxyAddr !is InetSocketAddress) {
                            // Throwing CallStatusException sends this case to the abort branch
                            // with UNAVAILABLE instead of the generic fail branch.
                            throw CallStatusException(CallStatus.UNAVAILABLE.withDescription("Unsupported SocketAddress implementation ${transport.proxiedAddress!!.proxyAddress.javaClass}"))
                        }
                        SocketTransport.openProxySocket(
                            transport,
                            proxy.targetAddress,
                            proxyAddr,
                            proxy.username,
                            proxy.password
                        )
                    }

                    // TLS is layered on the connected socket only when an SSL socket factory is
                    // set; the host name comes from the authority parsed as a URI, or the raw
                    // authority when no host is found.
                    val sslSocketFactory = transport.sslSocketFactory
                    if (sslSocketFactory != null) {
                        val authority = transport.authority
                        val uri = AddressUtil.toUri(authority)
                        val sslSocket = TlsUpgrader.upgrade(
                            sslSocketFactory,
                            socket,
                            uri.host ?: authority,
                            transport.port(),
                            transport.tlsSpec
                        )
                        // The plain socket is replaced, so the reads, writes and attributes below
                        // use the TLS socket and its session.
                        socket = sslSocket
                        sslSession = sslSocket.session
                    }
                    // Disabling Nagle's algorithm sends small frames at once instead of holding
                    // them back to batch them.
                    socket.tcpNoDelay = true
                    // Once assigned, the FrameHandler built in finally reads from the socket
                    // instead of the empty source; the sink in arg2 gets the socket's output.
                    o1 = Okio.buffer(Okio.source(socket))
                    (arg2 as DeferredSink).attach(Okio.sink(socket), socket)

                    // Copies the existing attributes and adds both addresses, the SSL session
                    // (null without TLS) and a security level: PRIVACY_AND_INTEGRITY with a
                    // session, NONE without.
                    val builder = LruMemoryCache(transport.attributes)
                    builder.set(AttributeKeys.REMOTE_ADDRESS, socket.remoteSocketAddress)
                    builder.set(AttributeKeys.LOCAL_ADDRESS, socket.localSocketAddress)
                    builder.set(AttributeKeys.SSL_SESSION, sslSession)
                    builder.set(
                        SecurityAttributes.LEVEL,
                        if (sslSession == null) {
                            ShareActivityCallback.NONE
                        } else {
                            ShareActivityCallback.PRIVACY_AND_INTEGRITY
                        }
                    )
                    transport.attributes = builder.build()
                } catch (re: CallStatusException) {
                    // abort gets the status carried by the exception, and returning skips the
                    // locked block below.
                    transport.abort(0, FrameError.INTERNAL_ERROR, re.status)
                    return
                } catch (e: Exception) {
                    // Any other exception is handed to fail instead.
                    transport.fail(e)
                    return
                } finally {
                    // finally runs before those returns, so a FrameHandler is installed on failure
                    // too, then reading from the empty source.
                    transport.frameHandler = FrameHandler(transport, FrameReader(o1))
                }
                // Reached only after setup succeeded; under the transport lock it null-checks the
                // socket and, when there is a TLS session, a TlsDetails built from it.
                synchronized(transport.lock) {
                    Preconditions.checkNotNull(socket, "socket")
                    if (sslSession != null) {
                        Preconditions.checkNotNull(TlsDetails(sslSession))
                    }
                }
            }

        }
    }

    /**
     * For selector 11 the text is the Runnable in arg2 with a scheduling suffix; every other
     * selector uses the default Object text.
     */
    override fun toString(): String {
        return when (method) {
            11 -> {
                (arg2 as Runnable).toString() + "(scheduled in SynchronizationContext)"
            }
            else -> {
                super.toString()
            }
        }
    }
}
