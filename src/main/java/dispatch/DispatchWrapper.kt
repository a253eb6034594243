/*
 * Packs many unrelated roles into one class: Glide loader and fetcher factories, input-method
 * content commits, text-selection drags, call adapting and response callbacks, camera option
 * reading, image-capture config setup and header writing. Each instance keeps one target and one
 * kind number, both chosen by its constructor. Many methods cast target to the single type they
 * need, so an instance only works through the roles that match how it was built; a mismatched call
 * throws on the cast.
 */
package dispatch

import android.content.ClipData
import android.content.ContentResolver
import android.content.res.AssetManager
import android.content.res.Resources
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import cache.ModelCache
import callbacks.CallbackBridge
import camera2compat.CharacteristicsCompat
import camera2compat.SessionCompatApi28
import cameraconfig.CaptureType
import app.camera2.ConfigBuilder
import cameraconfig.ImageCaptureOptions
import cameraconfig.MutableOptions
import cameraconfig.MutableOptionsStore
import cameraconfig.Option
import cameraconfig.OptionPriority
import cameraconfig.OptionsConfig
import cameraconfig.OptionsSnapshot
import cameraconfig.ReadableOptions
import cameraconfig.UseCaseOptions
import capture.ImageCaptureUseCase
import com.bumptech.glide.load.data.DataFetcher
import com.google.common.io.BaseEncoding
import dynamicrange.DynamicRangesApi33
import dynamicrange.DynamicRangesDefaults
import executors.HandlerDispatch
import haptic.HapticType
import headers.HeadersBuilder
import helpers.ConfigDefaults
import input.CommitContentListener
import input.InputContentImpl
import inputcontent.InputContentWrapper
import java.lang.reflect.Type
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.Continuation
import net.CallAdapterSpec
import net.CallFuture
import net.HttpCall
import net.HttpResponse
import net.PendingCall
import net.ResponseCallback
import quirk.QuirkRegistry
import receiver.ContentHost
import rpc.HeaderMetadata
import sdk.ConfigProvider
import selection.AdjustmentMode
import sessioncompat.SessionCompatBase
import support.CachedLoader
import support.CachingStrategyFactory
import targetconfig.TargetOptions
import text.TextRanges
import textfield.HandleState
import textinput.TextValue
import textselection.MouseSelectionListener
import textselection.TextSelectionManager
import tracing.Tracing
import transport.ClientStream
import transport.StreamState
import util.StreamUtils
import visitors.OptionVisitor

/**
 * Wraps a single object; [kind] selects which of the implemented roles the instance plays.
 */
