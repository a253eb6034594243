/*
 * Holds the state for a mask drawn over the editor view. It keeps a canvas, mask and cache
 * bitmaps, the current path with its bounds and last touch point, a stack of draft entries and a
 * redo stack. The paint is set once, at construction, to a 30px round stroke and is not changed
 * afterwards in this class.
 */
package app.graffiti

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import com.example.miaow.picture.editor.view.PictureEditorView
import editor.model.PaintedPath
import java.util.Stack

class MaskLayer(
    val parent: PictureEditorView
){
    val canvas = Canvas()

    var maskBitmap: Bitmap? = null
    var cacheBitmap: Bitmap? = null
    val redoStack = Stack<PaintedPath>()

    val paint = Paint()

    /**
     * Typed as Any, so entries of any kind can be pushed and code reading them has to check their
     * type.
     */
    val draftPaths = Stack<Any>()

    var last_x = 0f
    var last_y = 0f
    val path = Path()

    val bounds = RectF()
    var clearCanvas: Boolean = false


    init {

        paint.setAlpha(0)
        paint.setStyle(Paint.Style.STROKE)
        paint.setStrokeJoin(Paint.Join.ROUND)
        paint.setStrokeCap(Paint.Cap.ROUND)
        paint.setStrokeWidth(30f)

        // alpha 0 combined with DST_IN clears the destination wherever the stroke is drawn

        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))

    }

}
