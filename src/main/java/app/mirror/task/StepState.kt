package app.mirror.task

/**
 * Where the TV search sheet stands: Done (no Wi-Fi, nothing to search), Refreshing (searching),
 * Waiting (nothing found after 10 s), Failed (renderers found, the list is shown), Ready (a TV is
 * chosen).
 */
sealed class StepState

object StepStateDone : StepState()
object StepStateRefreshing : StepState()
object StepStateWaiting : StepState()
object StepStateFailed : StepState()
object StepStateReady : StepState()

// The names the search tasks use for the same states.
val STEP_STATE_DONE: StepState get() = StepStateDone
val STEP_STATE_REFRESHING: StepState get() = StepStateRefreshing
val STEP_STATE_WAITING: StepState get() = StepStateWaiting
val STEP_STATE_FAILED: StepState get() = StepStateFailed
val STEP_STATE_READY: StepState get() = StepStateReady
