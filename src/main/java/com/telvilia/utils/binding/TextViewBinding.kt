/*
 * Provides data-binding adapters for TextView. One adds a strike-through line to the text, and two
 * set the text colour, either from a colour int or from a hex string.
 */
package com.telvilia.utils.binding

import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.databinding.BindingAdapter
import kotlin.jvm.JvmStatic

/**
 * 更多时间当做工具类使用就好了
 */
object TextViewBinding {

    /**
     * 中划线
     */
    @JvmStatic
    @BindingAdapter("isShowStrikeThrough")
    fun showStrikeThrough(
        txtView: TextView, isShowStrikeThrough: Boolean
    ) {
        // False leaves the paint untouched, so a strike-through set earlier is not removed.
        if (isShowStrikeThrough) {
            val paint = txtView.paint as TextPaint
            paint.isAntiAlias = true
            // OR-ing the flag keeps the paint's other flags as they were.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * 原生颜色
     */
    @JvmStatic
    @BindingAdapter("foregroundColor")
    fun setForegroundColor(txtView: TextView, foregroundColor: Int) {
        txtView.setTextColor(foregroundColor)
    }

    /**
     * 字符串颜色
     */
    @JvmStatic
    @BindingAdapter("hexForegroundColor")
    fun setForegroundColor(txtView: TextView, hexForegroundColor: String) {
        // Empty strings, and strings that are not # followed by 6 or 8 hex digits, are logged and
        // skipped, leaving the current text colour. For example, "#FF0000" passes but "FF0000"
        // does not.
        val sTmp = if (TextUtils.isEmpty(hexForegroundColor)) {
            Log.w("BindingConverter", "颜色值字符串不能为空")
            return
        } else if (!"#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})".toRegex().matches(hexForegroundColor)) {
            Log.w("BindingConverter", "颜色值字符串不符合规则")
            return
        } else {
            if (hexForegroundColor.length == 6) {
                hexForegroundColor.replaceFirst("#".toRegex(), "#ff")
            } else {
                hexForegroundColor
            }
        }
        val color = Color.parseColor(sTmp)
        txtView.setTextColor(color)
    }
}
