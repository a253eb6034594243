package drag

/** The screen edge a toolbar sticks to while dragged. */
enum class Edge { TOP, RIGHT }
