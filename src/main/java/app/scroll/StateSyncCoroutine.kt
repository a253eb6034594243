package app.scroll

/**
 * Runs the runner with a block that passes each delta to controller.dispatchScroll.
 */
suspend fun stateSyncCoroutine(
    runner: ScrollRunner,
    controller: ScrollController,
    scope: ScrollDispatchScope
) {
    runner { delta ->
        controller.dispatchScroll(scope, delta)
    }
}
