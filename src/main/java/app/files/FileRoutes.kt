/*
 * Serves files under /files by name: the caller's map links each name to a path on disk, the
 * listing returns the whole map, and a fetch answers 404 when the parameter, the map entry or the
 * file is missing.
 */
package app.files

import android.util.Log
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.response.respondFile
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.routing.route
import java.io.File
import java.util.LinkedHashMap

fun Routing.fileRoutes(files: LinkedHashMap<String, String>) {
    route("/files") {
        // 文件列表
        get("/") { call.respond<Map<String, String>>(files) }

        // 获取文件
        get("/{fileName}") {
            val fileName = call.parameters["fileName"] ?: return@get call.respond(HttpStatusCode.NotFound)
            val filePath = files[fileName] ?: return@get call.respond(HttpStatusCode.NotFound)
            val file = File(filePath)

            // A path that no longer exists or names a directory also gets 404, so stale map
            // entries fail per request and never break the route.
            if (file.exists() && file.isFile) {
                Log.i("KtorServer", "访问文件: $fileName, path=$filePath")
                call.respondFile(file)
            } else {
                call.respond(HttpStatusCode.NotFound)
            }
        }
    }
}
