/*
 * Groups many unrelated roles in one class: the constructor picks an integer kind, and the state
 * for that role goes into the untyped slots first and second. Each method casts those slots to the
 * types its role's constructor stored, so it works only on an instance built for that role. Some
 * roles wrap the camera manager to read characteristics, open cameras and register availability
 * callbacks through a holder of a wrapper map and a handler. Others keep a synchronized linked
 * queue (head in first, tail in second), a logger with a per-thread tag and a list of sinks, a
 * per-key lock table that feeds a pool, image option adjustment against a hardware service, a
 * media store cursor loader, and future callbacks that release surfaces or close a camera device.
 * The queue and logging methods synchronize on the instance itself.
 */
package app.media2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.f0_2
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase_Impl
import annotations.StateLookup
import bitmaps.BitmapConfigs
import caching.CacheEntry
import caching.ValueCache
import callbacks.PreviewCallbackHolder
import camera.CameraController
import camera.fps.CaptureSession
import camera.DeviceStateCallback
import camera.SessionOpener
import cameracompat.AvailabilityCallbackWrapper
import cameracompat.CameraAccessCompatException
import checks.Checks
import collect.ArrayOps
import collect.MapOps
import com.facebook.login.F_2
import com.google.common.base.Preconditions
import com.ellerix.mirrorto.activity.MediaActivity
import com.typesafe.config.impl.Q_2
import com.typesafe.config.impl.f_2
import dao.DependencyAdapter
import dbutil.DbQueries
import errors.Throwables
import executors.CameraExecutor
import fragments.FragmentHolder
import futures.ResultCallback
import hardware.Api26HardwareService
import hardware.ConfigSets
import hardware.FlagHardwareService
import hardware.HardwareFlags
import hardware.HardwareService
import holders.ValueHolder
import imagerequest.ImageKeys
import imagerequest.ImageOptions
import imagerequest.LoadRequest
import imagerequest.OptionKeys
import initializers.Initializer
import jvm.ClassMapping
import lazyinit.Lazies
import loaders.DataLoader
import loaders.QueryCursorLoader
import loading.LoadCallbacks
import locks.WriteLock
import logs.AppLog
import lookup.ClassLookup
import names.Name
import nodes.NodeSet
import nodes.TreeNode
import okio.FileSystem
import options.ExtraLookup
import options.ExtraValues
import options.ImageEngine
import pools.LockPool
import preconditions.Arguments
import preview.TextureViewPreview
import processing.OutputConsumer
import processing.OutputSpec
import processing.SurfaceOutput
import queue.Entry
import quirks.QuirkRegistry
import reflection.KotlinClassRef
import refs.ReferenceArray
import resolve.ResolveContext
import scheduling.ScheduledTask
import signatures.MemberSignature
import sizing.TargetSize
import sqlite.Database
import sqlite.QueryStatement
import storage.StorageManager
import support.OutputRef
import support.Signatures
import surface.SurfaceResult
import surface.Targets
import textedit.EditTextWatcher
import textedit.WatcherEditableFactory
import types.TypeRef
import values.ResolvedValue
import visitors.MemberVisitor
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.math.min

/**
 * Multi-purpose holder: [kind] selects the role, [first] and [second] hold the state of that role.
 */
class FragmentSupplier: LoadCallbacks, ClassLookup, ResultCallback, OnApplyWindowInsetsListener, ValueCache, F_2, com.typesafe.config.impl.d_2 {
    /**
     * Takes second before first, unlike the four-argument constructor. The kinds read by
     * onSuccess, onFailure and toString (7, 10, 25, 13) get their slots only through one of these
     * general constructors, because no dedicated constructor sets those kinds.
     */
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Fixed at construction; onSuccess, onFailure and toString branch on it, while the other
     * methods just assume the matching slot types.
     */
    val kind: Int
    var first: Any? = null
    var second: Any? = null

