/*
 * Runs one of many unrelated small jobs, chosen by taskType. Each case casts target and argument
 * to the types it expects, so a wrong pairing fails with ClassCastException when run() executes,
 * not when the object is built. The cases cover billing detail queries, app event sending, camera
 * observer removal, providing surfaces from a GL renderer's textures, returning barcode scan
 * results, font callbacks and login tooltips. Cases 23 and 24 form a chain: 23 loads settings and
 * posts a new TaskRunnable of type 24 to the activity's UI thread. Several cases check CrashGuard
 * first and become a no-op once the guarded class or object is flagged.
 */
package app.runnables

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.graphics.YuvImage
import android.net.nsd.NsdServiceInfo
import android.util.Log
import android.util.LongSparseArray
import android.util.Size
import android.view.Surface
import android.view.View
import androidx.appcompat.app.p_2
import androidx.camera.view.PreviewView
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.lifecycle.F_2
import androidx.lifecycle.G_2
import androidx.lifecycle.H_2
import com.facebook.login.widget.LoginButton
import com.github.druk.dnssd.DNSSDEmbedded
import com.google.zxing.Result
import com.google.zxing.ResultMetadataType
import com.ellerix.mirrorto.vm.MainViewModel
import app.appevents.AppEventSender
import app.appevents.EventType
import app.appevents.RemoteEventService
import app.camera2.CameraInfoInternal
import app.camera2.CameraInternal
import app.camera2.SessionCallback
import app.camera2.SurfaceRequestSet
import app.camera2.DeferrableSurface
import app.camera2.ObserverWrapper
import app.camera2.SurfaceResult
import app.camera2.ResultKey
import app.core.CameraSession
import app.core.CloseEvent
import app.core.SurfaceRequest
import app.coroutines.CancellableContinuation
import app.dispatch.ContextHolder
import app.dispatch2.CallbackDispatcher
import app.dispatchers.TaskDispatcher
import app.effects.SurfaceCloseListener
import app.eventmodel.AppEvent
import app.eventprediction.PredictedEventLogger
import app.filetransfer.MultiTaskRunnable
import app.fonts.FontCallback
import app.func.ResultConsumer
import app.gl.GlUtils
import app.log.AppSettings
import app.log.AppSettingsManager
import app.log.TaskQueue
import app.log.WorkNode
import app.processing.ImageLoadTask
import app.processing.ResourceReleaser
import app.processing.TextureReleaseListener
import app.processing2.DualTextureReleaseListener
import app.processing2.OpaqueTask
import app.scanner.BarcodeResult
import app.scanner.ScanResultHandler
import app.semantics.FontCacheUpdater
import app.semantics.SemanticsTask
import app.support.CaseDispatcher as SupportCaseDispatcher
import app.support.MappedSourceLiveData
import app.util.Holder
import app.util4.CrashGuard
import app.view.SurfaceTracker
import app.view.ValueCallback
import camera.features.ResolvedFeatureGroup
import camera.fps.AppEventUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

