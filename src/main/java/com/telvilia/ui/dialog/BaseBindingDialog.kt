/*
 * Base dialog that builds its content from a data-binding layout and styles its window from
 * overridable property getters. The constructor removes the title bar, applies the window
 * attributes and, by default, calls onCreate, which resolves the layout, inflates and binds it,
 * and stores the binding in binder. Subclasses tune width, height, gravity, dim, alpha, animation
 * and background by overriding the getters; setWindowAttribute copies them onto the window in init
 * and again on the first show.
 */
package com.telvilia.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.telvilia.annotation.ContentView

open class BaseBindingDialog<B : ViewDataBinding> constructor(
    context: Context,
    @LayoutRes private var layoutId: Int = -1,
    willExecOnCreateWhenInit: Boolean = true
) : Dialog(context) {
    
    protected lateinit var binder: B
    
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setWindowAttribute()
    
        // Passing false lets a subclass call onCreate itself after its own initialisation; until
        // then binder stays uninitialised.
        if (willExecOnCreateWhenInit) {
            onCreate(context)
        }
    }
    
    protected open fun onCreate(context: Context) {
        // 触发onCreate的逻辑
        val annotation = javaClass.getAnnotation(ContentView::class.java)
        // The ContentView annotation on the runtime class takes precedence; the constructor's
        // layoutId is used only when the class has none.
        layoutId = annotation?.value ?: layoutId
        binder = DataBindingUtil.bind(View.inflate(context, layoutId, null))!!
        setContentView(binder.root)
    }
    
    // region 属性
    
    protected open val windowAnimationId: Int
        get() = 0
    protected open val windowWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT
    protected open val windowHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT
    protected open val windowGravity: Int
        get() = Gravity.CENTER
    protected open val windowDimAmount: Float
        get() = 0.5f
    protected open val backgroundDrawable: Drawable
        get() = ColorDrawable(Color.TRANSPARENT)
    protected open val windowAlpha: Float
        get() = 1.0f
    
    // endregion 属性
    
    // region 重写
    
    override fun show() {
        // 只在第一次显示时调整窗口样式
        if (!isWindowAttributeUsed) {
            isWindowAttributeUsed = true
            
            // Applied again once construction has finished, so getters overridden to read subclass
            // fields take effect.
            setWindowAttribute()
        }
        
        super.show()
    }
    
    // endregion 重写
    
    private var isWindowAttributeUsed: Boolean = false
    
    // region 窗口样式调整
    
    private fun setWindowAttribute() {
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The attributes object is changed in place and then assigned back, which is what makes
        // the window pick up the new values.
        window?.attributes?.apply {
            windowAnimations = windowAnimationId
            dimAmount = windowDimAmount
            alpha = windowAlpha
            width = windowWidth
            height = windowHeight
            gravity = windowGravity
        }.also { window?.attributes = it }
    
        window?.setBackgroundDrawable(backgroundDrawable)
    }
    
    // endregion 窗口样式调整
}
