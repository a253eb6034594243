package com.example.miaow.picture.editor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.graffiti.GraffitiLayer
import editor.mode.DrawMode

/**
 * The picture editor: shows a picture fitted into the view and paints finger strokes on its
 * graffiti layer, a transparent bitmap of the picture's size drawn over it.
 */
class PictureEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var picture: Bitmap? = null

    /** Maps picture coordinates to view coordinates; inverse maps touches back. */
    private val pictureMatrix = Matrix()
    private val inverseMatrix = Matrix()
    private val point = FloatArray(2)

    val graffitiLayer = GraffitiLayer(this)

    var graffitiWidth: Float
        get() = graffitiLayer.paint.strokeWidth
        set(value) {
            graffitiLayer.paint.strokeWidth = value
        }

    /** Setting the colour also sets its alpha, so callers set graffitiAlpha after it. */
    var graffitiColor: Int
        get() = graffitiLayer.paint.color
        set(value) {
            graffitiLayer.paint.color = value
        }

    var graffitiAlpha: Int
        get() = graffitiLayer.paint.alpha
        set(value) {
            graffitiLayer.paint.alpha = value
        }

    /** Loads the picture from a file path, else from a content uri, and starts an empty layer. */
    fun setBitmapPathOrUri(path: String?, uri: Uri?) {
        val bitmap = if (path != null) {
            BitmapFactory.decodeFile(path)
        } else if (uri != null) {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } else {
            null
        } ?: return
        picture = bitmap
        val layer = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        graffitiLayer.bitmap = layer
        graffitiLayer.canvas.setBitmap(layer)
        graffitiLayer.undoStack.clear()
        graffitiLayer.redoStack.clear()
        updateMatrix()
        invalidate()
    }

    fun setMode(mode: DrawMode) {
        graffitiLayer.setMode(mode)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMatrix()
    }

    private fun updateMatrix() {
        val bitmap = picture ?: return
        pictureMatrix.setRectToRect(
            RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        pictureMatrix.invert(inverseMatrix)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = picture ?: return
        canvas.save()
        canvas.concat(pictureMatrix)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        graffitiLayer.bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        // The stroke in progress is shown over the layer until savePath paints it in.
        if (graffitiLayer.touchDown) {
            canvas.drawPath(graffitiLayer.path, graffitiLayer.paint)
        }
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (picture == null) {
            return super.onTouchEvent(event)
        }
        point[0] = event.x
        point[1] = event.y
        inverseMatrix.mapPoints(point)
        val x = point[0]
        val y = point[1]
        val layer = graffitiLayer
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                layer.path.reset()
                layer.path.moveTo(x, y)
                layer.currentPathCount = 1
                layer.touchDown = true
            }
            MotionEvent.ACTION_MOVE -> {
                layer.path.quadTo(layer.last_x, layer.last_y, (x + layer.last_x) / 2, (y + layer.last_y) / 2)
                layer.currentPathCount++
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A tap (one point) is dropped by savePath, so it gets no segment to show either.
                if (layer.currentPathCount > 1) layer.path.lineTo(x, y)
                layer.savePath(true)
            }
        }
        layer.last_x = x
        layer.last_y = y
        invalidate()
        return true
    }
}
