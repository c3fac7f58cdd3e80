/*
 * A ScrollView that hands each scroll-position change to one optional Kotlin listener, after the
 * framework's own handling has run.
 */
package com.telvilia.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * 可监听滚动位置的 ScrollView：listener(scrollX, scrollY, oldScrollX, oldScrollY)。
 */
class ScrollerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ScrollView(context, attrs, defStyleAttr) {
    private var onScrollChangedListener: ((Int, Int, Int, Int) -> Unit)? = null

    /**
     * A new listener replaces the earlier one, since only one is kept.
     */
    fun setOnScrollChangedListener(listener: (scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) -> Unit) {
        onScrollChangedListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // The listener gets the new x and y first, then the old x and y.
        onScrollChangedListener?.invoke(l, t, oldl, oldt)
    }
}
