package com.ellerix.kidsguard.net

import com.ellerix.kidsguard.net.client.IgnoreStringForObject
import com.squareup.moshi.JsonClass

/**
 * The servers' answer {code, data, msg} (read by ResponseJsonAdapter): code 200 is a success, every
 * other code goes to the error callbacks.
 */
@JsonClass(generateAdapter = true)
data class Response<out T>(val code: Int, @IgnoreStringForObject val data: T?, val msg: String? = "")

@Suppress("UNCHECKED_CAST")
fun <T> Response<T>.success(block: (T) -> Any?): Response<T> {
    if (code == 200) block(data as T)
    return this
}

fun <T> Response<T>.error(block: (Int, String) -> Any?): Response<T> {
    if (code != 200) block(code, msg ?: "")
    return this
}

fun <T> Response<T>.error(block: (Int, String, T?) -> Any?): Response<T> {
    if (code != 200) block(code, msg ?: "", data)
    return this
}

fun <T> Response<T>.error(block: (Response<T>) -> Any?): Response<T> {
    if (code != 200) block(this)
    return this
}

/** The same two calls in the plain form: error(success(response, onData), onError). */
@JvmName("successOf")
fun <T> success(response: Response<T>, block: (T) -> Any?): Response<T> = response.success(block)

@JvmName("errorOf")
fun <T> error(response: Response<T>, block: (Int, String) -> Any?): Response<T> = response.error(block)

/** The order server's forms: the data may be missing even on a success. */
fun <T> Response<T>.successICart(block: (T?) -> Any?): Response<T> {
    if (code == 200) block(data)
    return this
}

fun <T> Response<T>.errorICart(block: (Int, String) -> Any?): Response<T> = error(block)
