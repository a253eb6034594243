/*
 * Groups static helpers for validation, plain HTTP GET, behavior-gated logging, crash report
 * upload and text state creation with an instance that answers several interfaces with fixed
 * values, reads a stored referrer and builds session factories. Crash upload moves data from the
 * reports directory through parsing, a validity filter and sorting into a JSON array passed to
 * ReportFiles.sendReports. Access tokens go into the companion-level RequestLogger.replacements
 * map, which every RequestLogger shares.
 */
package app.log

import app.crash.CrashReport
import app.dispatch.ContextHolder
import app.dispatch.ReportComparator
import app.dispatch.ResponseCallback
import app.framework.DefaultSessionFactory
import app.geometry.Offsets
import app.net.HttpResponse
import app.progress.ProgressSource
import app.range.BoundedRange
import app.referrer.ReferrerSource
import app.reports.ReportFiles
import app.sdk.ConfigProvider
import app.sdk.LoggingBehavior
import app.sdk.ValidationException
import app.session.SessionFactory
import app.session.SessionFactoryProvider
import app.state.ProgressState
import app.text.TextState
import app.tokens.TokenRegistry
import app.upload.UploadCallback
import com.ellerix.mirrorto.activity.BasicActivity
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

class SdkHelper : ProgressSource, kotlin.coroutines.h_2, SessionFactoryProvider, ReferrerSource, BoundedRange, TokenRegistry {
    companion object {
        @JvmStatic
        fun requireValid(valid: Boolean) {
            // A false argument ends the caller with ValidationException, and a true one returns
            // with no effect.
            if (!valid) {
                throw ValidationException("Validation failed")
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(s: String): HttpResponse {
            // The cast needs an http or https URL, because any other scheme makes it throw
            // ClassCastException before connecting.
            val urlConnection = URL(s).openConnection() as HttpURLConnection
            urlConnection.requestMethod = "GET"
            urlConnection.connect()
            return HttpResponse(urlConnection)
        }

        @JvmStatic
        fun logString(behavior: LoggingBehavior, tag: String, string: String) {
            // This only forwards to writeLog, so it has exactly the same effect.
            writeLog(behavior, tag, string)
        }

        // Only the behavior check runs; nothing is formatted or written.
        @JvmStatic
        fun logFormat(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any?) {
            ConfigProvider.isBehaviorEnabled(behavior)
        }

        // Only the behavior check runs; nothing is written.
        @JvmStatic
        fun writeLog(behavior: LoggingBehavior, tag: String, string: String) {
            ConfigProvider.isBehaviorEnabled(behavior)
        }

        @JvmStatic
        fun uploadCrashReports() {
            // When reporting is disabled, the method returns before touching any file.
            if (CrashReportSettings.isReportingDisabled()) {
                return
            }
            val filesDir = ReportFiles.getReportsDirectory()
            // A missing directory or a failed listing gives null, and the null is then replaced by
            // an empty array, so the loops run zero times and sendReports still gets an empty
            // array.
            var files = if (filesDir == null) null else filesDir.listFiles(ReportFileFilter(3))
            if (files == null) {
                files = arrayOf()
            }
            val crashFiles = ArrayList<CrashReport>(files.size)
            for (file in files) {
                // Every listed file produces one entry, in listing order, before any filtering.
                crashFiles.add(com.bumptech.glide.e_2.s(file))
            }
            val filteredFiles = ArrayList<CrashReport>()
            for (file in crashFiles) {
                if (file.isValid()) {
                    filteredFiles.add(file)
                }
            }
            // The order from ReportComparator(3) decides which reports fall within the first five.
            val sortedFiles = filteredFiles.sortedWith(ReportComparator(3))
            val crashList = JSONArray()
            // At most the first five reports are sent.
            val crashLimit = minOf(sortedFiles.size, 5)
            // With 8 valid reports, indexes 0 to 4 are put, and with 3 valid reports all three are
            // put.
            for (crashCounter in 0 until crashLimit) {
                crashList.put(sortedFiles[crashCounter])
            }
            // The callback receives the whole sorted list, including any reports beyond the five
            // that were sent.
            ReportFiles.sendReports("crash_reports", crashList, UploadCallback(sortedFiles, 1))
        }

        @JvmStatic
        fun createTextState(list: List<Any?>): TextState {
            // Start is packed from (0, 0) and end from (0, positive infinity), and both are passed
            // with 0 as the last argument.
            val start = Offsets.pack(0.0f, 0.0f)
            val end = Offsets.pack(0.0f, Float.POSITIVE_INFINITY)
            return TextState(list, start, end, 0)
        }
    }

    override fun setProgress(f: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun getCurrentState(): ProgressState {
        throw IllegalStateException("not implemented")
    }

    /**
     * The range is fixed from 0 to 1 and is never scrollable.
     */
    override fun isScrollable(f: Float): Boolean {
        return false
    }

    override fun getMinValue(): Float {
        return 0.0f
    }

    override fun getMaxValue(): Float {
        return 1.0f
    }

    suspend fun fetchReferrer(activity: BasicActivity<*>): JSONObject {
        val isReferrer: Boolean
        // Mode 0 opens the preferences file as private to the app.
        val trackerPrefs = activity.getSharedPreferences("ellerix_track", 0)
        val rawReferrer = trackerPrefs.getString("referrer", "")
        if (trackerPrefs.getBoolean("is_referrer", false)) {
            isReferrer = true
        } else {
            isReferrer = false
        }
        if (isReferrer) {
            var resultString: String?
            if (rawReferrer == null) {
                resultString = "{\"utm_source\":\"google-play\"}"
            } else {
                resultString = rawReferrer
            }
            // A stored string that is not valid JSON makes the JSONObject constructor throw
            // JSONException.
            return JSONObject(resultString)
        }
        val fetcher = ContextHolder(activity, null)
        fetcher.fetch()
        // Whatever fetch does, this path always returns an empty JSON object.
        return JSONObject()
    }

    /**
     * The instance always reports itself as empty.
     */
    override fun isEmpty(): Boolean {
        return true
    }

    // The token is always registered for replacement; the behavior check result is not used.
    @Synchronized
    fun logAccessTokenRemoval(accessToken: String) {
        ConfigProvider.isBehaviorEnabled(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
        redactAccessToken(accessToken)
    }

    @Synchronized
    fun redactAccessToken(original: String) {
        // Repeating a token overwrites its key with the same value, so the map keeps one entry per
        // token. The lock is this instance, while the map belongs to RequestLogger's companion.
        RequestLogger.replacements.put(original, "ACCESS_TOKEN_REMOVED")
    }

    override fun createSessionFactory(configuration: ResponseCallback): SessionFactory {
        // Four fields of the configuration are passed straight into the new DefaultSessionFactory.
        return DefaultSessionFactory(configuration.context, configuration.name, configuration.callback, configuration.flag)
    }
}