    /**
     * Kind 18: k queries the database in first; second holds a DependencyAdapter built over the
     * same database.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 18
        first = database
        second = DependencyAdapter(database, 0)
    }

    /**
     * Kind 3: onCreateLoader uses the activity in first as its context, and onLoadFinished invokes
     * the callback in second.
     */
    constructor(context: MediaActivity, onLoad: Function2<Any, Cursor, Unit>) {
        kind = 3
        first = context
        second = onLoad
        Lazies.of(Initializer(10))
        Lazies.of(Initializer(11))
    }

    /**
     * Kinds 2, 6, 19, 20, 22 and 23 get fixed slot contents; every other kind falls to the logger
     * layout that m and n read.
     */
    constructor(k: Int) {
        kind = k
        when (k) {
            2 -> {
                this.first = AtomicLong()
                this.second = AtomicLong()
            }

            6 -> {
                // Both quirks are read from the current registry once, so later registry changes
                // do not reach this instance.
                this.first = QuirkRegistry.current.get(ImageCaptureFailedForSpecificCombinationQuirk::class.java)
                this.second = QuirkRegistry.current.get(PreviewGreenTintQuirk::class.java)
            }

            // Kind 19 leaves both slots null.
            19 -> {}

            20 -> {
                // d, f and l treat each holder's second as a NodeSet: first is the set a node
                // always joins when both is true, second is the set it joins otherwise.
                this.first = ValueHolder(19)
                this.second = ValueHolder(19)
            }

            22 -> {
                // Starts with room for 16 references, paired with a queue that the references can
                // be registered against.
                this.first = ReferenceArray(arrayOfNulls<Reference<*>>(16))
                this.second = ReferenceQueue<Any>()
            }

            23 -> {
                // Kind 23 is the lock table for u: the map goes from key to WriteLock, and
                // released locks are offered to the pool.
                this.first = HashMap<Any, Any>()
                this.second = LockPool(28)
            }

            else -> {
                // Any unlisted kind gets a per-thread pending tag for m and an empty sink list
                // that n writes to; sinks must be added before any output appears.
                this.first = ThreadLocal<Any>()
                this.second = ArrayList<Any>()
            }
        }
    }

    /**
     * Kind 28: first is the camera manager for h, p, t and v. holder.first maps availability
     * callbacks to their wrappers, and holder.second is the Handler passed to camera calls.
     */
    constructor(context: Context, holder: ValueHolder?) {
        kind = 28
        first = context.getSystemService("camera") as CameraManager?
        second = holder
    }

    constructor(returnType: TypeRef, valueParameters: List<*>, typeParameters: ArrayList<*>?, signatureErrors: List<*>) {
        kind = 5
        first = valueParameters
        second = signatureErrors
    }

    constructor(opener: SessionOpener?, c: HashMap<*, *>?, map: HashMap<*, *>?) {
        kind = 8
        first = opener
        second = c
    }

    /**
     * Kind 4: first keeps the state map, and second is a memoized nullable function from the
     * storage manager that wraps a StateLookup bound to this instance.
     */
    constructor(states: Map<*, *>) {
        kind = 4
        first = states
        second = StorageManager("Java nullability annotation states").memoizedNullable(StateLookup(this, 7))
    }

