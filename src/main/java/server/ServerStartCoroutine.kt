/*
 * Builds and starts a Netty-backed Ktor server on port 8080 in the given scope and stores it in
 * ServerHost.server. It answers plain text at the root path and hands the remaining routes to
 * fileRoutes, sharing ServerHost.ipCache with them. Any exception while building or starting is
 * caught by runCatching and only logged, so callers never see a failure.
 */
package server

import android.util.Log
import app.files.fileRoutes
import com.google.gson.Gson
import io.ktor.http.ContentType
import io.ktor.http.formUrlEncode
import io.ktor.serialization.gson.GsonConverter
import io.ktor.server.application.install
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.plugins.calllogging.CallLogging
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.request.httpMethod
import io.ktor.server.request.httpVersion
import io.ktor.server.request.path
import io.ktor.server.request.uri
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import kotlinx.coroutines.CoroutineScope

// ================== 协程逻辑 ==================
internal suspend fun ServerStartCoroutine(scope: CoroutineScope) {
    // start(wait = false) returns without blocking, so the success logs run right after startup
    // rather than after shutdown.
    runCatching {
        // If start throws, for example because the port is taken, control goes to onFailure before
        // this assignment, so ServerHost.server keeps its previous value.
        ServerHost.server = scope.embeddedServer(Netty, port = 8080) {
            // Plugins are installed before routing is set up: answers such as the /files/ map go
            // out as JSON through Gson, and every call is logged as one request/response block.
            install(ContentNegotiation) {
                register(ContentType.Application.Json, GsonConverter(Gson()))
            }
            install(CallLogging) {
                format { call ->
                    val request = call.request
                    val response = call.response
                    val builder = StringBuilder("请求开始 ===================================================================>\n")
                    // The query string is re-encoded and appended with a leading ? only when
                    // non-empty, giving a line such as GET /files?a=1 HTTP/1.1.
                    builder.append("|| ${request.httpMethod.value} ${request.path()}${request.queryParameters.formUrlEncode().let { if (it.isEmpty()) it else "?$it" }} ${request.httpVersion}")
                    builder.append('\n')
                    // Request headers are written one per line, with multiple values joined by
                    // commas.
                    request.headers.forEach { name, values -> builder.append("|| $name: ${values.joinToString()}").append('\n') }
                    builder.append("|| ------------------------------------------------------------------------")
                    builder.append('\n')
                    // The response part reuses the request's HTTP version, followed by the status.
                    builder.append("|| ${request.httpVersion} ${response.status()}")
                    builder.append('\n')
                    response.headers.allValues().forEach { name, values -> builder.append("|| $name: ${values.joinToString()}").append('\n') }
                    builder.append("响应结束 ===================================================================>")
                        .append('\n').toString()
                }
            }
            routing {
                get("/") {
                    call.respondText("Hello from Android Server!", ContentType.Text.Plain)
                }
                // The same ipCache instance that ServerHost exposes is passed in, so entries
                // written by the routes are visible through ServerHost.
                fileRoutes(ServerHost.ipCache)
            }
        }.start(wait = false)

        Log.i("KtorServer", "Ktor服务器已启动，端口: 8080") // 日志输出
        // The logged URL comes from getServerUrl, so it shows either the Wi-Fi address or the
        // loopback fallback.
        Log.i("KtorServer", "服务器地址: ${ServerHost.getServerUrl()}") // 日志输出
    }.onFailure { Log.e("KtorServer", "Ktor服务器启动失败", it) }
}
