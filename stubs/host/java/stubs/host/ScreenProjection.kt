// Stands for the host's screen capture: the system's media projection (the user's consent token turned into a
// projection) and the virtual displays it mirrors the screen into.
package stubs.host

import android.app.Activity
import android.content.Intent
import android.hardware.display.DisplayManagerGlobal
import android.hardware.display.IVirtualDisplayCallback
import android.hardware.display.VirtualDisplay
import android.media.projection.IMediaProjection
import android.media.projection.IMediaProjectionCallback
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.view.Display
import android.view.Surface
import java.lang.reflect.Proxy
import java.util.Collections
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * MediaProjectionManager.getMediaProjection: a granted consent (RESULT_OK with the result Intent) gives a
 * projection; the system's side of it starts, can project audio and video, and tells the app when it stops.
 */
@Implements(MediaProjectionManager::class)
class StandInMediaProjectionManager {
    @Implementation
    protected fun getMediaProjection(resultCode: Int, resultData: Intent?): MediaProjection? {
        if (resultCode != Activity.RESULT_OK || resultData == null) return null
        return MediaProjection(RuntimeEnvironment.getApplication(), systemProjection())
    }

    private fun systemProjection(): IMediaProjection {
        val binder = Binder()
        var callback: IMediaProjectionCallback? = null
        return Proxy.newProxyInstance(IMediaProjection::class.java.classLoader, arrayOf(IMediaProjection::class.java)) { proxy, method, args ->
            when (method.name) {
                "asBinder" -> binder
                "start" -> { callback = args[0] as IMediaProjectionCallback; null }
                "stop" -> { callback?.onStop(); callback = null; null }
                "canProjectAudio", "canProjectVideo", "isValid" -> true
                "applyVirtualDisplayFlags" -> args[0]
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "stand-in media projection"
                else -> if (method.returnType == Int::class.javaPrimitiveType) 0 else if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        } as IMediaProjection
    }
}

/** VirtualDisplay: keeps the displays that are not released, so that a surface can tell whether a display draws into it. */
@Implements(VirtualDisplay::class)
class StandInVirtualDisplay {
    @RealObject
    private lateinit var real: VirtualDisplay

    @Implementation
    protected fun __constructor__(global: DisplayManagerGlobal, display: Display, token: IVirtualDisplayCallback?, surface: Surface?) {
        Shadow.invokeConstructor(VirtualDisplay::class.java, real, from(DisplayManagerGlobal::class.java, global),
            from(Display::class.java, display), from(IVirtualDisplayCallback::class.java, token), from(Surface::class.java, surface))
        live.add(real)
    }

    @Implementation
    protected fun release() {
        live.remove(real)
        reflector(VirtualDisplayReflector::class.java, real).release()
    }

    @ForType(VirtualDisplay::class)
    private interface VirtualDisplayReflector {
        @Direct
        fun release()
    }

    companion object {
        private val live: MutableSet<VirtualDisplay> = Collections.synchronizedSet(HashSet())

        /** True while a virtual display that is not released shows the screen on [surface]. */
        fun drawsInto(surface: Surface): Boolean = synchronized(live) { live.any { it.surface === surface } }
    }
}
