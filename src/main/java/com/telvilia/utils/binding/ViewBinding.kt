/*
 * Binding adapters that attach a single-tap click listener to any View through
 * setOnSingleTapListener, using a 1200 ms interval unless intervalMillis is given.
 */
package com.telvilia.utils.binding

import android.view.View
import androidx.databinding.BindingAdapter
import com.telvilia.utils.view.setOnSingleTapListener
import kotlin.jvm.JvmStatic

object ViewBinding {

    @JvmStatic
    @BindingAdapter("onSingleClick")
    fun setSingleTapListener(view: View, onClickListener: View.OnClickListener?) {
        // A null listener leaves whatever listener the view already has in place.
        onClickListener?.run { view.setOnSingleTapListener(this, 1200L) }
    }

    @JvmStatic
    @BindingAdapter("onSingleClick", "intervalMillis")
    fun setSingleTapListener(view: View, onClickListener: View.OnClickListener?, intervalMillis: Long = 1200L) {
        onClickListener?.run { view.setOnSingleTapListener(this, intervalMillis) }
    }
}
