package com.ellerix.mirrorto.activity

/**
 * Intent extra keys whose values equal their constant names. Senders and readers should use these
 * constants rather than retyped strings.
 */
const val INTENT_KTY_ALL_ALBUM = "INTENT_KTY_ALL_ALBUM"

const val INTENT_KTY_CURRENT_ALBUM = "INTENT_KTY_CURRENT_ALBUM"
