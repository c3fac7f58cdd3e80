/*
 * Shows text in a custom toast layout. The text comes either from a CharSequence or from a string
 * resource filled with format arguments. Every public function ends in showCustomToastMessage.
 * That function inflates widget_toast_message, puts the text in txtMessage, and shows it with
 * LENGTH_SHORT at the bottom center, raised by an offset. A null message shows nothing, and the
 * call then returns null instead of Unit.
 */
package com.telvilia.utils.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.telvilia.R

fun Context.showToastMessage(message: CharSequence?) = message?.run { showShortToast(this) }

/**
 * The params fill the format specifiers of the resource string through getString.
 */
fun Context.showToastMessage(@StringRes messageResId: Int, vararg params: String) = showShortToast(this.getString(messageResId, *params))

private fun Context.showShortToast(message: CharSequence?): Unit? = message?.run {
    showCustomToastMessage(this)
}

fun Context.showLongToastMessage(message: CharSequence?) = message?.run { showLongToast(this) }

fun Context.showLongToast(@StringRes messageResId: Int, vararg params: CharSequence) = showLongToast(this.getString(messageResId, *params))

private fun Context.showLongToast(message: CharSequence?): Unit? = message?.run {
    showCustomToastMessage(this)
}

/**
 * The lint check for a toast that is never shown is suppressed; show() is called at the end.
 */
@SuppressLint("ShowToast")
private fun Context.showCustomToastMessage(message: CharSequence?) {
    val toast = android.widget.Toast(this)
    // Inflated with no parent on each call, so every toast gets a new view.
    val view = View.inflate(this, R.layout.widget_toast_message, null)
    val tvMessage = view.findViewById<TextView>(R.id.txtMessage)
    tvMessage.text = message
    toast.view = view
    toast.duration = android.widget.Toast.LENGTH_SHORT
    // The y offset is convertDip2px(120F), truncated to Int.
    toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, this.convertDip2px(120F).toInt())
    toast.show()
}
