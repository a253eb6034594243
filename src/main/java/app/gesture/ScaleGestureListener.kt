/*
 * Routes pinch gestures to a clip, editor or photo view chosen by type, casting the view to match.
 * The clip view gets a clamped scale written to its matrix and clip rectangle, the editor view
 * scales by the raw factor, and the photo view scales around the focus. Only the editor view is
 * told when scaling ends.
 */
package app.gesture

import android.graphics.Matrix
import android.util.Log
import android.view.ScaleGestureDetector
import android.view.View
import com.example.miaow.picture.clip.view.PictureClipView
import com.example.miaow.picture.editor.view.PictureEditorView
import com.example.miaow.picture.selector.view.PhotoView
import logging.Logger

// type 0: clip view, 1: editor view, otherwise: photo view
class ScaleGestureListener(
  private val type: Int,
  private val view: View,
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
  override fun onScale(detector: ScaleGestureDetector): Boolean {
    val scaleFactor = detector.scaleFactor
    when (type) {
      0 -> {
        val v = view as PictureClipView
        v.clipMode = true
        val m = FloatArray(9).apply {
          v.scaleMatrix.getValues(this)
        }
        // Uses the absolute X scale of the matrix and treats zero as 1, so the divisions below
        // never divide by zero.
        var currScale = m[Matrix.MSCALE_X]
        if (currScale < 0) currScale = -currScale
        if (currScale == 0f) currScale = 1F
        Log.e("currScale", "onScale: $currScale")
        // Keep the resulting scale between 0.1 and 2.0
        var faseV = scaleFactor
        // Example: a current scale of 1.5 and a factor of 1.5 give 2.25, so faseV becomes 2.0 /
        // 1.5, about 1.33.
        if (currScale * scaleFactor <= 0.1f) {
          faseV = 0.1f / currScale
        }
        if (currScale * scaleFactor >= 2.0f) {
          faseV = 2.0f / currScale
        }
        v.scaleMatrix.setScale(
          faseV,
          faseV,
          detector.focusX,
          detector.focusY
        )
        v.scaleMatrix.mapRect(v.clipRect)
      }
      1 -> {
        (view as PictureEditorView)
          .apply { Logger.log("PictureEditorView", "detector.focusX = ${detector.focusX},detector.focusY = ${detector.focusY}") }
        view.scale(scaleFactor)
      }
      else -> {
        (view as PhotoView).scaleAround(scaleFactor, detector.focusX, detector.focusY)
      }
    }
    // Returning true marks the event as handled, so the detector measures the next factor from
    // this point.
    return true
  }

  override fun onScaleEnd(detector: ScaleGestureDetector) {
    when (type) {
      1 -> {
        super.onScaleEnd(detector)
        (view as PictureEditorView).onScaleFinished()
      }
      else -> super.onScaleEnd(detector)
    }
  }
}
