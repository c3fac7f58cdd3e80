/*
 * Forwards each scroll position change to one optional Kotlin listener, after
 * HorizontalScrollView's own handling.
 */
package com.telvilia.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * 可监听滚动位置的 HorizontalScrollView：listener(scrollX, scrollY, oldScrollX, oldScrollY)。
 */
class HorizontalScrollerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr) {
    private var onScrollChangedListener: ((Int, Int, Int, Int) -> Unit)? = null

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnScrollChangedListener(listener: (scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) -> Unit) {
        onScrollChangedListener = listener
    }

    /**
     * Runs for scrolls made by code, such as scrollTo, as well as for drags.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedListener?.invoke(l, t, oldl, oldt)
    }
}
