/*
 * Converts dp and sp to pixels, hides the soft keyboard, and gives plain-function forms of the
 * toast and dialog helpers that call the Context and Dialog extensions.
 */
package com.telvilia.utils.view

import android.app.Dialog
import android.content.Context
import android.os.IBinder
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes

/**
 * dp 转 px（按屏幕密度）。
 */
fun Context.convertDip2px(dipValue: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, resources.displayMetrics)

/**
 * Density scales the value linearly: on a screen with density 2.0, 10f dp gives 20f px; sp also
 * follows the user's font scale.
 */
@JvmName("convertDip2pxOf")
fun convertDip2px(ctx: Context, dipValue: Float): Float = ctx.convertDip2px(dipValue)

/**
 * sp 转 px（按字体缩放）。
 */
fun Context.convertSp2px(spValue: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, resources.displayMetrics)

/**
 * 收起 windowToken 所属窗口的软键盘。
 */
fun hideSoftInputBoard(ctx: Context, windowToken: IBinder?) {
    val manager = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 asks for a hide whether or not the user opened the keyboard.
    manager.hideSoftInputFromWindow(windowToken, 0)
}

// Plain-function forms of the Context / Dialog extensions, as most callers write them.
@JvmName("showToastMessageOf")
fun showToastMessage(ctx: Context, message: CharSequence?) = ctx.showToastMessage(message)

/**
 * Both toast forms share one JvmName, but their parameter lists differ, so the JVM still tells
 * them apart.
 */
@JvmName("showToastMessageOf")
fun showToastMessage(ctx: Context, @StringRes messageResId: Int, vararg params: String) = ctx.showToastMessage(messageResId, *params)

@JvmName("showDialogOf")
fun showDialog(dialog: Dialog): Dialog = dialog.showDialog()

@JvmName("dismissDialogOf")
fun dismissDialog(dialog: Dialog): Dialog = dialog.dismissDialog()
