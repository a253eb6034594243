/*
 * Holds the state for freehand strokes on the parent editor view. It keeps an off-screen canvas
 * and bitmap, one paint object that setMode reconfigures, the path being drawn, the last touch
 * point, and undo/redo stacks of finished strokes. savePath commits the current path. It can paint
 * the path onto the canvas, then pushes it for undo, clears redo, posts a MessageEvent and asks
 * the parent to redraw.
 */
package app.graffiti

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.Log
import android.view.View
import com.example.miaow.picture.editor.view.PictureEditorView
import event.MessageEvent
import editor.model.PaintedPath
import editor.mode.DrawMode
import org.greenrobot.eventbus.EventBus
import java.util.Stack

class GraffitiLayer(
    val parent: PictureEditorView
){
    val canvas = Canvas()
    var bitmap: Bitmap? = null
    val undoStack = Stack<PaintedPath>()
    val redoStack = Stack<PaintedPath>()

    var last_x = 0f
    var last_y = 0f
    val path = Path()
    var touchDown: Boolean = false
    var clearCanvas: Boolean = false
    val paint = Paint()
    var currentPathCount = 0

    init {
        parent.setLayerType(View.LAYER_TYPE_HARDWARE,null)

        paint.setAntiAlias(true)
        paint.setDither(true)
        paint.setStrokeCap(Paint.Cap.ROUND)
        paint.setStrokeJoin(Paint.Join.ROUND)
        paint.setStyle(Paint.Style.STROKE)

        // Init ends by selecting graffiti mode, so the paint has a stroke width and xfermode
        // before the first stroke.
        setMode(DrawMode.GRAFFITI)
    }

    fun savePath(drawOnCanvas: Boolean) {
        Log.d("GraffitiLayer", "savePath: currentPathCount = $currentPathCount")
        // A count of 0 or 1 drops the stroke entirely: nothing is drawn, pushed or posted, and
        // touchDown keeps its value.
        if(currentPathCount <= 1)
            return

        if (drawOnCanvas) {
            canvas.drawPath(path, paint)
        }

        undoStack.push(PaintedPath(path, paint))
        // Committing a new stroke discards any strokes that were waiting to be redone.
        redoStack.clear()

        EventBus.getDefault().post(MessageEvent())

        touchDown = false
        parent.invalidate()
    }

    fun setMode(mode: DrawMode) {
        // Graffiti draws 20px strokes over existing pixels. Eraser draws 50px strokes with CLEAR,
        // which makes the pixels under the stroke transparent. Any other mode leaves the paint
        // unchanged.
        if (mode == DrawMode.GRAFFITI) {
            paint.setStrokeWidth(20f)
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_OVER))
        } else if (mode == DrawMode.ERASER) {
            paint.setStrokeWidth(50f)
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
        }
    }

}
