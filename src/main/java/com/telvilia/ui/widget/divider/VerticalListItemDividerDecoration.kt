/*
 * Gives every list item a top gap of space pixels and adds the same gap under the last item; space
 * is truncated, so 8.7f gives 8.
 */
package com.telvilia.ui.widget.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 纵向列表的间距：每一项上方留 space（px），最后一项下方也留 space。
 */
class VerticalListItemDividerDecoration(private val space: Float) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = space.toInt()
        if (position == state.itemCount - 1) outRect.bottom = space.toInt()
    }
}
