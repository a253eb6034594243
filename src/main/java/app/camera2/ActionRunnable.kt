/*
 * Runs one deferred action chosen by the integer param on three untyped values that the caller
 * stores in p1, p2 and p3, so a single Runnable type can be queued for many unrelated jobs. Each
 * branch casts the values to the types it needs and then either decides between callbacks, updates
 * a holder's state, or passes the values on unchanged to a static helper. The caller must match
 * param to the argument types, because a wrong pairing throws ClassCastException when run() is
 * called.
 */
package app.camera2

import adapter.EntryHandler
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.util.ArrayMap
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import auth.LoginException
import auth.ServiceRequestException
import callbacks.SessionStateCallbackWrapper
import capture.CaptureError
import capture.SurfaceRequestHandle
import com.appsflyer.internal.AFa1dSDK
import com.appsflyer.internal.AFc1wSDK
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.ellerix.mirrorto.bean.FileHandShakeBean
import com.ellerix.mirrorto.bean.FileTranBean
import com.ixdelin.scrcpy.util.LogUtil
import emoji.BackgroundFontLoader
import emoji.FontRequestLoader
import emoji.LoadCallbackWrapper
import filetransfer.FileClientRegistry
import filesend.FileSendClient
import filetransfer.FileTransferEvent
import fonts.FontConfigFactory
import gate.ProcessingGate
import java.net.Socket
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore
import java.util.concurrent.ThreadPoolExecutor
import loading.LoadCallback
import preview.SurfaceViewHost
import requests.RequestMonitor
import session.CaptureSessionController
import session.RequestListener
import state.DispatchState
import state.StateTarget
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.LoadBundleTask
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.bundle.BundleReader
import com.google.firebase.firestore.core.AsyncEventListener
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.model.mutation.Mutation
import com.google.firebase.firestore.util.AsyncQueue
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame

// Runs one of several deferred actions, selected by param, on up to three captured arguments.
@Suppress("UNCHECKED_CAST")
class ActionRunnable(val p1: Any?, val param: Int, val p2: Any?, val p3: Any?) : Runnable {

    /**
     * Stores the source in p2 and the mutations in p3, the reverse of this constructor's parameter
     * order, because branch 16 reads the list from p3 and the completion source from p2.
     */
    constructor(client: FirestoreClient, mutations: List<*>, source: TaskCompletionSource<*>) : this(client, 16, source, mutations)

