/*
 * Serves as a lazy initializer: invoke builds and returns one value chosen by kind, so each
 * instance backs a single lazily created object. Most branches return a fresh object, such as a
 * MediaPlayer, an empty list, an anti-aliased Paint, a date formatter or a coroutine builder.
 * Several branches first read a field of another class and discard the value. Kinds 2 and 3 gather
 * a fixed, ordered list of providers, kind 24 always throws, and any kind above 28 falls to the
 * else branch.
 */
package app.filetransfer

import app.activity.ActivityStack
import app.common.LockHolder
import app.common.NetworkStateMonitor
import app.common.NetworkType
import app.coroutine.CoroutineBuilders
import app.dlna.DlnaDeviceManager
import app.log.SdkHelper
import app.provider.ServiceProviderA
import app.provider.ServiceProviderB
import app.provider.basic.DefaultProviderA
import app.provider.basic.DefaultProviderB
import app.provider.extra.ExtraProvider
import app.provider.fallback.FallbackProvider
import app.serialization.SerializerException
import app.util.StreamUtils
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.service.AudioService
import com.ellerix.mirrorto.service.FileReceiveService
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd
import com.ellerix.mirrorto.suspensionViews.SuspensionDirect
import com.ellerix.mirrorto.suspensionViews.SuspensionFire
import com.ellerix.mirrorto.suspensionViews.SuspensionFocus
import io.ktor.http.Cookie
import io.ktor.http.CookieDateParser
import io.ktor.util.date.GMTDate
import android.content.Context
import android.graphics.Paint
import android.media.MediaPlayer
import android.net.ConnectivityManager
import java.text.SimpleDateFormat
import java.util.ServiceConfigurationError

class LazyFactory(@JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {

        0 -> {
            // The value read here is discarded; the block returns MediaPlayer(), its last
            // expression.
            AudioService.INITIAL_INDEX
            MediaPlayer()
        }

        1 -> {
            FileReceiveService.isRunning
            CoroutineBuilders.create()
        }

        // 从固定的实现列表中加载服务提供者
        2 -> {
            // Errors raised while building the list are rethrown as ServiceConfigurationError, the
            // error type ServiceLoader uses for provider failures. The order DefaultProviderA,
            // then FallbackProvider, is kept through toList into StreamUtils.fromList.
            val iterator = try {
                listOf<ServiceProviderA>(DefaultProviderA(), FallbackProvider()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            StreamUtils.fromList(iterator.asSequence().toList())
        }

        3 -> {
            // Same as kind 2, except that ExtraProvider comes before DefaultProviderB in the
            // resulting list.
            val iterator = try {
                listOf<ServiceProviderB>(ExtraProvider(), DefaultProviderB()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            StreamUtils.fromList(iterator.asSequence().toList())
        }

        4 -> {
            SuspensionAdd.DEFAULT_HEIGHT
            ArrayList<Any>()
        }

        5 -> {
            SuspensionDirect.defaultOffset
            ArrayList<Any>()
        }

        6 -> {
            SuspensionFire.DEFAULT_HEIGHT
            ArrayList<Any>()
        }

        7 -> {
            SuspensionFocus.INITIAL_STATE
            ArrayList<Any>()
        }

        // color = 0 sets every ARGB channel to zero, so the paint starts as fully transparent
        // until a caller sets a colour.
        8 -> Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0 }

        9 -> CoroutineBuilders.create()

        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // pattern gives a four-digit year, month and day joined by hyphens.
        10 -> SimpleDateFormat("yyyy-MM-dd")

        11 -> CoroutineBuilders.create()

        12 -> Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0 }

        13 -> {
            val lock = LockHolder()
            NetworkType.OFF
            val context: Context = MyApplication.context
            // The cast holds because CONNECTIVITY_SERVICE maps to a ConnectivityManager.
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (manager.activeNetworkInfo != null) {
                manager.activeNetworkInfo!!.type
            }
            lock
        }

        14 -> {
            val scope = NetworkStateMonitor.scope
            val ctx = MyApplication.context
            NetworkStateMonitor(ctx)
        }

        15 -> Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0 }

        16 -> CoroutineBuilders.create()

        17 -> CoroutineBuilders.create()

        18 -> SimpleDateFormat("yyyy-MM-dd")

        19 -> GMTDate.b()

        20 -> GMTDate.a()

        21 -> ActivityStack()

        // Kind 22 returns a boxed Boolean false rather than a new object.
        22 -> false

        // Class.forName probes for java.nio.file.Files. Either outcome returns a new SdkHelper,
        // and errors other than ClassNotFoundException propagate.
        23 -> try {
            Class.forName("java.nio.file.Files")
            SdkHelper()
        } catch (e: ClassNotFoundException) {
            SdkHelper()
        }

        // This kind never yields a value: every invoke throws SerializerException, so a lazy built
        // from it fails on every access.
        24 -> throw SerializerException("It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory")

        25 -> DlnaDeviceManager()

        26 -> Cookie.a()

        27 -> Cookie.b()

        28 -> CookieDateParser.g()

        else -> CookieDateParser.a()
    }
}
