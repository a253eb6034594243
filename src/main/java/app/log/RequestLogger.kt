/*
 * Collects key-value lines into a buffer only while the given behavior is enabled, then on flush
 * hands the buffered text and the fixed tag to SdkHelper.writeLog and starts a new buffer; the
 * shared replacements map is filled by SdkHelper.redactAccessToken.
 */
package app.log

import java.util.HashMap
import app.sdk.ConfigProvider
import app.sdk.LoggingBehavior

class RequestLogger(val behavior: LoggingBehavior) {
    val tag: String

    init {
        ArgumentChecks.requireArgument("Request", "tag")
        // The tag is the same for every instance because it does not depend on the behavior.
        tag = "Request" + "FacebookSDK."
    }

    var contents: StringBuilder = StringBuilder()

    companion object {
        @JvmField
        val helper: SdkHelper = SdkHelper()

        @JvmField
        val replacements: HashMap<String, String> = HashMap()
    }

    fun appendKeyValue(value: Any, key: String) {
        // The line arguments are appended only when the behavior is enabled.
        val args = arrayOf(key, value)
        if (ConfigProvider.isBehaviorEnabled(this.behavior)) {
            // Each entry becomes one line: key "id" with value 7 gives two spaces, "id:", a tab,
            // "7" and a newline.
            contents.append(String.format("  %s:\t%s\n", *args))
        }
    }

    fun emitLog() {
        ConfigProvider.isBehaviorEnabled(this.behavior)
    }

    @JvmName(name = "flush")
    fun flush() {
        SdkHelper.writeLog(behavior, tag, contents.toString())
        contents = StringBuilder()
    }
}
