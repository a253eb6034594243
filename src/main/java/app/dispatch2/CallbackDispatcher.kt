/*
 * One class serves as many unrelated callbacks: the constructor's kind picks the branch, and
 * target and argument are cast to whatever that branch expects. Callers must pair kind with values
 * of the right types, or the casts throw ClassCastException when the callback fires. Most methods
 * hand the captured values and the callback's parameter to another object and return its result.
 * The handlers cover future completers, the surface check for capture sessions, image listeners,
 * transformation updates for a GL renderer, purchase results, app-events startup, critical
 * sections, task completion and task continuations. No state is kept beyond the three constructor
 * values.
 */
package app.dispatch2

import android.os.SystemClock
import android.view.MenuItem
import android.view.Surface
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import app.bridge.WrappedImageReader
import appevents.AppEventsBootstrap
import app.billing2.BillingManager
import callbacks.CompleterCallback
import camera.CloseableResource
import app.camera2.DeferrableSurface
import camera.ImageAvailableListener
import camera.ImageReaderProxy
import camera.SafeImageReader
import camera.SurfaceClosedException
import camerax.CameraXInstance
import camerax.InitializeTask
import camerax.SurfaceRequest
import camerax.TransformationInfo
import camerax.TransformationInfoListener
import app.log.BillingResult
import com.android.billingclient.api.Purchase
import com.bumptech.glide.d_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.firestore.core.TransactionRunner
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.ellerix.mirrorto.activity.BasicActivity
import common.AppIdTask
import common.Utils
import coroutines.DeferredValue
import coroutines.JobHandle
import crash.CrashShield
import effects.SurfaceProcessor
import errors.BillingError
import futures.AsyncFunction
import futures.Futures
import futures.ImmediateFuture
import gl.GlChecks
import gl.InputFormat
import java.io.File
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import preview.TextureViewImpl
import purchase.PurchaseCallback
import runtime.FutureCompletionHandler
import sdk.GateKeeperManager
import sdk.SdkConfig
import session.CaptureSessionBase
import session.ProcessingSession
import settings.AppSettings
import transfer.FileReadyListener
import worker.SlaveTask
import worker.TaskOwner

