/*
 * Runs one deferred action per instance, chosen by the integer tag in run(), so a single Runnable
 * type can be posted for many unrelated jobs. The creator must pair each tag with the matching
 * target and argument types, because run() casts both; a mismatched pair fails with a
 * ClassCastException when the task runs, not when it is built. Branches with their own logic cover
 * kit detection, event buffering and persisting, token refresh results, camera cleanup and
 * listeners, and file suffix layout. The other tags only forward the pair to a static helper, and
 * any tag without its own branch falls to the input view tracking branch.
 */
package app.dispatch3

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageWriter
import android.media.MediaPlayer
import android.os.Bundle
import android.os.HandlerThread
import android.util.ArrayMap
import android.util.Log
import android.util.Pair
import android.view.Surface
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.G_2
import app.adapter2.FileTransferViewHolder
import app.adapter2.ReceiveFileViewHolder
import app.adapter2.SelectedFileViewHolder
import app.camera2.ButtonClickListener
import app.camera2.CaptureListener
import app.camera2.SessionConfig
import app.camera2.SessionError
import app.camera2.SessionErrorListener
import app.camera2.SnapshotPair
import app.view.WheelAdapterWrapper
import camera.fps.CameraControl
import camera.fps.CaptureResultListener
import camera.fps.CaptureSession
import camera.fps.FragmentSupplier
import cn.jzvd.JZMediaSystem
import com.example.fragment.library.base.view.WheelView
import com.facebook.AccessToken
import com.ixdelin.scrcpy.SettingWriter
import com.ixdelin.scrcpy.bean.AppDeviceMessage
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.firestore.core.FirestoreClient
import compat.CameraAccessError
import compat.CameraManagerCompat
import concurrent.FutureAdapter
import crashguard.CrashGuard
import events.AppEvent
import events.AppIdPair
import events.EventBuffer
import events.EventDispatcher
import events.EventLogger
import events.EventStore
import events.FlushMode
import events.FlushTrigger
import futures.FutureUtils
import identity.CameraIdentifier
import identity.PresenceError
import io.ktor.server.netty.http2.NettyHttp2ApplicationResponse
import io.ktor.server.response.ResponsePushBuilder
import media.ImageWriterHolder
import presence.CameraPresenceSource
import sdk.SdkRegistry
import tokens.RefreshBatchCallback
import tokens.RequestBatch
import tokens.RequestCallback
import tokens.RequestResponse
import tokens.TokenManager
import tracking.InputViewTracker
import update.UpdateTask
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.PI

/**
 * Runs one of several small deferred actions, chosen by [tag], on [target] with [argument].
 */