open class DispatchWrapper :
    DataLoaderFactory,
    AssetFetcherSource,
    UriFetcherSource,
    CommitContentListener,
    MouseSelectionListener,
    CallAdapterSpec,
    ResponseCallback,
    ReadableOptions,
    ConfigBuilder {

    /**
     * Public and mutable, so reassigning it later switches the branch build() takes while target
     * keeps its original type.
     */
    @JvmField
    var kind: Int

    /**
     * Fixed at construction and possibly null, for instance through the primary constructor or
     * when the kind-12 quirk lookup finds nothing.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    companion object {
        /**
         * On API 33 and up, wraps the camera's reported dynamic range profiles with kind 10. On
         * older devices, or when no profiles are reported, it returns
         * DynamicRangesDefaults.DEFAULT; an API 31 device, for example, always gets DEFAULT.
         */
        @JvmStatic
        fun fromCharacteristics(characteristics: CharacteristicsCompat): DispatchWrapper {
            val sdkInt = Build.VERSION.SDK_INT
            var ranges: DispatchWrapper? = null
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                val profiles = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    StreamUtils.checkArgument(
                        sdkInt >= Build.VERSION_CODES.TIRAMISU,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher."
                    )
                    ranges = DispatchWrapper(DynamicRangesApi33(profiles), 10)
                }
            }
            return ranges ?: DynamicRangesDefaults.DEFAULT
        }
    }

    /**
     * When the API level is 25 or higher and bit 0 of flags is set, this first requests permission
     * on the content and returns false if that throws. It then adds the unwrapped platform object
     * to the extras. With flags 0, that step is skipped and opts passes through as given, possibly
     * null.
     */
    override fun onCommitContent(info: InputContentWrapper, flags: Int, opts: Bundle?): Boolean {
        var bundle = opts
        val sdkInt = Build.VERSION.SDK_INT
        // The target must be a ContentHost that is also a View, since it is cast to both.
        val host = target as ContentHost
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags and 1) != 0) {
            try {
                (info.impl as InputContentImpl).requestPermission()
            } catch (e: Exception) {
                e.toString()
                host.javaClass
                return false
            }
            val parcelable = (info.impl as InputContentImpl).unwrap() as Parcelable
            // Copies opts instead of writing into it, so the caller's Bundle is not changed; a
            // null opts gets a fresh Bundle.
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            bundle.putParcelable("EXTRA_INPUT_CONTENT_INFO", parcelable)
        }
        val handler = host.handler
        val content = info.impl as InputContentImpl
        val clip = ClipData(content.description, ClipData.Item(content.getContentUri()))
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
            .setLinkUri(content.getLinkUri())
            .setExtras(bundle)
            .build()
        // The content is taken when the host view consumes all of it.
        return ViewCompat.performReceiveContent(host as View, payload) == null
    }

    override fun retrieveOption(option: Option): Any? {
        return ConfigDefaults.retrieveOption(this, option)
    }

    /**
     * Picks the loader by kind. Kinds 0 and 2 give SourceLoaders over an AssetManager or a
     * Resources target, and 3 gives a ContentUriLoader on this instance. Every other kind expects
     * a ModelCache target; for example, kind 4 from the kind-only constructor holds ModelCache(27)
     * and lands in the last branch.
     */
    override fun build(registry: LoaderRegistry): DataLoader {
        when (kind) {
            0 -> {
                val assets = target as AssetManager
                return SourceLoader(0, assets, this)
            }

            2 -> {
                val uriLoader = UriDataLoader.DEFAULT
                val resources = target as Resources
                return SourceLoader(resources, uriLoader)
            }

            3 -> return ContentUriLoader(this)
            else -> return CachedLoader(target as ModelCache)
        }
    }

    override fun containsOption(option: Option): Boolean {
        return ConfigDefaults.containsOption(this, option)
    }

    /**
     * Needs a MutableOptionsStore target, as set up by the kind-18 constructors.
     */
    override fun getUseCaseConfig(): UseCaseOptions {
        return ImageCaptureOptions(OptionsSnapshot.from(target as MutableOptionsStore))
    }

    /**
     * Shares onStart's guard: the field must be editable, the text non-empty and a layout result
     * present; otherwise nothing changes and it returns false. A handled drag moves the selection
     * to the position with isStartOfSelection false.
     */
    override fun onDrag(position: Long, adjustment: AdjustmentMode): Boolean {
        val manager = target as TextSelectionManager
        if (manager.isEditable() && manager.currentValue().annotatedText.text.length != 0) {
            val state = manager.state
            if (state != null && state.layoutResult() != null) {
                updateSelection(manager.currentValue(), position, false, adjustment)
                return true
            }
        }
        return false
    }

    override fun forEachOption(visitor: OptionVisitor) {
        getConfig().forEachOption(visitor)
    }

    override fun buildAssetFetcher(manager: AssetManager, path: String): DataFetcher<*> {
        return com.bumptech.glide.load.data.k_2(manager, path, 1)
    }

    override fun retrieveOptionWithPriority(option: Option, priority: OptionPriority): Any? {
        return ConfigDefaults.retrieveOptionWithPriority(this, option, priority)
    }

    /**
     * Needs the LinkedHashMap built by the header-builder constructor. The key is lowercased with
     * Locale.ROOT, so it is the same under any default locale, and put replaces earlier values.
     * For example, setCacheControl("no-cache") leaves "cache-control" mapped to ["no-cache"].
     */
    fun setCacheControl(value: String) {
        val cacheControlIdentifier = "Cache-Control".lowercase(Locale.ROOT)
        val values = arrayListOf(value)
        (target as LinkedHashMap<String, Any?>).put(cacheControlIdentifier, values)
    }

    /**
     * Asks the manager for the selection that results at this position. When that range is
     * collapsed (start equals end), the handles show a cursor; otherwise they show selection
     * handles.
     */
    fun updateSelection(value: TextValue, position: Long, isStartOfSelection: Boolean, adjustment: AdjustmentMode) {
        val handleState = if (TextRanges.isCollapsed(
                TextSelectionManager.computeSelection(
                    target as TextSelectionManager, value, position, isStartOfSelection, false, adjustment, false
                )
            )
        ) HandleState.Cursor else HandleState.Selection
        (target as TextSelectionManager).setHandleState(handleState)
    }

    /**
     * Enqueues the call with a CallbackBridge around a new future and returns that future right
     * away, without waiting for the call.
     */
    override fun adapt(call: PendingCall): Any {
        val future = CallFuture(call)
        call.enqueue(CallbackBridge(future, 14))
        return future
    }

    /**
     * Builds the path from the stream method's full name and sends the headers while holding the
     * stream state's lock. A payload switches the stream to GET and is appended as padded Base64:
     * 3 bytes become 4 characters, and 4 bytes become 8 ending in "==". Failures are rethrown,
     * with any secondary tracing failure attached as suppressed.
     */
    fun writeHeaders(headers: HeaderMetadata, payload: ByteArray?) {
        Tracing.begin()
        try {
            val stream = target as ClientStream
            var path = "/" + stream.method.fullName
            if (payload != null) {
                stream.useGet = true
                // Payload travels in the query string for GET requests.
                path = path + "?" + BaseEncoding.base64().encode(payload)
            }
            synchronized(stream.state.lock) {
                StreamState.sendHeaders(stream.state, headers, path)
            }
        } catch (e: Throwable) {
            try {
                Tracing.impl.javaClass
            } catch (e1: Throwable) {
                e.addSuppressed(e1)
            }
            throw e
        }
        Tracing.impl.javaClass
    }

    override fun responseType(): Type {
        return target as Type
    }

    override fun listOptions(): Set<*> {
        return ConfigDefaults.listOptions(this)
    }

    override fun getConfig(): OptionsConfig {
        return target as OptionsConfig
    }

    /**
     * Returns the same store object, so changes made through the result land in this wrapper's
     * config.
     */
    override fun getMutableConfig(): MutableOptions {
        return target as MutableOptionsStore
    }

    override fun getOptionPriority(option: Option): OptionPriority {
        return ConfigDefaults.getOptionPriority(this, option)
    }

    /**
     * The target continuation can be resumed only once, so for a given wrapper only one of
     * onFailure and onResponse may run, one time.
     */
    override fun onFailure(call: HttpCall, t: Throwable) {
        (target as Continuation<Any?>).resumeWith(Result.failure(t))
    }

    override fun onResponse(call: HttpCall, response: HttpResponse?) {
        (target as Continuation<Any?>).resumeWith(Result.success(response))
    }

    override fun getPriorities(option: Option): Set<*> {
        return ConfigDefaults.getPriorities(this, option)
    }

    override fun retrieveOptionOrDefault(option: Option, defaultValue: Any?): Any? {
        return ConfigDefaults.retrieveOptionOrDefault(this, option, defaultValue)
    }

    override fun teardown() {
    }

    override fun buildUriFetcher(uri: Uri): DataFetcher<*> {
        return com.bumptech.glide.load.data.n_2(1, uri, target as ContentResolver)
    }

    /**
     * Begins a selection drag under the same guard as onDrag. It plays a selection-move haptic if
     * haptics exist, records the begin position, resets previousDragOffset to -1 and enters
     * selection mode. Only then does it update the selection as its start, reading the begin
     * position back from the manager.
     */
    override fun onStart(position: Long, adjustment: AdjustmentMode): Boolean {
        val manager = target as TextSelectionManager
        if (manager.isEditable() && manager.currentValue().annotatedText.text.length != 0) {
            val state = manager.state
            if (state != null && state.layoutResult() != null) {
                val haptics = manager.haptics
                if (haptics != null) {
                    haptics.perform(HapticType.SELECTION_MOVE)
                }
                manager.dragBeginPosition = position
                manager.previousDragOffset = -1
                manager.setInSelectionMode(true)
                updateSelection(manager.currentValue(), manager.dragBeginPosition, true, adjustment)
                return true
            }
        }
        return false
    }

    /**
     * Copies each header's collection into a new list inside a LinkedHashMap, so the map keeps the
     * builder's iteration order and later edits to the builder don't reach it. Every value must be
     * a Collection, or the cast throws.
     */
    constructor(builder: HeadersBuilder) {
        kind = 13
        val map: MutableMap<Any?, Any?> = LinkedHashMap()
        for (entry in (builder.headerMap as Map<*, *>).entries) {
            map[entry.key] = (entry.value as Collection<*>).toList()
        }
        target = map
    }

    /**
     * On API 28 and up, wraps the session in SessionCompatApi28; below that, SessionCompatBase
     * gets the handler wrapped in a HandlerDispatch.
     */
    constructor(session: CameraCaptureSession, handler: Handler) {
        kind = 7
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            target = SessionCompatApi28(session, null)
        } else {
            target = SessionCompatBase(session, HandlerDispatch(handler, 12))
        }
    }

    /**
     * Chooses target by kind: 4 gets a new ModelCache, 9 application shared preferences and 12 a
     * quirk lookup. Kind 18 gets a new store with image-capture defaults, and any other kind an
     * empty HashMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                target = ModelCache(27)
            }

            9 -> {
                val sharedPreferences = ConfigProvider.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                val tokenCachingStrategyFactory = CachingStrategyFactory(11)
                target = sharedPreferences
            }

            12 -> {
                // Cast to a nullable type, so target is null when the registry returns null for
                // this quirk.
                target = QuirkRegistry.instance.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
            }

            18 -> {
                val config = MutableOptionsStore.create()
                target = config
                applyImageCaptureDefaults(config)
            }

            else -> {
                target = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Writes the defaults into the caller's own store, so the caller sees the inserted options
     * afterward.
     */
    constructor(config: MutableOptionsStore) {
        kind = 18
        target = config
        applyImageCaptureDefaults(config)
    }

    // Validates the target class and fills in the image-capture defaults.
    private fun applyImageCaptureDefaults(config: MutableOptionsStore) {
        // Rejects a store whose target class is already set to anything other than
        // ImageCaptureUseCase, throwing before any option is written.
        val targetClassOption = TargetOptions.TARGET_CLASS
        val targetClass = config.retrieveOption(targetClassOption, null) as Class<*>?
        if (targetClass != null && targetClass != ImageCaptureUseCase::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for $this: $targetClass")
        }
        config.insertOption(UseCaseOptions.CAPTURE_TYPE, CaptureType.IMAGE_CAPTURE)
        config.insertOption(targetClassOption, ImageCaptureUseCase::class.java)
        val targetNameOption = TargetOptions.TARGET_NAME
        // Fills in a name only when none is set, so a caller-chosen name survives. The generated
        // name is the canonical class name, a hyphen and a random UUID, different on each call.
        if (config.retrieveOption(targetNameOption, null) == null) {
            config.insertOption(targetNameOption, ImageCaptureUseCase::class.java.canonicalName + "-" + UUID.randomUUID())
        }
    }
}
