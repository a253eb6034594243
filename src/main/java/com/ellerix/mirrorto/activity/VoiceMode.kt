/*
 * Reads the stored voice mode through SPUtil and returns 0 when nothing is saved.
 */
package com.ellerix.mirrorto.activity

import com.ixdelin.scrcpy.util.SPUtil

suspend fun voiceMode(): Int {
    return SPUtil.getInstance().getInt("KEY_VOICE_MODEL", 0)
}
