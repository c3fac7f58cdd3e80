/*
 * Fills a ChipGroup with one padded TextView per tag, replacing any existing children; each view's
 * text comes from its tag's toString.
 */
package com.garnevan.nt.utils.view

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import com.garnevan.nt.R
import com.telvilia.utils.view.convertDip2px

/**
 * 设置数据源
 */
fun <T> ChipGroup.setDataSource(tags: List<T>, onItemClick: ((View, T) -> Unit)? = null) {
    // Padding is 10dp horizontally and 3dp vertically, converted to pixels once for all tags.
    val paddingHorizontal = context.convertDip2px(10f).toInt()
    val paddingVertical = context.convertDip2px(3f).toInt()
    if (childCount > 0) removeAllViews()
    tags.forEach {
        val view = TextView(context).apply {
            text = it.toString()
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            setBackgroundResource(R.drawable.shape_rb_unavailable)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The callback runs once while each view is built, not on tap, and receives the view
            // and its tag.
            onItemClick?.invoke(this, it)
        }
        addView(view)
    }
}
