/*
 * Adds gaps between RecyclerView items and paints a fill rectangle over each visible child. mode
 * picks the layout: 1 gives a three-per-row grid with right and bottom gaps, 0 gives bottom gaps
 * only, and any other value gives right gaps only; mode 1 also uses a different fill color from
 * the others. getItemOffsets runs for each item during layout, while onDrawOver runs after the
 * children are drawn, so the fill sits on top of them.
 */
package app.common

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int, private val mode: Int) : RecyclerView.ItemDecoration() {

    /**
     * Built on first use; mode never changes after construction, so the color is chosen once.
     */
    private val dividerPaint by lazy {
        when (mode) {
            1 -> {
                Paint().apply {
                    color = 0x3EFFFFFF
                    style = Paint.Style.FILL
                    isAntiAlias = true
                }
            }

            2 -> {
                Paint().apply {
                    color = 0x7D181818
                    style = Paint.Style.FILL
                    isAntiAlias = true
                }
            }

            else -> {
                Paint().apply {
                    color = 0x7D181818
                    style = Paint.Style.FILL
                    isAntiAlias = true
                }
            }
        }
    }

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (mode) {
            1 -> {
                super.getItemOffsets(rect, view, parent, state)

                // Adding 1 makes every third item end a row, e.g. adapter index 2 becomes 3, 3 % 3
                // == 0, so it gets no right gap while indices 0 and 1 do; NO_POSITION (-1) becomes
                // 0 and also gets no right gap.
                val position = parent.getChildAdapterPosition(view) + 1//position from 1
                if (position % 3 != 0) {
                    rect.right = spacing
                }
                // Every item gets the bottom gap in this mode, including items in the last row.
                rect.bottom = spacing
            }

            0 -> {
                super.getItemOffsets(rect, view, parent, state)

                val position = parent.getChildAdapterPosition(view)
                rect.bottom = spacing
            }

            else -> {
                super.getItemOffsets(rect, view, parent, state)

                val position = parent.getChildAdapterPosition(view)
                rect.right = spacing
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams
            // The rectangle covers the child's own bounds, not the gaps around it, so the item
            // itself is tinted.
            val top = child.top
            val bottom = top + params.height
            val left = child.left
            val right = left + child.width
            c.drawRect(
                left.toFloat(),
                top.toFloat(),
                right.toFloat(),
                bottom.toFloat(),
                dividerPaint
            )
        }
    }
}
