package com.ixdelin.scrcpy.bean

/**
 * An EventBus notice between the app's parts; type says what happened.
 */
class AppMessage(val type: Int) {
    companion object {
        /** A file from the computer has arrived. */
        const val receivedFileType = 1
    }
}
