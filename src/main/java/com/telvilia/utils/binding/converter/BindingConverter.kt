/*
 * Binding conversions that turn colour values into a ColorDrawable wherever a layout supplies a
 * colour where a Drawable is expected. A nullable Int becomes a drawable of that colour, or a
 * transparent one for null. A hex string is checked before it is parsed.
 */
package com.telvilia.utils.binding.converter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.Log
import androidx.databinding.BindingConversion
import kotlin.jvm.JvmStatic

/**
 * 转换器
 */
object BindingConverter {

    @JvmStatic
    @BindingConversion
    fun colorConvertToDrawable(color: Int?): ColorDrawable {
        return ColorDrawable(color ?: Color.TRANSPARENT)
    }

    /**
     * 颜色字符串
     */
    @JvmStatic
    @BindingConversion
    fun stringConvertToDrawable(colorHex: String): ColorDrawable? {
        // An empty or malformed string logs a warning and returns null instead of a drawable; the
        // accepted form is # plus 6 or 8 hex digits, such as "#80FF0000".
        val argbHex = if (TextUtils.isEmpty(colorHex)) {
            Log.w("BindingConverter", "颜色值字符串不能为空")
            return null
        } else if (!"#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})".toRegex().matches(colorHex)) {
            Log.w("BindingConverter", "颜色值字符串不符合规则")
            return null
        } else {
            if (colorHex.length == 6) {
                colorHex.replaceFirst("#".toRegex(), "#ff")
            } else {
                colorHex
            }
        }
        return ColorDrawable(Color.parseColor(argbHex))
    }

    /**
     * 颜色int
     */
    @JvmStatic
    @BindingConversion
    fun convertColorToDrawable(color: Int): ColorDrawable {
        return ColorDrawable(color)
    }
}
