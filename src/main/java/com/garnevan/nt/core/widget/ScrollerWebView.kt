/*
 * Wraps a WebView that sits inside a scrolling parent and decides, on each touch, whether the
 * parent may intercept the gesture. onTouch records where the press happened, hands the event to
 * the callback, then runs the inherited touch handling. The callback uses that press position and
 * whether the page can still scroll. parentView must be assigned by the caller, or no request is
 * made.
 */
package com.garnevan.nt.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.tencent.smtt.sdk.WebView

class ScrollerWebView : WebView, View.OnTouchListener {

    private var downY = 0

    var parentView: ViewGroup? = null

    private var callback = object : Callback {
        override fun callback(v: View?, event: MotionEvent?) {
            // Action 1 is ACTION_UP: once the finger lifts, the parent may intercept again.
            if (event?.action == 1) {
                parentView?.requestDisallowInterceptTouchEvent(false)
            } else {
                val v1 = canScrollVertically(-1)
                val v2 = canScrollVertically(1)

                if (!v1) //滑动到顶部
                    // At the top of the page, a drag that has moved down the screen goes to the
                    // parent, and any other drag stays with the page.
                    if (isMoveUp(event!!)) {   // 交给父容器处理
                        parentView?.requestDisallowInterceptTouchEvent(false)
                    } else {    // 由 WebView 自己处理
                        parentView?.requestDisallowInterceptTouchEvent(true)
                    }
                else {

                    if (!v2) { // 滑到底部
                        if (isMoveUp(event!!)) { // 由 WebView 自己处理
                            parentView?.requestDisallowInterceptTouchEvent(true)
                        } else {    // 交给父容器处理
                            parentView?.requestDisallowInterceptTouchEvent(false)
                        }
                    } else // 在中间, 全部由 WebView 自己处理
                        parentView?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
    }

    constructor(context: Context?, flag: Boolean) : super(context, flag) {
        init()
    }

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, privateBrowsing: Boolean) : super(context, attrs, defStyleAttr, privateBrowsing) {
        init()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        javaScriptInterfaces: Map<String, Any>?,
        privateBrowsing: Boolean
    ) : super(context, attrs, defStyleAttr, javaScriptInterfaces, privateBrowsing) {
        init()
    }

    private fun init() {
        setOnTouchListener(this)
    }

    /**
     * Returns true when the finger is now lower on the screen than at the press. For a press at
     * 300 and a current rawY of 340, it returns true.
     */
    internal fun isMoveUp(event: MotionEvent) = event.rawY.toInt().let {
        val result = it > this.downY
        result
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Action 0 is ACTION_DOWN. downY is stored before the callback runs, so isMoveUp compares
        // against this gesture's press.
        if (event?.action == 0)
            downY = event.rawY.toInt()
        this.callback.callback(this, event)

        return super.onTouchEvent(event)
    }


    interface Callback {
        fun callback(v: View?, event: MotionEvent?)
    }

}
