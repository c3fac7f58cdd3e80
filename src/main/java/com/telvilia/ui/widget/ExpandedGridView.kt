/*
 * Measures with an AT_MOST height of Int.MAX_VALUE shr 2, which is large yet still fits the spec's
 * size bits. The GridView therefore sizes itself to all its rows and not to the parent's height.
 */
package com.telvilia.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * 展开所有行、不自己滚动的 GridView（放在滚动容器里用）。
 */
class ExpandedGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
