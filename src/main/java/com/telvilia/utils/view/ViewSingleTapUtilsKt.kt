/*
 * Shortcuts that set an OnViewSingleTapClickListener on a view, either from a lambda or from an
 * existing listener, with a default interval of 1200 ms.
 */
package com.telvilia.utils.view

import android.view.View

fun View.setOnSingleTapListener(intervalMillis: Long = 1200L, onTap: (view: View) -> Unit) {
    this.setOnClickListener(OnViewSingleTapClickListener(View.OnClickListener { onTap(it) }, intervalMillis))
}

fun View.setOnSingleTapListener(listener: View.OnClickListener, intervalMillis: Long = 1200L) {
    this.setOnClickListener(OnViewSingleTapClickListener(listener, intervalMillis))
}
