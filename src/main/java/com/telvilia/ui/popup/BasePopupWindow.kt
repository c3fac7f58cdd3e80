package com.telvilia.ui.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import butterknife.ButterKnife
import com.telvilia.annotation.ContentView

/**
 * Function: 供子类继承
 */

open class BasePopupWindow(private val context: Context, willExecOnCreateWhenInit: Boolean = true) : PopupWindow(context) {

    //popupWindow过场动画资源Id
    protected open val windowAnimatonStyleId = 0

    //popupWindow背景
    protected open val backgroundDrawable: Drawable = ColorDrawable(Color.TRANSPARENT)

    //popupWindow宽
    protected open val windowWidth = ViewGroup.LayoutParams.MATCH_PARENT

    //popupWindow高
    protected open val windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT


    /**
     * Runs before subclass property initializers, so overrides are only seen here if they are
     * getters. Passing false defers onCreate to the subclass, which applies them all again.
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
        // Binds the subclass's annotated views to this popup's content view.
        ButterKnife.bind(this, contentView)
        updatePopupWindow()
        isFocusable = true
    }


    private fun updatePopupWindow() {
        // Set before update() so a popup that is already showing takes the size.
        setBackgroundDrawable(backgroundDrawable)
        setAnimationStyle(windowAnimatonStyleId)
        width = windowWidth
        height = windowHeight
        update()
    }
}
