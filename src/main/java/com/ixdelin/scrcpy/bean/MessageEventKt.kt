package com.ixdelin.scrcpy.bean

/**
 * File-private keys, one per payload kind. Each name must stay distinct.
 */
private const val KEY_STRING = "key_string"

private const val KEY_BOOL = "key_bool"

private const val KEY_INT = "key_int"

private const val KEY_SERIALIZABLE = "key_serializable"

private const val KEY_PARCELABLE = "key_parcelable"

/**
 * An EventBus payload: a MessageType and at most one value of each kind, kept under the keys above.
 */
class MessageEvent(private val type: MessageType) {

    private val values = HashMap<String, Any?>()

    fun getType(): MessageType = type

    fun put(value: String?): MessageEvent = apply { values[KEY_STRING] = value }

    fun put(value: Boolean): MessageEvent = apply { values[KEY_BOOL] = value }

    fun put(value: Int): MessageEvent = apply { values[KEY_INT] = value }

    fun getString(): String = values[KEY_STRING] as String? ?: ""

    fun getBoolean(): Boolean = values[KEY_BOOL] as Boolean? ?: false

    fun getInt(): Int = values[KEY_INT] as Int? ?: 0
}
