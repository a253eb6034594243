/*
 * Dispatches a single-argument callback to one of thirty bodies chosen by selector, with no
 * captured state, so one class serves for many stateless lambdas. Selectors 13, 14, 16 and 17 form
 * a chain that configures the embedded Ktor server. Selector 13 installs plugins and routing, and
 * builds SwitchFunction(14) for content negotiation and SwitchFunction(16) for call logging.
 * Selector 16 in turn creates SwitchFunction(17) as the log-line formatter. Other branches forward
 * p1 to a library helper and return its result, log a message, or return a fixed value.
 */
package app.callbacks

import android.util.Log
import server.ServerHost
import app.server.logging.CallLogger
import app.server.logging.HeaderFormatter
import app.files.FileRoutes
import com.ixdelin.scrcpy.util.FirebaseUtil
import com.google.gson.Gson
import io.ktor.events.EventDefinition
import io.ktor.events.Events
import io.ktor.http.ContentType
import io.ktor.http.CookieDateParser
import io.ktor.http.CookieKt
import io.ktor.http.FileContentTypeKt
import io.ktor.http.HttpUrlEncodedKt
import io.ktor.http.RangesSpecifier
import io.ktor.http.URLBuilder
import io.ktor.http.URLBuilderKt
import io.ktor.http.URLUtilsKt
import io.ktor.http.auth.HttpAuthHeaderKt
import io.ktor.http.formUrlEncode
import io.ktor.serialization.gson.GsonConverter
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.engine.internal.AutoReloadUtilsKt
import io.ktor.server.plugins.calllogging.CallLogging
import io.ktor.server.plugins.calllogging.CallLoggingConfig
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.server.request.httpMethod
import io.ktor.server.request.httpVersion
import io.ktor.server.request.path
import io.ktor.server.request.uri
import io.ktor.server.routing.routing
import kotlin.coroutines.CoroutineContext
import kotlin.text.MatchResult

/** Shared callback object without captured values; [selector] picks the body that [invoke] runs. */
class SwitchFunction(
    val selector: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any selector below 0 or above 28 reaches the else branch, which treats p1 as a Pair for
        // URLUtilsKt.a.
        return when (selector) {
            0 -> HttpAuthHeaderKt.a(p1 as MatchResult)
            1 -> {
                val element = p1 as CoroutineContext.Element
                // The safe casts return null when the context element is of another type, so
                // selectors 1 and 2 act as type filters over coroutine context elements.
                element as? C9.B_2
            }
            2 -> {
                val element = p1 as CoroutineContext.Element
                element as? C9.g0_2
            }
            3 -> {
                Log.d("FirebaseStoreUtil", "report success id = $p1")
                Unit
            }
            4 -> AutoReloadUtilsKt.b(p1 as p8.g)
            5 -> AutoReloadUtilsKt.c(p1 as p8.g)
            6 -> AutoReloadUtilsKt.a(p1 as p8.g)
            7 -> {
                Log.e("BindEmailViewModel", "checkEmailRegister: $p1")
                Unit
            }
            // Selectors 8 and 12 ignore p1 and return Unit, serving as no-op callbacks.
            8 -> Unit
            9 -> {
                val kClass = p1 as p8.d_2
                // S9.j_2.d is tried first. Only when it yields null, and W9.m0_2.c accepts the
                // class, is S9.e_2 used instead; otherwise the result is null.
                S9.j_2.d(kClass) ?: if (W9.m0_2.c(kClass)) S9.e_2(kClass) else null
            }
            10 -> {
                val kClass = p1 as p8.d_2
                val serializer = S9.j_2.d(kClass) ?: if (W9.m0_2.c(kClass)) S9.e_2(kClass) else null
                // This is the same lookup as selector 9. Only a non-null result is passed to
                // T9.a_2.a, and a null lookup returns null without calling it.
                serializer?.let { T9.a_2.a(it) }
            }
            11 -> T.g.b
            12 -> Unit
            13 -> {
                val application = p1 as Application
                // The casts are not checked at runtime because function types erase to Function1,
                // so the plugin's config object arrives in invoke as p1. Both plugins are
                // installed before routing is attached.
                application.install(ContentNegotiation, SwitchFunction(14) as ContentNegotiationConfig.() -> Unit)
                application.install(CallLogging, SwitchFunction(16) as CallLoggingConfig.() -> Unit)
                // Routes are built from the shard files read from ServerHost at the moment this
                // module is installed.
                val shardFiles = ServerHost.shardFiles
                application.routing(FileRoutes(shardFiles, 0))
                Unit
            }
            14 -> {
                (p1 as ContentNegotiationConfig).register(ContentType.Application.Json, GsonConverter(Gson()))
                Unit
            }
            15 -> FirebaseUtil.a(p1 as Void?)
            16 -> {
                val config = p1 as CallLoggingConfig
                config.logger = CallLogger()
                // format receives SwitchFunction(17), so the text of every logged call comes from
                // that branch.
                config.format(SwitchFunction(17) as (ApplicationCall) -> String)
                Unit
            }
            17 -> {
                val call = p1 as ApplicationCall
                val request = call.request
                val response = call.response
                // Builds one block: the request line, the request headers, a separator, the
                // protocol and status, the response headers, and a closing banner. For example,
                // GET /files with query a=1 over HTTP/1.1 gives the line "|| GET /files?a=1
                // HTTP/1.1".
                val builder = StringBuilder("请求开始 ===================================================================>\n")
                val method = request.httpMethod.value
                val uri = request.path()
                val query = request.queryParameters.formUrlEncode()
                val httpVersion = request.httpVersion
                // The question mark is added only when the query is non-empty, so a bare path is
                // logged without a trailing "?".
                builder.append("|| $method $uri${if (query.isEmpty()) "" else "?$query"} $httpVersion")
                builder.append('\n')
                // HeaderFormatter with flag 0 appends each request header to the same builder;
                // flag 1 is used for the response headers below.
                request.headers.forEach(HeaderFormatter(builder, 0))
                builder.append("|| ------------------------------------------------------------------------")
                builder.append('\n')
                // The status line repeats the request's httpVersion; no response-side version is
                // read.
                builder.append("|| ${request.httpVersion} ${response.status()}")
                builder.append('\n')
                response.headers.allValues().forEach(HeaderFormatter(builder, 1))
                builder.append("响应结束 ===================================================================>")
                    .append('\n').toString()
            }
            18 -> Events.a(p1 as EventDefinition)
            // Selectors 19 to 22 each hand one Char to a different CookieDateParser helper and
            // return its result.
            19 -> CookieDateParser.h(p1 as Char)
            20 -> CookieDateParser.f(p1 as Char)
            21 -> CookieDateParser.c(p1 as Char)
            22 -> CookieDateParser.b(p1 as Char)
            23 -> CookieKt.b(p1 as MatchResult)
            24 -> CookieKt.a(p1 as Pair<*, *>)
            25 -> FileContentTypeKt.a(p1 as Pair<*, *>)
            26 -> HttpUrlEncodedKt.a(p1 as Pair<*, *>)
            27 -> RangesSpecifier.a(p1 as String)
            28 -> URLBuilderKt.a(p1 as URLBuilder)
            else -> URLUtilsKt.a(p1 as Pair<*, *>)
        }
    }
}
