package com.telvilia.ui.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.telvilia.annotation.ContentView

/**
 * Function: 供子类继承，使用DataBinding
 */

open class BaseBindingPopupWindow<B : ViewDataBinding>(private val context: Context, willExecOnCreateWhenInit: Boolean = true) : PopupWindow(context) {

    /**
     * Stays null until onCreate runs.
     */
    private var binder: B? = null

    //popupWindow过场动画资源Id
    protected open val windowAnimatonStyleId = 0

    //popupWindow背景
    protected open val backgroundDrawable: Drawable = ColorDrawable(Color.TRANSPARENT)

    //popupWindow宽
    protected open val windowWidth = ViewGroup.LayoutParams.MATCH_PARENT

    //popupWindow高
    protected open val windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT


    /**
     * Runs before subclass property initializers. Open vals overridden with initialized fields
     * would be read here before those fields are set. Passing false lets a subclass call onCreate
     * later itself, which applies them all again.
     */
    init {
        setBackgroundDrawable(backgroundDrawable)
        setAnimationStyle(windowAnimatonStyleId)
        if (willExecOnCreateWhenInit) {
            onCreate()
        }
    }


    protected open fun onCreate() {
        val c = javaClass.getAnnotation(ContentView::class.java)
                ?: throw Error("PopupWindow子类应该添加ContentView注解")

        contentView = View.inflate(context, c.value, null)
        // bind returns null if the layout is not a data binding layout, and this throws.
        binder = DataBindingUtil.bind(contentView) ?: throw NullPointerException()
        updatePopupWindow()
        isFocusable = true
    }


    private fun updatePopupWindow() {
        setBackgroundDrawable(backgroundDrawable)
        setAnimationStyle(windowAnimatonStyleId)
        width = windowWidth
        height = windowHeight
        // Applies the new size even if the popup is already showing.
        update()
    }
}
