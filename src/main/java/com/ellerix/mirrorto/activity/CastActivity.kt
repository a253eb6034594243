package com.ellerix.mirrorto.activity

/**
 * The sending and reading sides must use this exact key string.
 */
private const val INTENT_KEY_MEDIAS = "INTENT_KEY_MEDIAS"
