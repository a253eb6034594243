/*
 * Layout manager that makes a linear list loop endlessly. Item positions wrap modulo itemCount, so
 * item 0 follows the last item and the last item precedes item 0. Layout runs the normal linear
 * pass, then fills extra views past the end edge. Each scroll call fills the side being revealed,
 * shifts all children, and recycles those that left the viewport. It always reports the whole
 * distance as consumed, so scrolling never reaches an end.
 */
package com.example.fragment.library.base.utils

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class RepeatLayoutManager: LinearLayoutManager {


    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    ) {

    }

    /**
     * 布局后按条目数补齐条目，条目超过一半宽度/高度时调整偏移
     */
    final override fun onLayoutChildren(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State) {


        super.onLayoutChildren(recycler, state)
        val total = itemCount
        // An empty adapter returns here, which also keeps the fill methods from taking a modulo by
        // zero.
        if(total<=0){
            return
        }
        // The pre-layout pass for predictive animations is left to the superclass alone.
        if (state.isPreLayout) {
            return
        }
        val child: View = findViewByPosition(findFirstVisibleItemPosition()) ?: return

        //更改偏移量让第一个条目展示
        if(orientation== HORIZONTAL){
            val childWidth = child.width
            // Fills one full cycle of items past the right edge, assuming equal widths: 5 items of
            // 200px add 1000px. A zero width gives extra 0, which takes the left-fill branch
            // instead.
            fillHorizontal(total * childWidth,recycler)
            // After scrolling by child.right - i, the first child's right edge sits at i, so an
            // equally wide next item is centred. For example, with width 1000 and a child at
            // 0..600, i is 200 and the scroll is 400, so the next item lands at 200..800.
            if (child.width > width / 2) {
                val i: Int = (width - child.width) / 2
                scrollHorizontallyBy(child.right - i, recycler, state)
            }
        }else{
            val childHeight = child.height
            fillVertical(total * childHeight,recycler)
            if (child.height > height / 2) {
                val i: Int = (height - child.height) / 2
                scrollVerticallyBy(child.bottom - i, recycler, state)
            }
        }

    }

    fun fillHorizontal(extra: Int, recycler: RecyclerView.Recycler) {
        if (childCount == 0) {
            return
        }
        // Positive extra appends until the last child's right edge reaches extra pixels past the
        // right padding. Zero or negative extra prepends until the first child's left edge is at
        // or left of paddingLeft + extra.
        if (extra > 0) {
            //填补右侧空白区   使用itemCount取余
            var rightView: View = getChildAt(childCount - 1) ?: return
            val offset = width - paddingRight
            while (rightView.right < offset + extra) {
                // Wraps forward: with 5 items, (4+1) % 5 = 0, so item 0 comes after item 4.
                var position = (getPosition(rightView) + 1) % itemCount
                if (position < 0) {
                    position = position + itemCount
                }
                val newItem = recycler.getViewForPosition(position)
                addView(newItem)
                measureChildWithMargins(newItem, 0, 0)
               // The old last child's right edge becomes the new item's left, and the variable
               // named left holds the new item's right edge.
               val right = rightView.right
               val left = right + getDecoratedMeasuredWidth(newItem)
               val top = paddingTop
               val bottom = top + getDecoratedMeasuredHeight(newItem)
                layoutDecorated(
                    newItem,
                    right,
                    top,
                    left,
                    bottom
                )

                rightView = newItem
            }
        } else {
            //填补左侧空白区
            var leftView: View = getChildAt(0) ?: return
            while (leftView.left > paddingLeft + extra) {
                // Wraps backward: (0-1) % 5 is -1 in Kotlin, so adding 5 gives 4.
                var position = (getPosition(leftView) - 1) % itemCount
                if (position < 0) {
                    position = position + itemCount
                }
                val newItem = recycler.getViewForPosition(position)
                // Inserting at index 0 keeps child order equal to on-screen order, which fill and
                // recycle rely on when they read the first and last child.
                addView(newItem, 0)
                measureChildWithMargins(newItem, 0, 0)
                val right = leftView.left
                val left = right - getDecoratedMeasuredWidth(newItem)
                val top = paddingTop
                val bottom = top + getDecoratedMeasuredHeight(newItem)
                layoutDecorated(
                    newItem,
                    left,
                    top,
                    right,
                    bottom
                )

                leftView = newItem
            }
        }
    }

    //竖直方向填充
    fun fillVertical(extra: Int, recycler: RecyclerView.Recycler) {
        if (childCount == 0) {
            return
        }
        // Follows the same rule as fillHorizontal along the vertical axis, with items pinned to
        // paddingLeft.
        if (extra > 0) {
            // Content {@param extra pixels} fill bottom gap
            // 填充底部的空白区域
            var bottomView: View = getChildAt(childCount - 1)?:return
            val offset = height - paddingBottom
            while (true) {
                if (bottomView.bottom >= offset + extra) break
                var position = (getPosition(bottomView) + 1) % itemCount
                if (position < 0) {
                    position = position + itemCount
                }
                val newItem = recycler.getViewForPosition(position)
                addView(newItem)
                measureChildWithMargins(newItem, 0, 0)
                val left = paddingLeft
                val right: Int = left + getDecoratedMeasuredWidth(newItem)
                val top = bottomView.bottom
                val bottom: Int = top + getDecoratedMeasuredHeight(newItem)
                layoutDecorated(
                    newItem,
                    left,
                    top,
                    right,
                    bottom
                )
                bottomView = newItem
            }
        } else {
            // Content {@param extra pixels} fill top gap
            //填充顶部空白区域
            var topView: View = getChildAt(0) ?: return
            while (topView.top > paddingTop + extra) {
                var position = (getPosition(topView) - 1) % itemCount
                if (position < 0) {
                    position = position + itemCount
                }
                val newItem = recycler.getViewForPosition(position)
                addView(newItem, 0)
                measureChildWithMargins(newItem, 0, 0)
                val left = paddingLeft
                val right: Int = left + getDecoratedMeasuredWidth(newItem)
                val bottom = topView.top
                val top = bottom - getDecoratedMeasuredHeight(newItem)
                layoutDecorated(
                    newItem,
                    left,
                    top,
                    right,
                    bottom
                )

                topView = newItem
            }
        }
    }

    /**
     * Removes children from one end only and stops at the first child still inside the padded
     * viewport, so the remaining children stay contiguous.
     */
    fun recycleInvisibleViews(recycler : RecyclerView.Recycler, scrollingForward : Boolean ) {
        var child:View?
        if (!scrollingForward) { // 屏幕向后滚动
            for (i in childCount-1 downTo 0) {
                child = getChildAt(i)?: return
                val isOutOfBounds = if (orientation==HORIZONTAL) child.left > width - paddingRight // 已经到达右侧越界的区域
                else child.top > height - paddingBottom

                if (!isOutOfBounds) break // child处于“非越界区域”时停止循环

                removeAndRecycleView(child, recycler)
            }
        } else {    // 屏幕向前滚动

            val childCount = getChildCount()
            for (i in 0 until childCount) {
                // Always reads index 0, because each removal shifts the rest down; the loop bound
                // is the count taken before any removal.
                child = getChildAt(0) ?: return
                val isOutOfBounds = if (orientation==HORIZONTAL) child.right < paddingLeft // 已经到达左侧越界的区域
                else child.bottom < paddingTop

                if (!isOutOfBounds) break // child处于“非越界区域”停止循环，否则要将越界的child removeAndRecycle掉

                removeAndRecycleView(child, recycler)
            }

        }
    }
    /**
     * The gap is filled before offsetting so new views move with the rest, and recycling comes
     * last so bounds are tested on final positions. Returning dx unchanged means the scroll is
     * never clamped.
     */
    final override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        fillHorizontal(dx, recycler)//填充左右是被动行为
        offsetChildrenHorizontal(-dx)// 移动children
        recycleInvisibleViews(recycler, dx > 0) //移除越界的View
        return dx
    }

    /**
     * Uses the same fill, offset and recycle order as the horizontal case and also consumes all of
     * dy.
     */
    final override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        fillVertical(dy,recycler)
        offsetChildrenVertical(-dy)
        recycleInvisibleViews(recycler, dy > 0) //移除越界的View
        return dy
    }

}
