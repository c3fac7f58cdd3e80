/*
 * Base dialog that inflates a plain layout, binds views with ButterKnife, and styles its window
 * from overridable members. Construction removes the title bar, applies the window attributes and,
 * unless told not to, calls onCreate to resolve the layout from the ContentView annotation or the
 * constructor argument. The same attributes are applied again on the first show, guarded by
 * isWindowAttributeUsed. Width comes from getWindowWidth() rather than a property; the other
 * settings are property getters.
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
import butterknife.ButterKnife
import com.telvilia.annotation.ContentView

open class BaseDialog constructor(
    context: Context,
    @LayoutRes private var layoutId: Int = -1,
    willExecOnCreateWhenInit: Boolean = true
) : Dialog(context) {
    
    
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setWindowAttribute()
        
        // With false, the subclass must call onCreate before touching any view, as
        // LoadingProgressDialog does.
        if (willExecOnCreateWhenInit) {
            onCreate(context)
        }
    }
    
    override fun show() {
        // 只在第一次显示时调整窗口样式
        if (!isWindowAttributeUsed) {
            // Set before applying, so later show calls go straight to super.show and keep any
            // window attributes changed since.
            isWindowAttributeUsed = true
            
            setWindowAttribute()
        }
        
        super.show()
    }
    
    protected open fun onCreate(context: Context) {
        // 触发onCreate的逻辑
        val annotation = javaClass.getAnnotation(ContentView::class.java)
        layoutId = annotation?.value ?: layoutId
        // 代码创建View
        setContentView(View.inflate(context, layoutId, null))
        // Binding runs after setContentView, since ButterKnife looks up the annotated views in the
        // content just set.
        ButterKnife.bind(this)
    }
    
    // region 属性
    
    protected open val windowAnimationId: Int
        get() = 0
    // A function, as the 14 subclasses override it (override fun getWindowWidth()).
    protected open fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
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
    
    // region 窗口样式调整
    
    private var isWindowAttributeUsed: Boolean = false
    
    private fun setWindowAttribute() {
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window?.attributes?.apply {
            windowAnimations = windowAnimationId
            dimAmount = windowDimAmount
            alpha = windowAlpha
            width = getWindowWidth()
            height = windowHeight
            gravity = windowGravity
        }.also { window?.attributes = it }
        
        window?.setBackgroundDrawable(backgroundDrawable)
    }
    
    // endregion 窗口样式调整
}
