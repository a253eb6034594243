package com.meltevel.android.httpclient.adapter

import androidx.annotation.Keep

/**
 * Wrapper for standard API response format: { code, data, msg }
 */
@Keep
class API<T>(
    val code: Int,
    val data: T,
    val msg: String? = null
) {
    /** Original throwable */
    var originThrowable: Throwable? = null
        internal set

    /** Whether API returned success (code == 200) */
    val isSuccess: Boolean get() = code == 200

    /** Execute block with data if success */
    inline fun ifSuccess(block: (API<T>, T) -> Unit) = apply {
        if (isSuccess) block(this, data)
    }

    /** Execute block with msg if not success */
    inline fun ifError(defaultMessage: String = "", block: (API<T>, String) -> Unit) = apply {
        // A null msg falls back to defaultMessage, which is empty unless given.
        if (!isSuccess) block(this, msg ?: defaultMessage)
    }

    /** Execute block with originThrowable if present */
    inline fun ifErrorWithThrowable(block: (Throwable) -> Unit) = apply {
        // This ignores code, so a 200 response carrying a throwable still runs block.
        originThrowable?.let { block(it) }
    }

    /** Returns this without invoking block */
    fun ifErrorWithBodyEmpty(block: (Any) -> Unit) = apply {
    }

    /** Return data if success, else null */
    @Suppress("NOTHING_TO_INLINE")
    inline fun getDataOrNull(): T? = if (isSuccess) data else null

    override fun toString(): String =
        "API(code=$code, data=$data, msg=$msg, originThrowable=$originThrowable)"
}
