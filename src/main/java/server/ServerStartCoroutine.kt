package server

import android.util.Log
import app.files.fileRoutes
import io.ktor.http.ContentType
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import kotlinx.coroutines.CoroutineScope

// ================== 协程逻辑 ==================
internal suspend fun ServerStartCoroutine(scope: CoroutineScope) {
    runCatching {
        // start(wait = false) returns at once. The engine keeps running and stays reachable
        // through ServerHost.server.
        ServerHost.server = scope.embeddedServer(Netty, port = 8080) {
            routing {
                get("/") {
                    call.respondText("Hello from Android Server!", ContentType.Text.Plain)
                }
                fileRoutes(ServerHost.ipCache)
            }
        }.start(wait = false)

        Log.i("KtorServer", "Ktor服务器已启动，端口: 8080") // 日志输出
        Log.i("KtorServer", "服务器地址: ${ServerHost.getServerUrl()}") // 日志输出
    }
}
