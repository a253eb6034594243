package editor.model

import android.graphics.Paint
import android.graphics.Path

/**
 * One finished stroke: copies of its path and paint, so the layer can reuse its own for the next
 * stroke while undo and redo repaint this one.
 */
class PaintedPath(path: Path, paint: Paint) {
    val path = Path(path)
    val paint = Paint(paint)
}
