/*
 * Turns an integer error code into an OkHttp Response whose JSON body carries that code and a
 * localized message. errorMessages maps HTTP statuses and small internal codes to strings from the
 * application's resources. rewriteResponse and buildResponse both look up the code, fall back to
 * the UNKNOWN string, and wrap the result with buildErrorBody. Both return status 203 with an
 * empty message: the first copies an existing response, and the second builds a new one for a
 * request.
 */
package app.error

import android.app.Application
import com.ellerix.kidsguard.net.NetStringResources as R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.net.HttpURLConnection

class ErrorResponseFactory(context: Application) : ColorPalette(), ExceptionHandler {
    @JvmField
    val application: Application

    init {
        this.application = context
    }

    /**
     * Builds a new map on every call, so each lookup reads the strings from resources again. Codes
     * 12 and 17 share the NETWORK_ERROR text, and a code that is not listed, such as 400, gives
     * null.
     */
    fun errorMessages(): Map<Int, String> {
        return mapOf(
            304 to application.getString(R.string.NO_CACHE),
            401 to application.getString(R.string.UNAUTHORIZED),
            403 to application.getString(R.string.FORBIDDEN),
            404 to application.getString(R.string.NOT_FOUND),
            408 to application.getString(R.string.REQUEST_TIMEOUT),
            500 to application.getString(R.string.INTERNAL_SERVER_ERROR),
            503 to application.getString(R.string.SERVICE_UNAVAILABLE),
            11 to application.getString(R.string.PARSE_ERROR),
            12 to application.getString(R.string.NETWORK_ERROR),
            15 to application.getString(R.string.TIMEOUT_ERROR),
            16 to application.getString(R.string.NULL_DATA),
            17 to application.getString(R.string.NETWORK_ERROR),
            10 to application.getString(R.string.UNKNOWN)
        )


    }

    companion object {
        @JvmStatic
        fun buildErrorBody(requestErrorCode: Int, errorMessage: String): String {
            // For example, (404, "x") produces {"code":404,"data":{},"msg":"x"}.
            return "{\"code\":$requestErrorCode,\"data\":{},\"msg\":\"$errorMessage\"}"
        }
    }

    fun rewriteResponse(response: Response, errorCode: Int): Response {
        // Example: code 404 gives the NOT_FOUND string, while code 400 is not in the map and falls
        // back to UNKNOWN.
        val errorMessage = errorMessages().get(errorCode) ?: application.getString(
            R.string.UNKNOWN
        )
        val newBody = buildErrorBody(errorCode, errorMessage)
        // The copy keeps the original request, headers and protocol and replaces only status,
        // message and body, so the real error code survives only in the body's code field.
        return response.newBuilder()
            .message("")
            .code((HttpURLConnection.HTTP_NOT_AUTHORITATIVE))
            .body(newBody.toResponseBody("application/json".toMediaType()))
            .build()
    }

    fun buildResponse(request: Request, errorCode: Int): Response {
        val errorMessage = errorMessages().get(errorCode) ?: application.getString(
            R.string.UNKNOWN
        )
        val newBody = buildErrorBody(errorCode, errorMessage)
        // With no incoming response to copy, request and protocol have to be set here, because
        // OkHttp's builder refuses to build without them.
        val newResponse = Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .message("")
            .code((HttpURLConnection.HTTP_NOT_AUTHORITATIVE))
            .body(newBody.toResponseBody("application/json".toMediaType()))
            .build()

        return newResponse
    }
}
