/*
 * Item decoration that leaves a gap after every list item except the last, and paints that gap
 * when the color is not transparent. getItemOffsets makes the space and onDraw fills the same
 * rectangle under the children, so both must keep the same size and the same last-item rule.
 */
package com.telvilia.ui.widget.divider

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项之间的分隔线：orientation 为列表方向（0 横向，1 纵向），size 为分隔宽度（px），color 为分隔颜色（默认透明，只留间距）。
 * 最后一项之后没有分隔。
 */
class ListItemDividerDecoration @JvmOverloads constructor(
    private val orientation: Int,
    private val size: Int,
    color: Int = Color.TRANSPARENT
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, itemCount - 1 is 4, so positions 0–3 get a gap; position 4 and views with
        // NO_POSITION get none.
        if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) return
        // Any orientation other than RecyclerView.VERTICAL counts as horizontal, so the gap goes
        // on the right.
        if (orientation == RecyclerView.VERTICAL) outRect.bottom = size else outRect.right = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A transparent color means spacing only, so nothing is drawn.
        if (paint.color == Color.TRANSPARENT) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == RecyclerView.VERTICAL) {
                // The rectangle starts past the child's bottom margin, where getItemOffsets put
                // the gap, and spans the parent's width between its paddings.
                val top = child.bottom + params.bottomMargin
                c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(), (top + size).toFloat(), paint)
            } else {
                val left = child.right + params.rightMargin
                c.drawRect(left.toFloat(), parent.paddingTop.toFloat(), (left + size).toFloat(), (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }
}