    /**
     * Dispatches on param; any value outside 0 to 27 falls into the empty else branch and does
     * nothing.
     */
    override fun run() {
        when (param) {
            0 -> {
                // A null error means success, so p3 must then hold a List.
                val error = p1 as CaptureError?
                val holder = p2 as CaptureCallbackHolder
                if (error != null) {
                    holder.callback.onError(error)
                } else {
                    holder.callback.onSuccess(p3 as List<*>)
                }
            }
            // Finds the first camera whose id equals cameraId; if none matches, the safe call
            // skips the observer step.
            1 -> {
                val cameras = p1 as ArrayList<*>
                val observer = p2 as androidx.lifecycle.H_2
                val cameraId = p3 as String?
                try {
                    // Kotlin == on the ids is null-safe, so a null cameraId matches a camera whose
                    // id is also null.
                    val camera = cameras.firstOrNull { (it as CameraStateSource).getCameraId() == cameraId } as CameraStateSource?
                    camera?.getStateLiveData()?.i(observer)
                } catch (e: IllegalArgumentException) {
                    // ignored
                }
            }
            2 -> {
                val executor = p1 as DispatchState
                val runnable1 = p2 as Runnable
                val runnable2 = p3 as Runnable
                // Exactly one of the two runnables runs: p2 when the state is closed, p3
                // otherwise.
                if (executor.closed) {
                    runnable1.run()
                } else {
                    runnable2.run()
                }
            }
            3 -> {
                val handler = p1 as EntryHandler
                val target = p2 as StateTarget
                val entry = p3 as Map.Entry<*, *>
                handler.handleEntry(target, entry)
            }
            4 -> {
                val authStarter = p1 as ProcessingGate
                val runnable1 = p2 as Runnable
                val runnable2 = p3 as Runnable
                // Same choice as branch 2, but keyed on the gate's closed flag.
                if (authStarter.closed) {
                    runnable1.run()
                } else {
                    runnable2.run()
                }
            }
            5 -> {
                val handler = (p1 as SurfaceViewHost).requestHandler
                // The previous request is cleared before the discard flag is read, whichever path
                // follows.
                handler.clearRequest()
                val discardNextRequest = handler.discardNextRequest
                val request = p2 as SurfaceRequestHandle
                if (discardNextRequest) {
                    // The flag is reset here, so only one incoming request is discarded per time
                    // it is set.
                    handler.discardNextRequest = false
                    request.cancel()
                    // Completing with null lets anything waiting on the request's completer finish
                    // even though no surface is given.
                    request.completer.set(null)
                } else {
                    handler.surfaceRequest = request
                    handler.releaseListener = p3 as SurfaceReleaseListener?
                    val size = request.resolution
                    // The target size comes from the request resolution, and surfaceAttached is
                    // reset so tryCompleteRequest works from a fresh state.
                    handler.targetSize = size
                    handler.surfaceAttached = false
                    // If the request cannot be completed now, the holder is resized to the
                    // requested size; for a 1920x1080 resolution this calls setFixedSize(1920,
                    // 1080) and the code then waits for a new surface.
                    if (!handler.tryCompleteRequest()) {
                        com.bumptech.glide.d_2.n("SurfaceViewImpl", "Wait for new Surface creation.")
                        handler.host.surfaceView.holder.setFixedSize(size.width, size.height)
                    }
                }
            }
            6 -> {
                val viewGroup = p1 as ViewGroup
                val fm = p3 as androidx.fragment.app.d_2
                val view = p2 as View
                // The view transition ends before the follow-up call on fm runs.
                viewGroup.endViewTransition(view)

                fm.c.a.c(fm)
            }
            7 -> {
                val helper = p3 as androidx.fragment.app.n_2
                val inFragment = (p1 as androidx.fragment.app.D0_2).c
                val outFragment = (p2 as androidx.fragment.app.D0_2).c
                val reversed = helper.o
                val sharedElements = helper.n
                val impl = androidx.fragment.app.r0_2.a
                if (reversed) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            8 -> {
                val rect = p3 as Rect
                androidx.fragment.app.y0_2.j(rect, p2 as View?)
            }
            // Branches 9 and 10 pass their three values on unchanged to a static helper, and so do
            // branches 13 to 20 and 22 to 24; nullable casts let null through.
            9 -> {
                val ac = p1 as AFa1dSDK
                val context = p2 as Context?
                val intent = p3 as Intent?
                AFa1dSDK.f(ac, context, intent)
            }
            10 -> {
                val ac = p1 as AFc1wSDK
                val trs = p2 as Throwable?
                val field = p3 as String?
                AFc1wSDK.a(ac, trs, field)
            }
            11 -> {
                val handler = p1 as CustomTabLoginMethodHandler
                val request = p2 as LoginClient.Request
                val values = p3 as Bundle
                // The success call to p sits inside the try, so a LoginException thrown by k or by
                // that call reaches p again, this time with a null bundle and the exception.
                try {
                    handler.k(request, values)
                    handler.p(request, values, null)
                } catch (e: LoginException) {
                    handler.p(request, null, e)
                }
            }
            12 -> {
                val handler = p1 as NativeAppLoginMethodHandler
                val request = p2 as LoginClient.Request
                val extras = p3 as Bundle
                // q runs only if k returns without throwing.
                try {
                    handler.k(request, extras)
                    handler.q(request, extras)
                } catch (e: ServiceRequestException) {
                    val error = e.requestError
                    handler.p(request, error.d, error.c(), error.b.toString())
                } catch (e: LoginException) {
                    handler.p(request, null, e.message, null)
                }
            }
            13 -> {
                val crc = p1 as CrashlyticsCore
                val th = p2 as Throwable?
                val met = p3 as Map<String, String>?
                CrashlyticsCore.i(crc, th, met)

            }
            14 -> {
                val eventListener = p1 as AsyncEventListener<Any?>
                val value = p2
                val e = p3 as FirebaseFirestoreException?
                AsyncEventListener.a(eventListener, value, e)
            }
            15 -> {
                val fs = p1 as FirestoreClient
                val reader = p2 as BundleReader?
                val task = p3 as LoadBundleTask?
                FirestoreClient.c(fs, reader, task)
            }
            16 -> {
                val fc = p1 as FirestoreClient
                val resultList = p3 as List<Mutation>?
                val src = p2 as TaskCompletionSource<Void>?
                FirestoreClient.e(fc, resultList, src)
            }
            17 -> {
                val client = p1 as FirestoreClient
                val docPath = p2 as String?
                val src = p3 as TaskCompletionSource<Query>?
                FirestoreClient.i(client, docPath, src)

            }
            18 -> {
                val task = p1 as Runnable?
                val th = p2 as Array<Throwable?>?
                val barrier = p3 as Semaphore?
                AsyncQueue.b(task, th, barrier)
            }
            19 -> {
                val op = p1 as Callable<Task<Any?>>?
                val executor = p2 as Executor?
                val src = p3 as TaskCompletionSource<Any?>?
                AsyncQueue.c(op, executor, src)
            }
            20 -> {
                val consumer = p1 as BiConsumer<String, ConfigContainer>?
                val key = p2 as String?
                val container = p3 as ConfigContainer?
                ConfigGetParameterHandler.a(consumer, key, container)
            }
            21 -> {
                val fontLoader = p1 as BackgroundFontLoader
                val callback = p2 as LoadCallback
                val executor = p3 as ThreadPoolExecutor
                try {
                    // A null configuration becomes a RuntimeException, so it takes the same
                    // failure path as any other error.
                    val config = FontConfigFactory.create(fontLoader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    // The cast fails with ClassCastException for other loader types, and the catch
                    // below handles it.
                    val requestLoader = config.loader as FontRequestLoader
                    // The executor is set under the loader's own lock before load starts.
                    synchronized(requestLoader.lock) {
                        requestLoader.executor = executor
                    }
                    // The callback is wrapped together with the executor before it is handed to
                    // the loader.
                    config.loader.load(LoadCallbackWrapper(callback, executor))
                } catch (e1: Throwable) {
                    callback.onFailed(e1)
                    executor.shutdown()
                }
            }
            22 -> {
                val epr = p1 as EglRenderer
                val sharedContext = p2 as EglBase.Context?
                val configAttributes = p3 as IntArray?
                EglRenderer.a(epr, sharedContext, configAttributes)
            }
            23 -> {
                val epr = p1 as EglRenderer
                val latch = p2 as CountDownLatch?
                val lis = p3 as EglRenderer.FrameListener?
                EglRenderer.b(epr, latch, lis)
            }
            24 -> {
                val r = p1 as VideoFileRenderer
                val videoFrame = p2 as VideoFrame.I420Buffer?
                val frame = p3 as VideoFrame?
                VideoFileRenderer.a(r, videoFrame, frame)
            }
            25 -> {
                // Registers a listener by adding it to the registry's set and mapping it to the
                // executor in p2.
                val registry = (p1 as CaptureSessionController).listenerRegistry
                val listeners = registry.listeners as HashSet<SessionStateListener?>
                val listener = p3 as SessionStateListener?
                listeners.add(listener)
                (registry.executors as ArrayMap<SessionStateListener?, Executor?>).put(listener, p2 as Executor?)
            }
            26 ->{
                val wrapper = p1 as SessionStateCallbackWrapper
                val session = p2 as CameraCaptureSession
                val surf = p3 as Surface
                // Passes the prepared-surface event on to the wrapped delegate.
                wrapper.delegate.onSurfacePrepared(session, surf)
            }
            27 -> {
                val monitor = p1 as RequestMonitor
                val req = p2 as RequestListener?
                Log.d("RequestMonitor", "RequestListener $req done $monitor")
                // p2 appears only in the log message; the future to remove from the pending set
                // comes from p3.
                monitor.pendingFutures.remove(p3 as androidx.concurrent.futures.n_2?)
            }
            // the else case, the file-send reply reader, was moved to filesend/ReceiverReplyTask.kt
            else -> {}
        }
    }
}
