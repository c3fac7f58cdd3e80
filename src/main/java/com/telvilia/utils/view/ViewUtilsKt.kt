/*
 * Assorted view helpers: a typed view lookup inside a RecyclerView holder, and dialog show and
 * dismiss calls that check isShowing first. It also measures text size with a Paint and runs a
 * reflective slide animation that moves a view between index slots. The dialog helpers return
 * their receiver so calls can be chained.
 */
package com.telvilia.utils.view

import android.app.Dialog
import android.graphics.Paint
import android.util.SizeF
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.TranslateAnimation
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Field

fun <T : View> RecyclerView.ViewHolder.findViewById(@IdRes id: Int): T
{
    // The cast is unchecked, so a wrong T only fails with ClassCastException where the result is
    // used as that type.
    @Suppress("UNCHECKED_CAST")
    return itemView.findViewById(id) as T
}

fun Dialog.showDialog(): Dialog {
    // Checking isShowing first means repeated calls have no further effect.
    if (!this@showDialog.isShowing) this@showDialog.show()
    return this
}

fun Dialog.dismissDialog(): Dialog {
    if (this@dismissDialog.isShowing) this@dismissDialog.dismiss()
    return this
}

/**
 * Width is the text advance from measureText.
 */
fun Paint.getPaintTextDisplayMetrics(text: String): SizeF {
    // Height is descent - ascent, and ascent is negative, e.g. 8 - (-30) = 38.
    return SizeF(this@getPaintTextDisplayMetrics.measureText(text), this.fontMetrics.run { descent - ascent })
}

@JvmOverloads
fun View.startTranslateAnimation(handler: Any, indexFiledName: String, targetIndex: Int, percent: Float,
                                 interpolator: Interpolator = AccelerateInterpolator(), animateDuring: Long = 200) {
    // getField finds only public fields, including inherited ones, and throws NoSuchFieldException
    // instead of returning null when the name is missing.
    val indexField: Field? = handler.javaClass.getField(indexFiledName)
    indexField?.apply {
        isAccessible = true
        val startIndex = indexField.getInt(handler)
        // From and to X are the index times percent of the parent's width. For example, index 2
        // with percent 0.25 starts at half the parent width. Y stays at 0.
        TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, (startIndex.times(percent)),
                TranslateAnimation.RELATIVE_TO_PARENT, (targetIndex.times(percent)), TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f)
                .run {
                    this.interpolator = interpolator
                    duration = animateDuring
                    // fillAfter keeps the view at the end position after the animation finishes.
                    fillAfter = true
                    repeatCount = 0
                    this@startTranslateAnimation.startAnimation(this)
                    // The field is set to targetIndex as soon as the animation starts, so the next
                    // call animates from the new slot.
                    indexField.setInt(handler, targetIndex)
                }
    }
}