class DispatchTask(
    @JvmField val tag: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (tag) {
            28 -> {
                val context = target as Context
                val logger = argument as EventLogger
                val bundle = Bundle()
                // classNames and keys are parallel arrays: the class at index i is reported under
                // keys[i] and sets bit i. Both arrays must grow together and keep their order, or
                // a stored mask stops matching the meaning of newly computed ones.
                val classNames = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService",
                )
                val keys = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included",
                )
                // One bit per kit class that is present on the classpath
                var bitmask = 0
                // With 11 entries the mask uses bits 0 to 10. For example, if only the classes at
                // index 0 and 9 load, bitmask is 1 or 512, which is 513, and the bundle holds only
                // core_lib_included and billing_client_lib_included.
                for (index in classNames.indices) {
                    try {
                        // Class.forName is used only as a presence probe. A missing class throws
                        // ClassNotFoundException, which is swallowed, so that kit leaves its bit
                        // clear and its key absent.
                        Class.forName(classNames[index])
                        bundle.putInt(keys[index], 1)
                        bitmask = bitmask or (1 shl index)
                    } catch (e: ClassNotFoundException) {
                    }
                }
                val preferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The event is sent only when the mask differs from the stored one, which defaults
                // to 0. A run that finds no kits and has no stored mask logs nothing, and repeated
                // runs with the same kits log only the first time.
                if (preferences.getInt("kitsBitmask", 0) != bitmask) {
                    // The new mask is applied before logInternal runs, so if logging throws, the
                    // mask is already updated in memory and the next run with the same kits does
                    // not log again.
                    preferences.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.logInternal(bundle, "fb_sdk_initialize")
                }
            }
            27 -> {
                val flushReason = target as AppIdPair
                val buffer = argument as EventBuffer
                // The disabled check comes first, so persisting stops once CrashGuard has disabled
                // the dispatcher class. Any throwable, errors included, goes to handleThrowable
                // instead of escaping the thread that runs this task.
                if (!CrashGuard.isDisabled(EventDispatcher::class.java)) {
                    try {
                        EventStore.persist(flushReason, buffer)
                    } catch (throwable: Throwable) {
                        CrashGuard.handleThrowable(EventDispatcher::class.java, throwable)
                    }
                }
            }
            26 -> {
                val flushReason = target as AppIdPair
                val appEvent = argument as AppEvent
                if (!CrashGuard.isDisabled(EventDispatcher::class.java)) {
                    try {
                        val queue = EventDispatcher.eventQueue
                        // The buffer lookup and add run under the queue's lock so they do not
                        // interleave with other threads using the same queue. If queue.d returns
                        // null for this pair, the event is dropped without an error.
                        synchronized(queue) {
                            val buffer = queue.d(flushReason)
                            buffer?.add(appEvent)
                        }
                        // Touches the logger class so that it is initialized
                        EventLogger.backgroundExecutor
                        // A flush starts at once only when the behavior is not EXPLICIT_ONLY and
                        // eventQueue.c() exceeds 100: a result of 101 flushes and 100 does not.
                        // Otherwise, and in EXPLICIT_ONLY mode always, the code falls through to
                        // the delayed flush check. The c() call is made outside the lock.
                        if (SdkRegistry.flushBehavior() != FlushMode.EXPLICIT_ONLY && EventDispatcher.eventQueue.c() > 100) {
                            EventDispatcher.flush(FlushTrigger.EVENT_THRESHOLD)
                        } else if (EventDispatcher.scheduledFlush == null) {
                            EventDispatcher.scheduledFlush =
                                EventDispatcher.executor.schedule(EventDispatcher.flushRunnable, 15L, TimeUnit.SECONDS)
                        }
                    } catch (throwable: Throwable) {
                        CrashGuard.handleThrowable(EventDispatcher::class.java, throwable)
                    }
                }
            }
            25 -> {
                val callbacks = target as ArrayList<Pair<*, *>>
                val requests = argument as RequestBatch

                // Callbacks for each request run first, each with its paired response, before any
                // wrapper replaces the current token.
                for (callbackAndToken in callbacks) {
                    val callback = callbackAndToken.first as RequestCallback
                    val response = callbackAndToken.second as RequestResponse
                    callback.onCompleted(response)
                }

                for (wrapper in requests.batchCallbacks as ArrayList<RefreshBatchCallback>) {
                    val accessToken = wrapper.accessToken
                    val refreshResult = wrapper.refreshResult
                    val permissionsCallSucceeded = wrapper.permissionsCallSucceeded
                    val permissions = wrapper.permissions
                    val declinedPermissions = wrapper.declinedPermissions
                    val expiredPermissions = wrapper.expiredPermissions
                    val tokenRefreshManager = wrapper.manager

                    val newAccessTokenString = refreshResult.accessToken as String?
                    val expiresAt = refreshResult.expiresAt
                    val dataAccessExpirationTime = refreshResult.dataAccessExpirationTime as Long?
                    val graphDomain = refreshResult.graphDomain as String?

                    try {
                        val registry = TokenManager.registry
                        // A refresh is applied only if some token is current and its i equals the
                        // refreshed token's i. When no token is current, or a different one is,
                        // the result is discarded.
                        if (registry.tokenManager().currentAccessToken != null) {
                            val currentToken = registry.tokenManager().currentAccessToken
                            // This is a value comparison: it matches when both tokens hold equal
                            // i values, even when they are distinct objects.
                            if (currentToken?.i == accessToken.i) {
                                // This case applies when the permissions call failed, no new token
                                // string arrived and expiresAt is 0. The wrapper is then skipped,
                                // and because continue sits inside the try, the finally still
                                // clears refreshInProgress.
                                if (
                                    !permissionsCallSucceeded.get()
                                    && newAccessTokenString == null
                                    && expiresAt == 0
                                ) {
                                    continue
                                }

                                // Expiry prefers an absolute expiresAt in seconds, then a relative
                                // expiresIn, then the old token's a value. For example, expiresAt
                                // 2000 becomes 2,000,000 ms since the epoch, and expiresIn 3600
                                // becomes the current time plus 3,600,000 ms.
                                var expires = accessToken.a
                                if (refreshResult.expiresAt != 0) {
                                    expires = Date(refreshResult.expiresAt * 1000L)
                                } else if (refreshResult.expiresIn != 0) {
                                    val now = Date().time
                                    expires = Date(refreshResult.expiresIn * 1000L + now)
                                }

                                // Each field takes the refreshed value when one arrived and the
                                // old token's field otherwise. The three permission sets switch
                                // together on permissionsCallSucceeded, and a new Date() holding
                                // the current time follows expires.
                                val token = AccessToken(
                                    newAccessTokenString ?: accessToken.e,
                                    accessToken.h,
                                    accessToken.i,
                                    if (permissionsCallSucceeded.get()) permissions else accessToken.b,
                                    if (permissionsCallSucceeded.get()) declinedPermissions else accessToken.c,
                                    if (!permissionsCallSucceeded.get()) accessToken.d else expiredPermissions,
                                    accessToken.f,
                                    expires,
                                    Date(),
                                    if (dataAccessExpirationTime != null) Date(dataAccessExpirationTime * 1000L) else accessToken.j,
                                    graphDomain ?: accessToken.k,
                                )
                                registry.tokenManager().setCurrentAccessToken(token, true)
                            }
                        }
                    } finally {
                        // The finally resets refreshInProgress for every wrapper, whether it was
                        // applied, skipped or threw, so the flag never stays set after its wrapper
                        // is handled.
                        tokenRefreshManager.refreshInProgress.set(false)
                    }
                }
            }
            24 -> {
                // The button is released and the holder marked inactive before the writer is
                // closed. imageWriter may be null, and then only the flag changes.
                val button = target as ButtonClickListener
                button.release()
                val holder = argument as ImageWriterHolder
                (holder.active as AtomicBoolean).set(false)
                val writer = holder.imageWriter as ImageWriter?
                writer?.close()
            }
            23 -> {
                val node = target as CameraPresenceSource
                val pending = argument as androidx.concurrent.futures.k_2<Any?>
                try {
                    // Only CameraAccessError is caught here. Any other exception leaves both node
                    // and pending untouched and propagates out of run().
                    val cameraIds = (node.cameraManager as CameraManagerCompat).getCameraIdList()
                    val summaries = ArrayList<CameraIdentifier>(cameraIds.size)
                    for (cameraId in cameraIds) {
                        // Each id gets its own CameraIdentifier built from a one-element list and
                        // a null second value.
                        summaries.add(CameraIdentifier(arrayListOf(cameraId), null))
                    }
                    Log.d(
                        "Camera2PresenceSrc",
                        "[FetchData] Refreshed camera list: " +
                            summaries.joinToString(),
                    )
                    // On both paths, node.updateData runs before pending is handed the result,
                    // with exactly one of the list and the error non-null.
                    node.updateData(summaries, null)
                    pending.a(summaries)
                } catch (e: CameraAccessError) {
                    Log.e(
                        "Camera2PresenceSrc",
                        "[FetchData] Failed to get camera list for refresh.",
                        e,
                    )
                    val q = PresenceError(e)
                    node.updateData(null, q)
                    pending.b(q)
                }
            }
            22 -> {
                val session = target as CaptureSession
                val activeUseCaseId = argument as String
                session.debugLog("Use case " + activeUseCaseId + " INACTIVE", null)
                val snapshots = session.useCaseAttachState.attachInfo as LinkedHashMap<String, SnapshotPair>
                // Marking a use case inactive removes its entry only when it is also not attached,
                // so an attached use case keeps its entry with active false. An unknown id changes
                // nothing, but updateSession still runs.
                if (snapshots.containsKey(activeUseCaseId)) {
                    val snapshotPair = snapshots.get(activeUseCaseId) as SnapshotPair
                    snapshotPair.active = false
                    if (!snapshotPair.attached) {
                        snapshots.remove(activeUseCaseId)
                    }
                }
                session.updateSession()
            }
            21 -> {
                val surface = target as Surface
                // The Surface is released before the SurfaceTexture passed as argument.
                surface.release()
                (argument as SurfaceTexture).release()
            }
            20 -> {
                val manager = target as SessionErrorListener
                // The error reported is always SESSION_ERROR_SURFACE_NEEDS_RESET, for whichever
                // config was passed.
                manager.onError(
                    argument as SessionConfig,
                    SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET,
                )
            }
            19 -> {
                val supplier = target as FragmentSupplier
                // Listeners that return true from onCaptureResult are collected first and removed
                // after the loop, because removing from a HashSet while iterating over it would
                // throw ConcurrentModificationException. Each such listener sees this one result
                // and is then dropped, while the others stay registered.
                val matched = HashSet<CaptureResultListener>()
                val listeners = supplier.listeners as HashSet<CaptureResultListener>
                for (listener in listeners) {
                    if (listener.onCaptureResult(argument as TotalCaptureResult)) {
                        matched.add(listener)
                    }
                }
                if (!matched.isEmpty()) {
                    listeners.removeAll(matched)
                }
            }
            18 -> {
                val node = target as CameraControl
                val pending = argument as androidx.concurrent.futures.k_2<Any?>
                // Each call takes a fresh id from nextUpdateId and builds an UpdateTask with it.
                // The adapted future and pending then go to FutureUtils.propagate.
                val id = node.nextUpdateId()
                FutureUtils.propagate(
                    FutureAdapter.getFuture(UpdateTask(node, id)),
                    pending,
                )
            }
            17 -> {
                val node = target as CameraControl
                val registry = node.callbackRegistry
                val bundle = registry.callbacks as HashSet<CaptureListener>
                val request = argument as CaptureListener
                // The listener is removed from both the callback set and the executor map so the
                // two stay in step. Removing a listener that is absent is a no-op in each.
                bundle.remove(request)
                val parent = registry.executors as ArrayMap<CaptureListener, *>
                parent.remove(request)
            }
            16 -> {
                val holder = target as SelectedFileViewHolder
                val layout = holder.binding.tvName.getLayout()
                // getLayout() is null until the name view has been laid out, and then the suffix
                // keeps its current text. Ellipsis is read on the first text line only.
                if (layout != null) {
                    val ellipsisCount = layout.getEllipsisCount(0)
                    val name = argument as String
                    // An ellipsized name gets the suffix without a dot, and a name that fits gets
                    // a leading dot. For example, the suffix pdf shows as .pdf when the name fits
                    // and as pdf when it is cut short, while an empty suffix is set as given.
                    if (name.isEmpty() || ellipsisCount > 0) {
                        holder.binding.tvSuffix.setText(name)
                    } else {
                        holder.binding.tvSuffix.setText("." + name)
                    }
                }
            }
            15 -> {
                // Same suffix rule as the selected file branch, applied to a
                // FileTransferViewHolder.
                val holder = target as FileTransferViewHolder
                val layout = holder.binding.tvName.getLayout()
                if (layout != null) {
                    val ellipsisCount = layout.getEllipsisCount(0)
                    val name = argument as String
                    if (name.isEmpty() || ellipsisCount > 0) {
                        holder.binding.tvSuffix.setText(name)
                    } else {
                        holder.binding.tvSuffix.setText("." + name)
                    }
                }
            }
            14 -> {
                // Same suffix rule again, applied to a ReceiveFileViewHolder.
                val holder = target as ReceiveFileViewHolder
                val layout = holder.binding.tvName.getLayout()
                if (layout != null) {
                    val ellipsisCount = layout.getEllipsisCount(0)
                    val name = argument as String
                    if (name.isEmpty() || ellipsisCount > 0) {
                        holder.binding.tvSuffix.setText(name)
                    } else {
                        holder.binding.tvSuffix.setText("." + name)
                    }
                }
            }
            13 -> {
                val wheelView = target as WheelView
                val adapter = argument as G_2
                // The visible rows are offset items on each side plus the selected one. With
                // measuredHeight 350 and offset 3, the divisor is 7 and itemHeight is 50.
                wheelView.itemHeight = wheelView.measuredHeight / (wheelView.offset * 2 + 1)
                // Treating itemHeight as an arc length on radius gives its angle in degrees.
                // Height 50 and radius 100 give 180 * 50 / (PI * 100), about 28.6.
                wheelView.itemDegree = 180.0 * wheelView.itemHeight / (PI * wheelView.radius)
                val wrapperAdapter = WheelAdapterWrapper(wheelView, adapter)
                // Sizes are set before the adapter is installed, and the scroll to
                // selectedPosition comes last so it runs against the new adapter.
                wheelView.setAdapter(wrapperAdapter)
                wheelView.scrollToPosition(wheelView.selectedPosition)
            }
            12 -> {
                // Tags 12 to 3 only cast the pair and forward it to a static helper. Tag 11 passes
                // argument first and target second, unlike the others.
                val response = target as NettyHttp2ApplicationResponse
                val builder = argument as ResponsePushBuilder
                NettyHttp2ApplicationResponse.d(response, builder)
            }
            11 -> {
                val source = argument as List<Nothing>
                val target = target as FirestoreClient
                FirestoreClient.q(source, target)
            }
            10 -> {
                val client = target as FirestoreClient
                val user = argument as User
                FirestoreClient.u(client, user)
            }
            9 -> {
                val target = target as FirestoreClient
                val source = argument as TaskCompletionSource<Void>
                FirestoreClient.s(target, source)
            }
            8 -> {
                val activity = target as Activity
                val runnable = argument as Runnable
                ActivityScope.b(activity, runnable)
            }
            7 -> {
                val activity = target as FragmentActivity
                ActivityScope.a(activity, argument as Runnable)
            }
            6 -> {
                UserMetadata.b(
                    target as UserMetadata,
                    argument as List<Nothing>,
                )
            }
            5 -> {
                RemovalListeners.a(
                    target as RemovalListener<Any?, Any?>,
                    argument as RemovalNotification<Any?, Any?>,
                )
            }
            4 -> {
                JobInfoSchedulerService.a(
                    target as JobInfoSchedulerService,
                    argument as JobParameters,
                )
            }
            3 -> {
                SettingWriter.a(
                    target as SettingWriter,
                    argument as AppDeviceMessage,
                )
            }
            2 -> {
                val login = target as com.facebook.login.w_2
                val bundle = argument as Bundle
                // This uses the same CrashGuard pattern as the event branches, keyed on the login
                // class. The heartbeat bundle goes through login.b.d unless that class is
                // disabled.
                if (!CrashGuard.isDisabled(com.facebook.login.w_2::class.java)) {
                    try {
                        login.b.d(bundle, "fb_mobile_login_heartbeat")
                    } catch (throwable: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.login.w_2::class.java, throwable)
                    }
                }
            }
            1 -> {
                // Tag 1 forwards the player and its thread to the static JZMediaSystem helper.
                JZMediaSystem.b(
                    target as MediaPlayer,
                    argument as HandlerThread,
                )
            }
            0 -> {
                // Tag 0 forwards the activity and dispatcher to the static ComponentActivity
                // helper.
                ComponentActivity.`_access$addObserverForBackInvoker`(
                    target as ComponentActivity,
                    argument as BackPressedDispatcher,
                )
            }
            else -> {
                // Every tag not matched above reaches this branch. The target must still be a
                // View, but only EditText instances are tracked, and other views are ignored
                // without error.
                val view = target as View
                val tracker = argument as InputViewTracker
                if (!CrashGuard.isDisabled(InputViewTracker::class.java)) {
                    try {
                        if (view is EditText) {
                            tracker.track(view)
                        }
                    } catch (throwable: Throwable) {
                        CrashGuard.handleThrowable(InputViewTracker::class.java, throwable)
                    }
                }
            }
        }
    }
}