// kind selects which of the callbacks below this instance stands for
class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) :
    FileReadyListener, ImageAvailableListener, TransformationInfoListener, NavigationView.OnNavigationItemSelectedListener,
    SynchronizationGuard.CriticalSection<Any?>, CallbackToFutureAdapter.Resolver<Any?>, AsyncFunction,
    OnCompleteListener<Any?>, Continuation<Any?, Any?> {

    /**
     * Ignores kind. The owner and file are stored on the SlaveTask before onReady runs, so the
     * runnable can read them.
     */
    override fun onFileReady(file: File) {
        val slave = target as SlaveTask
        slave.owner = argument as TaskOwner?
        slave.file = file
        val onReady = slave.onReady
        onReady?.run()
    }

    /**
     * The returned object serves as the debug tag of the future built by CallbackToFutureAdapter.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            0 -> {
                val deferred: JobHandle = target as DeferredValue
                // The completer is resolved only when the deferred job finishes, and argument is
                // returned as the tag.
                deferred.invokeOnCompletion(FutureCompletionHandler(4, completer, deferred))
                return argument
            }

            5 -> {
                val textureView = target as TextureViewImpl
                d_2.n("TextureViewImpl", "Surface set on Preview.")
                val request = textureView.surfaceRequest
                val mainThreadExecutor = Utils.mainThreadExecutor()
                val callback = CompleterCallback(completer, 3)
                // The CompleterCallback resolves the completer once the request reports how the
                // surface was used.
                request.provideSurface(argument as Surface?, mainThreadExecutor, callback)
                return "provideSurface[request=" + textureView.surfaceRequest + " surface=" + argument + "]"
            }

            21 -> {
                val cameraX = target as CameraXInstance
                // The time is read before queuing, so InitializeTask gets the moment the request
                // was made.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val activity: BasicActivity<*>? = argument as BasicActivity<*>?
                val executor: Executor = cameraX.executor
                executor.execute(InitializeTask(cameraX, activity, executor, 1, completer, elapsedRealtime))
                return "CameraX initInternal"
            }

            else -> {
                // Any kind other than 0, 5 or 21 parks the completer in the AtomicReference.
                // Whoever holds that reference completes the future, because this method never
                // does.
                val request = target as SurfaceRequest
                (argument as AtomicReference<Any?>).set(completer)

                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"

            }
        }
    }

    override fun apply(o: Any?): ListenableFuture<*> {
        when (kind) {
            17 -> {
                val session = target as ProcessingSession
                // The session and the resource are closed first, and the returned future then
                // tracks the session's release.
                session.close()
                val resource = argument as CloseableResource
                resource.close()
                val future = session.release()
                return future
            }

            else -> {

                // Any kind but 17 treats the input as the surfaces gathered for a capture session.
                val list = o as List<*>
                val session = target as CaptureSessionBase

                d_2.n("SyncCaptureSessionBase", "[$session] getSurface done with results: $list")


                // An empty list and a list with a null entry each give an ImmediateFuture built
                // from an exception. For a null entry, its index picks the DeferrableSurface from
                // argument: results [s0, null, s2] report argument[1].
                return if (list.isEmpty()) {
                    val reason = IllegalArgumentException("Unable to open capture session without surfaces")
                    ImmediateFuture(reason, 1)
                } else if (list.contains(null)) {
                    val reason =
                        SurfaceClosedException("Surface closed", (argument as ArrayList<*>)[list.indexOf(null)] as DeferrableSurface)
                    ImmediateFuture(reason, 1)
                } else {

                    Futures.immediateFuture(list)
                }

            }
        }
    }

    /**
     * The imageReader parameter is not used. The listener in argument always receives the wrapper
     * held in target.
     */
    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        when (kind) {
            2 -> {
                val reader = target as WrappedImageReader
                (argument as ImageAvailableListener).onImageAvailable(reader)
            }

            else -> {
                val reader = target as SafeImageReader
                (argument as ImageAvailableListener).onImageAvailable(reader)
            }
        }
    }

    override fun onTransformationInfoUpdate(info: TransformationInfo) {
        val processor = target as SurfaceProcessor
        var format = InputFormat.DEFAULT
        val request = argument as SurfaceRequest
        // YUV is picked only when both the camera and the info report a camera transform.
        // Otherwise the format stays DEFAULT.
        if (request.camera.hasTransform() && info.hasCameraTransform) {
            format = InputFormat.YUV
        }
        val renderer = processor.renderer

        // These checks run before the renderer is touched.
        GlChecks.checkInitialized(renderer.initialized, true)

        GlChecks.checkGlThread(renderer.glThread)

        // The program is rebuilt with the existing texture only when the format actually changes,
        // so repeated updates with the same format cost nothing.
        if (renderer.inputFormat != format) {
            renderer.inputFormat = format
            renderer.configureProgram(renderer.textureId)
        }
    }

    /**
     * A 200 code with a non-null list calls the callback once per purchase with no error, and an
     * empty list makes no call at all. Any other case makes one call with a null purchase and a
     * BillingError carrying the code: a 200 code with a null list also reports code 200 as an
     * error.
     */
    fun handlePurchaseResult(billingResult: BillingResult, list: List<*>?) {
        val statusCode = BillingManager.toHttpCode(billingResult.a)
        val callback = argument as PurchaseCallback

        if (statusCode == 200 && list != null) {
            for (purchase in list as List<Purchase>) {
                callback.invoke(purchase, null)
            }
        } else {
            callback.invoke(null, BillingError(BillingManager.toHttpCode(billingResult.a)))
        }
    }

    fun initializeWithAppId() {
        // Each layer is skipped once CrashShield has flagged its object, and anything thrown is
        // handed to handleThrowable instead of reaching the caller.
        if (!CrashShield.isObjectCrashing(AppEventsBootstrap::class.java)) {
            try {
                val appId = argument as String

                val settings = target as AppSettings?
                var gateKeeperEnabled = false
                if (!CrashShield.isObjectCrashing(GateKeeperManager::class.java)) {
                    try {
                        GateKeeperManager.INSTANCE.load()
                        // gateKeeperEnabled stays false if GateKeeperManager is flagged or loading
                        // throws, which blocks startup below.
                        gateKeeperEnabled = GateKeeperManager.enabledState.isEnabled()
                    } catch (error: Throwable) {
                        CrashShield.handleThrowable(GateKeeperManager::class.java, error)
                    }
                }
                // Startup needs non-null settings with enabled set to true and an enabled gate
                // keeper.
                if (settings?.enabled == true && gateKeeperEnabled) {
                    if (!CrashShield.isObjectCrashing(AppEventsBootstrap.INSTANCE)) {
                        try {
                            // The started flag lets only the first call that gets this far queue
                            // the AppIdTask.
                            if (!AppEventsBootstrap.started) {
                                AppEventsBootstrap.started = true
                                SdkConfig.getExecutor().execute(AppIdTask(appId, 1))
                            }
                        } catch (error: Throwable) {
                            CrashShield.handleThrowable(AppEventsBootstrap.INSTANCE, error)
                        }
                    }
                }
            } catch (error: Throwable) {
                CrashShield.handleThrowable(AppEventsBootstrap::class.java, error)
            }
        }
    }

    /**
     * Runs as a synchronization-guard critical section. Kind 9 passes an iterable and the other
     * kinds pass a map to the Uploader, and its result becomes the section's result.
     */
    override fun execute(): Any? {
        when (kind) {
            9 -> {
                val items = argument as Iterable<*>?
                return Uploader.e(target as Uploader?, items)
            }

            else -> {
                val map = argument as HashMap<*, *>?
                return Uploader.h(target as Uploader?, map)
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {

        when (kind) {
            // Kind 11 passes argument as a Task, and every other kind passes it as a Transaction,
            // along with the finished task.
            11 -> TransactionRunner.c(target as TransactionRunner?, argument as Task<*>?, task)
            else -> TransactionRunner.a(target as TransactionRunner?, argument as Transaction?, task)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The whole decision, including the returned Boolean, comes from NavigationUI with the
        // captured controller and view.
        return NavigationUI.a(target as NavController?, argument as NavigationView?, item)
    }

    override fun then(task: Task<Any?>): Any? {
        // Kinds 13 and 14 pass a Date and a map to the fetch handler. Every other kind passes the
        // captured Task to the realtime client, and the called method's result becomes the
        // continuation's value.
        return when (kind) {
            13 -> ConfigFetchHandler.c(target as ConfigFetchHandler?, argument as Date?, task)
            14 -> ConfigFetchHandler.d(target as ConfigFetchHandler?, argument as HashMap<*, *>?, task)
            else -> ConfigRealtimeHttpClient.a(target as ConfigRealtimeHttpClient?, argument as Task<*>?, task)
        }
    }
}
