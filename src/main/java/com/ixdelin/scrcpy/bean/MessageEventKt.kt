package com.ixdelin.scrcpy.bean

/**
 * File-private keys, one per payload kind. Each name must stay distinct.
 */
private const val KEY_STRING = "key_string"

private const val KEY_BOOL = "key_bool"

private const val KEY_INT = "key_int"

private const val KEY_SERIALIZABLE = "key_serializable"

private const val KEY_PARCELABLE = "key_parcelable"
