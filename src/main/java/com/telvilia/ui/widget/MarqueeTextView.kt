/*
 * Keeps the text on one line as a marquee with unlimited repeats (-1). Because it always reports
 * being focused, several of these views scroll together.
 */
package com.telvilia.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 单行、文字过长时持续滚动（跑马灯）的 TextView；不需要获得焦点。
 */
class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    // 跑马灯只在获得焦点时滚动，这里始终视为已获得焦点
    override fun isFocused(): Boolean = true
}