    /**
     * toString for kind 16 uses this form to build chain nodes, with the element in first and the
     * next node in second.
     */
    constructor(first: Any?, kind: Int, second: Any?, flag: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 1: first keeps the engine, and second is the HardwareService that q and w ask about
     * hardware bitmaps.
     */
    constructor(engine: ImageEngine?) {
        kind = 1
        first = engine
        val sdk = Build.VERSION.SDK_INT
        // A blocked flag overrides the release check. For example, SDK 27 unblocked gives
        // Api26HardwareService, SDK 30 unblocked gives FlagHardwareService(true, false), and SDK
        // 25 or any blocked device gives FlagHardwareService(false, false).
        val blocked = HardwareFlags.blocked
        // API 26 and 27 get their own service; newer releases use the flag based one.
        second = if (sdk >= Build.VERSION_CODES.O && !blocked) {
            if (sdk != Build.VERSION_CODES.O && sdk != Build.VERSION_CODES.O_MR1) FlagHardwareService(true, false) else Api26HardwareService()
        } else {
            FlagHardwareService(false, false)
        }
    }

    /**
     * Kind 11: get caches what compute returns for each Java class in the concurrent map.
     */
    constructor(compute: Function1<KotlinClassRef, ResolvedValue?>) {
        kind = 11
        first = compute
        second = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Kind 29: both arguments are required; a null one throws a NullPointerException carrying
     * "runnable" or "future" before the instance exists.
     */
    constructor(task: ScheduledTask?, future: ScheduledFuture<*>?) {
        kind = 29
        first = Preconditions.checkNotNull(task, "runnable")
        second = Preconditions.checkNotNull(future, "future")
    }

    /**
     * Kind 24: attaches a text watcher to the field and installs one process-wide editable factory
     * on it.
     */
    constructor(editText: EditText) {
        kind = 24
        first = editText
        val watcher = EditTextWatcher(editText)
        second = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked under the shared lock, so only the first construction anywhere creates
        // the factory and every later EditText reuses it.
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.LOCK) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        // Passing false loads the class without running its static initializers;
                        // if loading fails, watcherClass stays unset but the factory is still
                        // published.
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // The watcher class is optional; the factory works without it.
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        // Runs for every EditText, including those constructed after the factory already exists.
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    constructor(type: Class<*>?, parameters: ArrayList<*>) {
        kind = 27
        second = parameters
        first = type
    }

    /**
     * Kind 9: onApplyWindowInsets reuses the Rect in first on every call, rather than allocating
     * one.
     */
    constructor(viewPager: ViewPager?) {
        kind = 9
        second = viewPager
        first = Rect()
    }

    /**
     * Kind 15: looks up the activity once, from the support fragment if present and otherwise from
     * the platform fragment. It is null when neither gives one, and j returns this captured value.
     */
    constructor(fragment: FragmentHolder) {
        kind = 15
        first = fragment
        val support = fragment.supportFragment as Fragment?
        val activity: Activity?
        if (support != null) {
            activity = support.activity
        } else {
            val nativeFragment = fragment.nativeFragment as android.app.Fragment?
            activity = nativeFragment?.activity
        }
        second = activity
    }

    /**
     * A miss runs compute and stores its result wrapped in CacheEntry, which lets a null result be
     * cached even though ConcurrentHashMap rejects null values. Entries are keyed by the mapped
     * Java class, so every ref that maps to the same class shares one entry.
     */
    override fun get(key: KotlinClassRef): ResolvedValue? {
        val cache = this.second as ConcurrentHashMap<Any, Any>
        val javaClass = ClassMapping.javaClassOf(key)
        var entry = cache.get(javaClass)
        if (entry == null) {
            entry = CacheEntry((this.first as Function1<KotlinClassRef, ResolvedValue?>).invoke(key))
            // Two threads can compute at once; putIfAbsent keeps whichever entry landed first, and
            // both return that entry's value.
            val existing = cache.putIfAbsent(javaClass, entry)
            if (existing != null) {
                entry = existing
            }
        }
        return (entry as CacheEntry).value
    }

    /**
     * Resolves through the context in first with the holder in second, then replaces first with
     * the returned context so the next call starts from it.
     */
    override fun c(value: f_2, path: String?): f_2 {
        val result = (this.first as ResolveContext).resolve(value, (this.second as ValueHolder))
        this.first = result.first as ResolveContext
        return (result.second as f_2)
    }

    /**
     * With both, the node joins both sets. Otherwise it joins only the second set, and only if the
     * first set lacks it: for example, a node already in the first set causes no change.
     */
    fun d(node: TreeNode?, both: Boolean) {
        val secondHolder = second as ValueHolder
        val firstHolder = first as ValueHolder
        if (both) {
            firstHolder.add(node)
            secondHolder.add(node)
        } else if (!(firstHolder.second as NodeSet).contains(node)) {
            secondHolder.add(node)
        }
    }

    fun e() {
        (this.first as ScheduledTask).cancelled = true
        (this.second as ScheduledFuture<*>).cancel(false)
    }

    /**
     * With both, only the first set counts. Without it, a node in either set counts: a node only
     * in the second set gives false for both=true and true for both=false.
     */
    fun f(node: TreeNode?, both: Boolean): Boolean {
        val firstSet = ((this.first as ValueHolder).second as NodeSet)
        var contains = firstSet.contains(node)
        if (!both) {
            contains = if (contains || ((this.second as ValueHolder).second as NodeSet).contains(node)) {
                true
            } else {
                false
            }
        }
        return contains
    }

    /**
     * Appends to the queue, with head in first and tail in second. A null tail must mean a null
     * head, because r clears both together. notifyAll then wakes any thread blocked in s.
     */
    @Synchronized
    fun g(entry: Entry?) {
        if (this.second as Entry? != null) {
            val tail = this.second as Entry?
            tail!!.next = entry
            this.second = entry
        } else {
            if (this.first as Entry? != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            this.second = entry
            this.first = entry
        }
        (this as Object).notifyAll()
    }

    /**
     * Converts the platform's checked CameraAccessException into CameraAccessCompatException,
     * keeping the original as the cause.
     */
    fun h(cameraId: String): CameraCharacteristics {
        try {
            return (first as CameraManager).getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessException) {
            throw CameraAccessCompatException(e)
        }
    }

    fun i(): Set<*> {
        return Collections.emptySet<Any>()
    }

    override fun j(): Activity? {
        return this.second as Activity?
    }

    /**
     * Returns the work_spec_id values of every dependency row whose prerequisite_id matches; a
     * null id is bound as SQL NULL, and "prerequisite_id = NULL" matches no rows.
     */
    fun k(prerequisiteId: String?): ArrayList<String> {
        val statement = QueryStatement.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (prerequisiteId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, prerequisiteId)
        }
        val db: Database = first as WorkDatabase_Impl
        // Runs before the query so the database can check the calling context first.
        db.assertNotSuspendingTransaction()
        val cursor = DbQueries.query(db, statement)
        try {
            // Sized from the row count, so the list never grows while it is being filled.
            val arrayList = ArrayList<String>(cursor.getCount())
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0))
            }
            return arrayList
        } finally {
            // The cursor is closed and the statement released even when reading a row throws.
            cursor.close()
            statement.release()
        }
    }

    /**
     * True when either node set has at least one node, and false only when both are empty.
     */
    fun l(): Boolean {
        return !(((this.second as ValueHolder).second as NodeSet).isEmpty() &&
                ((this.first as ValueHolder).second as NodeSet).isEmpty())
    }

    /**
     * Formats only when arguments are given, so a message holding a bare % with no arguments is
     * logged as written instead of making String.format throw.
     */
    @Synchronized
    fun m(priority: Int, error: Exception?, format: String, vararg args: Any?) {
        // A pending tag is used for one message only.
        val tags = first as ThreadLocal<String?>
        val tag: String? = tags.get()
        if (tag != null) {
            // Clearing the tag after reading it means the next message from this thread has a null
            // tag unless one is set again.
            tags.remove()
        }
        n(priority, tag, if (args.size != 0) java.lang.String.format(format, *args) else format, error)
    }

    /**
     * With an error, the stack trace is appended after " : ", or used alone when there is no
     * message; a null or empty result becomes a placeholder. Each sink then gets the same
     * priority, tag and text in list order, under the same monitor as m.
     */
    @Synchronized
    fun n(priority: Int, tag: String?, message: String?, error: Exception?) {
        var text: String? = message
        if (error != null && text != null) {
            text = text + " : " + Throwables.stackTrace(error)
        }
        if (error != null && text == null) {
            text = Throwables.stackTrace(error)
        }
        if (text == null || text.isEmpty()) {
            text = "Empty/NULL log message"
        }
        (second as ArrayList<LogSink>).forEach {
            it.log(priority, tag, text)
        }
    }

    /**
     * When the check on applied.a holds, the insets go back unchanged and no child is visited.
     * Otherwise the Rect starts from the pager's own values.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val applied = f0_2.j(view, insets)
        if (applied.a.n()) {
            return applied
        }
        val b = applied.b()
        val rect = first as Rect
        rect.left = b
        rect.top = applied.d()
        rect.right = applied.c()
        rect.bottom = applied.a()
        val c: ViewGroup = second as ViewPager
        val childCount = c.childCount
        // Keep the smallest insets reported by any child.
        for (i in 0 until childCount) {
            // For example, a pager left inset of 24 with children reporting 0 and 24 ends with
            // left 0; each side is narrowed separately.
            val childInsets = f0_2.b(c.getChildAt(i), applied)
            rect.left = min(childInsets.b(), rect.left)
            rect.top = min(childInsets.d(), rect.top)
            rect.right = min(childInsets.c(), rect.right)
            rect.bottom = min(childInsets.a(), rect.bottom)
        }
        // Returns the pager's insets replaced by the smallest per-side values found.
        return applied.f(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Queries the external files collection with these columns, keeping only rows whose _size is
     * above 100 * 1024 = 102400 bytes; the selection is evaluated by SQLite.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): DataLoader {
        Log.e("MediaLoadCallback", "onCreateLoader>>")
        val contentUri: Uri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            "_id",
            "_data",
            "media_type",
            "_display_name",
            "date_added",
            "duration",
            "_size",
            "mime_type",
            "date_modified"
        )
        val activity = (first as MediaActivity)
        return QueryCursorLoader(activity, contentUri, projection, "_size > 100 * 1024")
    }

    override fun onLoadFinished(loader: DataLoader, data: Any?) {
        val cursor = data as Cursor
        AppLog.debug("MediaLoadCallback", "onLoadFinished")
        // An empty cursor never reaches the callback; otherwise the callback gets the cursor on
        // its first row together with a new list.
        if (cursor.count > 0) {
            cursor.moveToFirst()
            val mediaList = ArrayList<Any>()
            (second as Function2<Any, Cursor, Unit>).invoke(mediaList, cursor)
        }
    }

    override fun onLoaderReset(loader: DataLoader) {
    }

    /**
     * Kind 7 only logs: a cancelled request for target 2 gets the short message, and any other
     * failure is logged with its target name and error. Kind 10 and every unlisted kind rethrow as
     * IllegalStateException, while kind 25 ignores the failure.
     */
    override fun onFailure(error: Throwable) {
        when (this.kind) {
            7 -> {
                val targets = (first as OutputSpec).targets
                if (targets == 2 && error is CancellationException) {
                    com.bumptech.glide.d_2.n(
                        "SurfaceProcessorNode",
                        "Downstream VideoCapture failed to provide Surface."
                    )
                } else {
                    com.bumptech.glide.d_2.J(
                        "SurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + Targets.nameOf(targets), error
                    )
                }
            }

            10 -> throw IllegalStateException(
                "SurfaceReleaseFuture did not complete nicely.",
                error
            )

            25 -> {}

            else -> {
                throw IllegalStateException(
                    "Future should never fail. Did it get completed by GC?",
                    error
                )
            }
        }
    }

    /**
     * Each kind reads different slots. 7 hands the output to the consumer in OutputRef; 10
     * destroys the texture after its result check; 25 retires a session and may close the camera.
     * Any other kind releases the Surface in first and then the SurfaceTexture in second.
     */
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            7 -> {
                val output = result as SurfaceOutput
                (((second as OutputRef).output) as OutputConsumer).accept(output)
            }

            10 -> {
                // A result code of 3 throws here, before the texture is released.
                Checks.checkArgument(
                    (result as SurfaceResult).code != 3,
                    "Unexpected result from SurfaceRequest. Surface was provided twice."
                )
                com.bumptech.glide.d_2.n("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
                (first as SurfaceTexture).release()
                val preview = ((second as PreviewCallbackHolder).owner as TextureViewPreview)
                // Clears the preview's pending future after the texture is destroyed.
                if (preview.pendingFuture != null) {
                    preview.pendingFuture = null
                }
            }

            25 -> {
                val camera = second as CameraController
                camera.releasingSessions.remove(first as CaptureSession)
                // Depending on the state, the device is closed once no session is left releasing.
                val ordinal = camera.state.ordinal
                if (ordinal != 1 && ordinal != 5) {
                    if (ordinal != 6 && (ordinal != 7 || camera.errorCode == 0)) {
                        return
                    }
                    camera.debugLog(
                        "Camera reopen required. Checking if the current camera can be closed safely.",
                        null
                    )
                }
                // The device is closed only once no session is still releasing, and it is then set
                // to null so later calls skip the close.
                if (camera.releasingSessions.isEmpty()) {
                    val c = second as CameraController
                    if (c.device != null) {
                        c.debugLog("closing camera", null)
                        camera.device.close()
                        camera.device = null
                    }
                }
            }

            else -> {
                (first as Surface).release()
                (second as SurfaceTexture).release()
            }
        }
    }

    /**
     * Wraps the callback so its events run on the given executor, and uses holder.second as the
     * handler. A null cameraId throws a NullPointerException before the camera manager is called.
     */
    fun p(cameraId: String?, executor: CameraExecutor, callback: CameraDevice.StateCallback) {
        val stateCallback = DeviceStateCallback(executor, callback)
        val holder = (second as ValueHolder)
        try {
            (first as CameraManager).openCamera(cameraId!!, stateCallback, holder.second as Handler?)
        } catch (e: CameraAccessException) {
            throw CameraAccessCompatException(e)
        }
    }

    /**
     * Builds image options for a request. The bitmap config may be forced to ARGB_8888 and the
     * RGB565 flag derived, and the merged extras change only for values that differ from the
     * request's own. The cache key is passed as null.
     */
    fun q(request: LoadRequest, size: TargetSize): ImageOptions {
        val context: Context = request.context
        val configKey = OptionKeys.bitmapConfig
        var config: Bitmap.Config? = (ExtraLookup.requestExtra(request, configKey) as Bitmap.Config?)
        val rgb565Key = OptionKeys.allowRgb565
        val booleanValue = (ExtraLookup.requestExtra(request, rgb565Key) as Boolean)
        val transformsKey = ImageKeys.transforms
        val empty = (ExtraLookup.requestExtra(request, transformsKey) as List<*>).isEmpty()
        var allowRgb565 = false
        // 0 marks an invalid case: transformations are present and the requested config is not
        // among ConfigSets.validConfigs.
        val validConfig: Int = if (!empty &&
            !ArrayOps.contains(ConfigSets.validConfigs, ExtraLookup.requestExtra(request, configKey) as Bitmap.Config?)
        ) {
            0
        } else {
            1
        }
        // 0 when a hardware config is requested and either the request disallows hardware or the
        // service refuses it for this size. For example, a hardware config with allowHardware true
        // and a refusing service gives 0.
        val hardwareAllowed: Int = if (BitmapConfigs.isHardware(ExtraLookup.requestExtra(request, configKey) as Bitmap.Config?) &&
            (BitmapConfigs.isHardware(ExtraLookup.requestExtra(request, configKey) as Bitmap.Config?) &&
                    !(ExtraLookup.requestExtra(request, OptionKeys.allowHardware) as Boolean) ||
                    !(second as HardwareService).allowHardware(size))
        ) {
            0
        } else {
            1
        }
        // Either failed check falls back to ARGB_8888, so a later ALPHA_8 test sees the
        // replacement config.
        if (validConfig == 0 || hardwareAllowed == 0) {
            config = Bitmap.Config.ARGB_8888
        }
        // RGB565 is allowed only when requested, with no transformations, and when the config is
        // not ALPHA_8.
        if (booleanValue && (ExtraLookup.requestExtra(request, transformsKey) as List<*>).isEmpty() &&
            config != Bitmap.Config.ALPHA_8
        ) {
            allowRgb565 = true
        }
        val merged = MapOps.plus(
            request.defaults.extras.map,
            request.extras.map
        )
        val map: MutableMap<Any?, Any?> = MapOps.toMutableMap(merged)
        // A key is written only when its value changed; a null config removes the key so the
        // lookup goes back to its default.
        if (config != ExtraLookup.requestExtra(request, configKey) as Bitmap.Config?) {
            if (config != null) {
                map[configKey] = config
            } else {
                map.remove(configKey)
            }
        }
        if (allowRgb565 != ExtraLookup.requestExtra(request, rgb565Key) as Boolean) {
            map[rgb565Key] = allowRgb565
        }
        val extras = ExtraValues(Checks.toImmutable(map))
        val diskPolicy = request.diskCachePolicy
        val networkPolicy = request.networkCachePolicy
        val scale = request.scale
        val precision = request.precision
        val fileSystem: FileSystem = request.fileSystem
        val memoryPolicy = request.memoryCachePolicy
        return ImageOptions(context, size, scale, precision, null, fileSystem, memoryPolicy, diskPolicy, networkPolicy, extras)
    }

    /**
     * Pops the head; when that empties the queue the tail is cleared too, which keeps the
     * head/tail rule that g checks.
     */
    @Synchronized
    fun r(): Entry? {
        val head = this.first as Entry?
        if (head != null) {
            this.first = head.next
            if (this.first as Entry? == null) {
                this.second = null
            }
        }
        return head
    }

    /**
     * Waits at most one second, and only once, for g to add an entry; if the queue is still empty
     * it returns null instead of blocking further.
     */
    @Synchronized
    @Throws(InterruptedException::class)
    fun s() : Entry? {
        if (this.first as Entry? == null) {
            (this as Object).wait(1000)
        }
        return this.r()
    }

    /**
     * Uses the support fragment when present and otherwise the platform fragment; with neither,
     * the request is dropped without an error.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        val fragment = (this.first as FragmentHolder)
        val support = (fragment.supportFragment as Fragment?)
        if (support != null) {
            support.startActivityForResult(intent, requestCode)
        } else {
            val nativeFragment = (fragment.nativeFragment as android.app.Fragment?)
            nativeFragment?.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The same callback always maps to one wrapper, so repeat registrations reuse it along with
     * the executor it was first created with. The map is locked only for the lookup, and
     * registration with the camera manager happens outside the lock.
     */
    fun t(executor: Executor?, callBack: CameraManager.AvailabilityCallback?) {
        if (executor == null) {
            throw IllegalArgumentException("executor was null")
        }
        val holder = second as ValueHolder
        var wrapper: AvailabilityCallbackWrapper?
        synchronized(holder.first as HashMap<*, *>) {
            wrapper = (holder.first as HashMap<CameraManager.AvailabilityCallback?, AvailabilityCallbackWrapper?>).get(callBack)
            if (wrapper == null) {
                wrapper = AvailabilityCallbackWrapper(executor, callBack)
                (holder.first as HashMap<CameraManager.AvailabilityCallback?, AvailabilityCallbackWrapper?>)[callBack] = wrapper
            }
        }
        (first as CameraManager).registerAvailabilityCallback(wrapper as AvailabilityCallbackWrapper, holder.second as Handler?)
    }

    override fun toString(): String {
        when (kind) {
            // Kind 13 prints second as the end reason and first as the end state.
            13 -> return "AnimationResult(endReason=" + second + ", endState=" + first + ')';
            else -> {
                if (kind == 16) {
                    // Prints the chain starting at its oldest element.
                    val sb = StringBuffer("[")
                    // Rebuilds the chain in reverse through the second links. For a chain C -> B
                    // -> A it prints "[A <= B <= C]", and a lone node prints just its own element.
                    val parent = second as FragmentSupplier?
                    var node: FragmentSupplier? = null
                    if (parent == null) {
                        node = this
                    } else {
                        node =
                            FragmentSupplier(first as Q_2?, 16, null, false)
                        var current: FragmentSupplier? = parent
                        while (current != null) {
                            node = FragmentSupplier(
                                current.first as Q_2?,
                                16,
                                node,
                                false
                            )
                            current = current.second as FragmentSupplier?
                        }
                    }
                    while (true) {
                        sb.append((node!!.first as Q_2).toString())

                        node = node.second as FragmentSupplier?
                        if (node == null) break
                        sb.append(" <= ")
                    }
                    sb.append("]")
                    return sb.toString()
                } else {
                    return super.toString()
                }
            }
        }
    }

    /**
     * Releases a lock taken for key: the count drops under this instance's monitor, and the lock
     * returns to the pool once no thread is interested. Unlocking happens after the monitor is
     * released. The key must be present with a count of at least 1, or this throws.
     */
    fun u(key: String?) {
        lateinit var entry: WriteLock
        synchronized(this){
            val found = (first as HashMap<String?, WriteLock>)[key]
            Arguments.checkNotNull(found, "Argument must not be null")
            entry = found as WriteLock
            val count = entry.interestedThreads
            if (count < 1) {
                throw java.lang.IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + key +
                            ", interestedThreads: " + entry.interestedThreads
                )
            }
            entry.interestedThreads = count - 1
            if (entry.interestedThreads == 0) {
                // The map must still hold this very entry; anything else throws instead of pooling
                // a lock that is still in use.
                val remove = (first as HashMap<String?, WriteLock>).remove(key)
                if (remove != entry) {
                    throw java.lang.IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + entry +
                                ", but actually removed: " + remove + ", safeKey: " + key
                    )
                }
                (second as LockPool).offer(remove)
            }
        }
        entry.lock.unlock()
    }

    /**
     * Removes and disables the stored wrapper before unregistering it. A null or unknown callback
     * leaves the wrapper null, and that null is what gets unregistered.
     */
    fun v(callback: CameraManager.AvailabilityCallback?) {
        var wrapper: AvailabilityCallbackWrapper? = null
        if (callback != null) {
            val holder = second as ValueHolder
            synchronized(holder.first as HashMap<*, *>) {
                wrapper = (holder.first as HashMap<CameraManager.AvailabilityCallback?, AvailabilityCallbackWrapper?>).remove(callback)
            }
        }
        if (wrapper != null) {
            wrapper!!.disable()
        }
        (first as CameraManager).unregisterAvailabilityCallback(wrapper)
    }

    /**
     * Replaces a hardware bitmap config with ARGB_8888 when the service disallows hardware bitmaps
     * off the main thread. All other fields are copied; when nothing changes, the same options
     * instance is returned.
     */
    fun w(options: ImageOptions): ImageOptions {
        var j = options.extras
        val configKey = OptionKeys.bitmapConfig
        val attrib = ExtraLookup.optionsExtra(options, configKey)
        val downgrade = BitmapConfigs.isHardware(attrib as Bitmap.Config?) &&
                !(second as HardwareService).allowHardwareOffMainThread()
        var i1 = 0
        if (downgrade) {
            val map: MutableMap<Any?, Any?> = MapOps.toMutableMap(j.map)
            val config = Bitmap.Config.ARGB_8888
            map[configKey] = config
            j = ExtraValues(Checks.toImmutable(map))
            i1 = 1
        }
        return if (i1 != 0) {
            val diskPolicy = options.diskCachePolicy
            val networkPolicy = options.networkCachePolicy
            ImageOptions(
                options.context, options.size, options.scale, options.precision, options.cacheKey,
                options.fileSystem, options.memoryCachePolicy, diskPolicy, networkPolicy, j
            )
        } else {
            options
        }
    }

    /**
     * Joins the name and descriptor into one signature and returns a visitor bound to this
     * instance.
     */
    fun x(name: Name, desc: String): MemberVisitor {
        val nameText = name.asString()
        val text = Signatures.join(nameText, desc)
        val signature = MemberSignature(text)
        return MemberVisitor(this, signature)
    }
}
