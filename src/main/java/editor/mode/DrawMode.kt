package editor.mode

/** What a stroke on the picture editor does: paint over the picture or erase painted strokes. */
enum class DrawMode {
    GRAFFITI,
    ERASER
}