// Runs one of several small tasks, selected by taskType, on target and argument.
class TaskRunnable(
    @JvmField val taskType: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Every branch ends with return. Any taskType not matched by 0 to 28 falls through to the
     * final else branch.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val billingManager = target as BillingManager
                val executor = argument as CodecRunnable

                // The check passes the BillingManager class rather than billingManager, so its
                // outcome doesn't depend on which instance runs the task.
                if (CrashGuard.isObjectCrashing(BillingManager::class.java)) return

                try {
                    // The copy gives queryDetails its own list, so later changes to purchaseSkus
                    // don't alter the list passed in.
                    val purchasesCopy = ArrayList(billingManager.purchaseSkus)
                    billingManager.queryDetails(purchasesCopy, executor)
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(BillingManager::class.java, e)
                }
                return
            }
            1 -> {
                val continuation = target as CancellableContinuation
                val dispatcher = argument as TaskDispatcher
                continuation.resumeUndispatched(dispatcher, Unit)
                return
            }
            2 -> {
                val appId = target as String
                val appEvent = argument as AppEvent

                // The guards are nested. The inner try attributes a failure in sendEvents to
                // RemoteEventService, so the outer catch only sees errors from building the list.
                // A flagged RemoteEventService makes run() return without sending.
                if (CrashGuard.isObjectCrashing(AppEventSender::class.java)) return

                try {
                    // The single event is wrapped in a one-element list, because sendEvents takes
                    // a list of events.
                    val eventList = AppEventUtil.singletonList(appEvent)

                    if (CrashGuard.isObjectCrashing(RemoteEventService::class.java)) return

                    try {
                        RemoteEventService.instance.sendEvents(EventType.CUSTOM_APP_EVENTS, appId, eventList)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(RemoteEventService::class.java, e)
                    }
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(AppEventSender::class.java, e)
                }
                return
            }
            3 -> {
                val cameraInternal = target as CameraInternal
                val controlUpdate = argument as H_2
                // Cases 3 and 4 both detach a listener from camera state: case 3 removes an
                // observer reached through getCameraInfo(), and case 4 removes a callback from the
                // state of the given camera info.
                cameraInternal.getCameraInfo().getState().removeObserver(controlUpdate)
                return
            }
            4 -> {
                val cameraInfo = target as CameraInfoInternal
                val observer = argument as SessionCallback
                cameraInfo.getState().removeCallback(observer)
                return
            }
            5 -> {
                val internal = target as SurfaceRequestSet
                val cameraId = argument as CameraInternal

                // The removal and the empty check both run under internal.lock, so no other thread
                // can change cameras between them. When the last camera leaves, releaseCompleter
                // is set with null and the completer and future fields are cleared.
                // releaseCompleter must be non-null whenever the set becomes empty, or !! throws
                // NullPointerException.
                synchronized(internal.lock) {
                    internal.cameras.remove(cameraId)
                    if (internal.cameras.isEmpty()) {
                        internal.releaseCompleter!!.set(null)
                        internal.releaseCompleter = null
                        internal.releaseFuture = null
                    }
                }
                return
            }
            6 -> {
                terminateSurface()
                return
            }
            7 -> {
                // Only the entry's key is used; its value is ignored. The ResultKey receives the
                // unwrapped value, not the SurfaceResult.
                val entry = target as Map.Entry<*, *>
                val submitResult = entry.key as ResultKey
                val result = argument as SurfaceResult
                submitResult.onValue(result.value)
                return
            }
            8 -> {
                val contextHolder = target as ContextHolder
                // The callback runs only when owner.d() returns a non-null SurfaceResult, and it
                // receives that result's value. A null leaves the callback uncalled.
                val owner = contextHolder.source as G_2
                val value = owner.d() as SurfaceResult?
                if (value != null) {
                    (argument as ValueCallback).onValue(value.value)
                }
                return
            }
            9 -> {
                val liveData = target as MappedSourceLiveData
                // A fresh dispatcher and ObserverWrapper are built around liveData on every run. A
                // null argument throws NullPointerException before anything is registered.
                val callResult = SupportCaseDispatcher(liveData, 0)
                val wrapper = ObserverWrapper(callResult, 1)
                val uiResult =
                    argument as G_2? ?: throw NullPointerException("source cannot be null")

                val newSource = F_2(uiResult, wrapper)
                // putIfAbsent returns the entry already stored for this source, or null if the new
                // entry was inserted. Example: with activeCount 0, a new source is stored and
                // uiResult.f is not called. A source already present whose b is a different
                // wrapper throws IllegalArgumentException. A source already present with the same
                // wrapper returns unchanged.
                val existingSource = liveData.sources.putIfAbsent(uiResult, newSource) as F_2?

                if (existingSource != null && existingSource.b !== wrapper) {
                    throw IllegalArgumentException(
                        "This source was already added with the different observer"
                    )
                }

                if (existingSource != null) {
                    return
                } else {
                    if (liveData.activeCount > 0) {
                        uiResult.f(newSource)
                    }
                    return
                }
            }
            10 -> {
                val task = target as MultiTaskRunnable
                val latch = argument as CountDownLatch
                // countDown is in finally, so a thread waiting on the latch is released even when
                // task.run() throws. The exception still propagates afterwards.
                try {
                    task.run()
                } finally {
                    latch.countDown()
                }
                return
            }
            11 -> {
                val eventName = target as String
                val eventValues = argument as String
                PredictedEventLogger.logPredictedEvent(eventName, eventValues, FloatArray(0))
                return
            }
            12 -> {
                val context = target as Context
                val viewModel = argument as MainViewModel
                viewModel.dnssdRef.set(DNSSDEmbedded(context))
                return
            }
            13 -> {
                val serviceInfo = target as NsdServiceInfo
                val viewModel = argument as MainViewModel
                try {
                    // A service whose name equals viewModel.ownServiceName is ignored; only other
                    // names reach onServiceResolved. Any Exception is printed and not rethrown.
                    if (serviceInfo.serviceName != viewModel.ownServiceName) {
                        MainViewModel.onServiceResolved(viewModel, serviceInfo.serviceName)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            14 -> {
                val message = target as WorkNode
                val diagnostics = argument as TaskQueue
                // onNodeFinished is in finally, so the queue hears about the node even when its
                // task throws. A task field that isn't a Runnable fails the cast inside try, which
                // still reaches finally.
                try {
                    ((message.task as Runnable)).run()
                } finally {
                    diagnostics.onNodeFinished(message)
                }
                return
            }
            15 -> {
                val previewView = target as Holder
                val view = previewView.value as ScanResultHandler
                // When returnImagePath is true, the camera frame is also saved as a JPEG and its
                // path is added to the result intent. Otherwise imagePath stays null.
                val isFullScreen = view.returnImagePath

                val callbackResult = argument as BarcodeResult
                val activity = view.activity

                var imagePath: String? = null

                if (isFullScreen) {
                    val image = callbackResult.sourceData

                    val imageBytes = image.data
                    val yuvBuffer = imageBytes.width
                    val uvBuffer = imageBytes.height
                    val clipRect = Rect(0, 0, yuvBuffer, uvBuffer)

                    val yuvImage = YuvImage(
                        imageBytes.bytes,
                        image.imageFormat,
                        yuvBuffer,
                        uvBuffer,
                        null
                    )
                    val outputStream = ByteArrayOutputStream()
                    // The YUV frame is compressed to JPEG over its full width and height, then
                    // decoded with inSampleSize 2, which halves each side. For example, a
                    // 1920×1080 frame decodes to about 960×540.
                    yuvImage.compressToJpeg(clipRect, 90, outputStream)

                    val jpegBytes = outputStream.toByteArray()
                    val decodeOptions = BitmapFactory.Options()
                    decodeOptions.inSampleSize = 2
                    var bitmap = BitmapFactory.decodeByteArray(
                        jpegBytes,
                        0,
                        jpegBytes.size,
                        decodeOptions
                    )

                    // A nonzero rotation yields a rotated copy of the bitmap. At 90 degrees, a
                    // 960×540 bitmap becomes 540×960; at 0 the decoded bitmap is kept as is.
                    if (image.rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(image.rotation.toFloat())
                        bitmap = Bitmap.createBitmap(
                            bitmap,
                            0,
                            0,
                            bitmap.width,
                            bitmap.height,
                            matrix,
                            false
                        )
                    }

                    // The bitmap is written at quality 100 to a temp file in the activity's cache
                    // directory. On IOException only a warning is logged, imagePath stays null and
                    // the intent simply lacks the image path extra.
                    try {
                        val tempFile = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val fos = FileOutputStream(tempFile)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.close()
                        imagePath = tempFile.absolutePath
                    } catch (e: IOException) {
                        Log.w("m", "Unable to create temporary file and store bitmap! $e")
                    }
                }

                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288)
                // The result intent carries the decoded text and the barcode format. Raw bytes are
                // added only when they are present and non-empty.
                intent.putExtra("SCAN_RESULT", callbackResult.result.text)

                val rawResult: Result = callbackResult.result
                intent.putExtra("SCAN_RESULT_FORMAT", rawResult.barcodeFormat.toString())
                val rawBytes: ByteArray? = rawResult.rawBytes
                if (rawBytes != null && rawBytes.isNotEmpty()) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }

                val metadata: Map<*, *>? = rawResult.resultMetadata
                // Each metadata item becomes an extra only when its key is present. Byte segments
                // are numbered from 0 in iteration order, so two segments give
                // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                if (metadata != null) {
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra(
                            "SCAN_RESULT_UPC_EAN_EXTENSION",
                            metadata[ResultMetadataType.UPC_EAN_EXTENSION]!!.toString()
                        )
                    }
                    val orientation = metadata[ResultMetadataType.ORIENTATION] as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val errorCorrection = metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    if (errorCorrection != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrection)
                    }
                    val segments = metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (segments != null) {
                        var index = 0
                        for (segment in segments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$index", segment)
                            index++
                        }
                    }
                }

                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath)
                }

                activity.setResult(Activity.RESULT_OK, intent)
                view.finish()
                return
            }
            16 -> {
                val task = target as ImageLoadTask
                val callback = task.executor
                val resourceCallback = argument as ResourceReleaser
                // Case 20 does the same work for an OpaqueTask, with listener kind 2 instead of 1.
                // The surface obtained for resourceCallback is registered with the renderer and
                // stored in outputSurfaces under that same callback.
                val closeRunnable = resourceCallback.getSurface(callback, SurfaceCloseListener(1, task, resourceCallback))
                task.renderer.registerOutputSurface(closeRunnable)
                task.outputSurfaces[resourceCallback] = closeRunnable
                return
            }
            17 -> {
                val task = target as ImageLoadTask
                // requestCount is incremented before the GL checks, so a request is counted even
                // when checkState or checkThread then throws.
                task.requestCount++
                val manager = task.renderer

                // The renderer must be initialized, and this code must run on manager.glThread,
                // before a SurfaceTexture is created on its texture id.
                GlUtils.checkState(manager.initialized, true)
                GlUtils.checkThread(manager.glThread)

                val textureId = manager.textureId
                val surfaceTexture = SurfaceTexture(textureId)

                val request = argument as SurfaceRequest
                val dimensions = request.resolution as Size
                // The buffer size is set to the requested resolution, so frames written to the
                // surface have that size.
                surfaceTexture.setDefaultBufferSize(dimensions.width, dimensions.height)

                val surface = Surface(surfaceTexture)
                val completer = CallbackDispatcher(4, task, request)
                val renderThread = task.executor
                // If the request is cancelled, CallbackDispatcher(4, task, request) runs on the
                // task's executor. TextureReleaseListener receives the texture and surface along
                // with the request when the surface is provided.
                request.setCancellationListener(renderThread, completer)

                val willNotProvide = TextureReleaseListener(task, request, surfaceTexture, surface)
                request.provideSurface(surface, renderThread, willNotProvide)

                // Frame-available callbacks go to task on the thread of task.handler.
                surfaceTexture.setOnFrameAvailableListener(task, task.handler)
                return
            }
            18 -> {
                val callback = target as ResourceReleaser
                // The consumer is read from the AtomicReference when this task runs, not when it
                // was posted. A null or differently typed value fails the cast.
                val consumer = (argument as AtomicReference<*>).get() as ResultConsumer
                consumer.accept(CloseEvent(callback))
                return
            }
            19 -> {
                val task = target as OpaqueTask
                task.requestCount++
                val request = argument as SurfaceRequest
                val manager = task.renderer

                GlUtils.checkState(manager.initialized, true)
                GlUtils.checkThread(manager.glThread)

                val isPrimary = request.isPrimary
                // isPrimary picks which of the renderer's two textures backs the surface. Only the
                // secondary texture registers task as its frame listener; the primary one is just
                // stored on task.
                val textureId = if (isPrimary) manager.primaryTextureId else manager.secondaryTextureId

                val surfaceTexture = SurfaceTexture(textureId)
                val dimensions = request.resolution as Size
                surfaceTexture.setDefaultBufferSize(dimensions.width, dimensions.height)

                val surface = Surface(surfaceTexture)
                val willNotProvide = DualTextureReleaseListener(task, surfaceTexture, surface)
                request.provideSurface(surface, task.executor, willNotProvide)

                if (isPrimary) {
                    task.primaryTexture = surfaceTexture
                } else {
                    task.secondaryTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(task, task.handler)
                }
                return
            }
            20 -> {
                val task = target as OpaqueTask
                val renderThread = task.executor
                val resourceCallback = argument as ResourceReleaser
                val closeRunnable = resourceCallback.getSurface(renderThread, SurfaceCloseListener(2, task, resourceCallback))
                task.renderer.registerOutputSurface(closeRunnable)
                task.outputSurfaces[resourceCallback] = closeRunnable
                return
            }
            21 -> {
                val task = target as SemanticsTask
                val typefaceMap = argument as LongSparseArray<Typeface>
                FontCacheUpdater.update(task, typefaceMap)
                return
            }
            22 -> {
                val callback = target as FontCallback
                val result = argument as Typeface?
                callback.onFontRetrieved(result)
                return
            }
            23 -> {
                val applicationId = target as String
                val loginButton = argument as LoginButton

                // Settings are queried on the current thread. The step that touches the button is
                // then posted as case 24 to the activity's UI thread.
                val settings: AppSettings? = AppSettingsManager.queryAppSettings(applicationId, false)
                val activity = loginButton.activity
                val nextAction = TaskRunnable(24, loginButton, settings)
                activity.runOnUiThread(nextAction)
                return
            }
            24 -> {
                val loginButton = target as LoginButton

                if (CrashGuard.isObjectCrashing(loginButton)) return

                val appSettings = argument as AppSettings?
                try {
                    // The tooltip is shown only when settings exist, showTooltip is true and the
                    // button is VISIBLE. Null settings skip it, and any throwable goes to
                    // CrashGuard for this button.
                    if (appSettings != null && appSettings.showTooltip && loginButton.visibility == View.VISIBLE) {
                        loginButton.h(appSettings.tooltipMessage)
                    }
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(loginButton, e)
                }
                return
            }
            25 -> {
                val callback = target as ResolvedFeatureGroup?
                val result = HashSet<Any?>()
                if (callback != null) {
                    result.addAll(callback.features)
                }
                val dynamicRange = argument as CameraSession
                dynamicRange.config!!
                return
            }
            26 -> {
                val previewView = target as Holder
                val previewView2 = previewView.value as PreviewView
                val callback = argument as SurfaceRequest
                previewView2.m.g(callback)
                return
            }
            27 -> {
                val viewPort = target as SurfaceTracker
                val activityInfo = viewPort.surfaceRequest
                // The pending request is cleared only if it is the same instance as argument
                // (===), so a different request stored meanwhile is kept. activeSurface is flushed
                // and dropped either way.
                if (activityInfo != null && activityInfo === argument as SurfaceRequest?) {
                    viewPort.surfaceRequest = null
                    viewPort.currentSurface = null
                }
                val onA11yChangeListener = viewPort.activeSurface
                if (onA11yChangeListener != null) {
                    onA11yChangeListener.flush()
                    viewPort.activeSurface = null
                }
                return
            }
            28 -> {
                val deferredRunner = target as p_2
                val action = argument as Runnable
                // deferredRunner.a() is in finally, so it runs even when action throws.
                try {
                    action.run()
                } finally {
                    deferredRunner.a()
                }
                return
            }
            else -> {
                // Every taskType outside 0 to 28, including negatives, lands here and must pair a
                // ViewTransition with a View array.
                val transitionHandler = target as ViewTransition
                val viewArray = argument as Array<View>
                ViewTransition.a(transitionHandler, viewArray)
                return
            }
        }
    }

    /**
     * Waits on terminationFuture.get(). On success it decrements usedCount and logs the new used
     * count with the total. On any Exception it logs the stack trace passed as argument, then
     * rethrows as IllegalArgumentException with the surface's closed flag and useCount, read under
     * surface.lock.
     */
    private fun terminateSurface() {
        val surface = target as DeferrableSurface
        val trace = argument as String?

        try {
            val result = surface.terminationFuture
            result.get()
            // usedCount is decremented only when termination completes normally; the exception
            // path leaves it unchanged.
            surface.logCounts(
                DeferrableSurface.usedCount.decrementAndGet(),
                DeferrableSurface.totalCount.get(),
                "Surface terminated"
            )
        } catch (e: Exception) {
            com.bumptech.glide.d_2.p(
                "DeferrableSurface",
                "Unexpected surface termination for $surface\nStack Trace:\n$trace"
            )
            synchronized(surface.lock) {
                throw IllegalArgumentException(
                    String.format(
                        "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                        surface,
                        surface.closed,
                        surface.useCount
                    ),
                    e
                )
            }
        }
    }
}
