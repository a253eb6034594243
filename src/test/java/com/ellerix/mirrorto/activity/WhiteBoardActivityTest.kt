/*
 * Exercises the whiteboard by dispatching synthetic touch events through the activity and reading
 * the graffiti layer's undo stack, which gains one entry per finished stroke. The undo and redo
 * buttons' enabled states are checked against that stack. A second stroke, drawn after a colour
 * and a width are picked from their panels, must carry those settings, while the first stroke
 * keeps the default pen.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import com.ellerix.mirrorto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The whiteboard: finger strokes land with the chosen colour and width, a tap draws nothing, undo and redo. */
@RunWith(RobolectricTestRunner::class)
class WhiteBoardActivityTest {
    private val board by lazy {
        // Every test here starts the screen with the type extra set to false.
        val intent = Intent(RuntimeEnvironment.getApplication(), WhiteBoardActivity::class.java).putExtra(WhiteBoardActivity.INTENT_KEY_TYPE, false)
        Robolectric.buildActivity(WhiteBoardActivity::class.java, intent).setup().get()
    }

    /** A finger on the board through [points] (in the board's own coordinates), given to the screen as the host does. */
    private fun touch(vararg points: Pair<Float, Float>) {
        // Points are given relative to the editor, so its position in the window is added before
        // dispatching.
        val at = IntArray(2).also(board.binding.picEditor::getLocationInWindow)
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Events are 16 ms apart. The first point is DOWN, the last is UP and any between are
            // MOVE, so two points give DOWN then UP with no MOVE.
            board.dispatchTouchEvent(MotionEvent.obtain(0, i * 16L, action, at[0] + x, at[1] + y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun strokesLandWithTheChosenPenAndAreUndoneAndRedone() {
        val strokes = board.binding.picEditor.graffitiLayer.undoStack
        val (undo, redo) = board.binding.ivPrevious to board.binding.ivNext
        val buttons = { listOf(undo.isEnabled, redo.isEnabled) }
        // Down and up at the same point is a tap, which must add nothing to the stack.
        touch(50f to 50f, 50f to 50f)
        assertTrue(strokes.isEmpty())
        touch(20f to 20f, 60f to 40f, 100f to 80f)
        // single() fails unless exactly one stroke was added.
        val first = strokes.single()
        undo.performClick()
        assertTrue(strokes.isEmpty())
        // After undo only redo is enabled; after redo only undo is.
        assertEquals(listOf(false, true), buttons())
        redo.performClick()
        assertEquals(listOf(first), strokes.toList())
        assertEquals(listOf(true, false), buttons())
        // Undone again so the final check sees only the new stroke on the stack, while first still
        // holds its own paint.
        undo.performClick()

        // Blue and the large width, each from its panel, which its button opens and closes.
        for ((button, choice) in listOf(board.binding.ivColor to board.binding.ivBlue, board.binding.ivStroke to board.binding.ivLarge)) {
            button.performClick()
            choice.performClick()
            button.performClick()
        }
        touch(30f to 120f, 90f to 150f, 140f to 200f)
        // Drawing after an undo leaves redo disabled.
        assertEquals(listOf(true, false), buttons())
        // Alpha is masked off on both sides, so only red, green and blue are compared.
        val rgb = { color: Int -> board.getColor(color) and 0xFFFFFF }
        // The first stroke kept color_d9001b at width 6. The second has color_02a7f0 at width 18.
        assertEquals(listOf(rgb(R.color.color_d9001b) to 6f, rgb(R.color.color_02a7f0) to 18f),
            listOf(first, strokes.single()).map { (it.paint.color and 0xFFFFFF) to it.paint.strokeWidth })
    }
}
