package app.scroll

import input.ScrollInputSource

/**
 * Scrolls the host's controller by offset, marked as user input.
 */
suspend fun userScrollCoroutine(
    host: ScrollHost,
    offset: Long
) {
    val controller: ScrollController = host.controller
    controller.scroll(ScrollInputSource.UserInput) {
        userScroll(offset)
    }
}
