package com.telvilia.utils.view

import android.os.SystemClock
import android.view.View

/**
 * Wraps a click listener and drops clicks that arrive within intervalMillis of the last forwarded
 * click. The time of the last forwarded click is the only state, and each wrapper instance keeps
 * its own.
 */
class OnViewSingleTapClickListener(private val listener: View.OnClickListener, private val intervalMillis: Long = 1200L) : View.OnClickListener {

    private fun isFastDoubleClick(intervalMillis: Long): Boolean {
        val curClickTime = SystemClock.elapsedRealtime()
        // elapsedRealtime counts from boot. With a 1200 ms interval, a click at 5000 that follows
        // one accepted at 4200 is 800 apart, so it is ignored and lastClickTime stays at 4200.
        return if (Math.abs(curClickTime - this@OnViewSingleTapClickListener.lastClickTime) < intervalMillis)
            true
        else {
            // Only accepted clicks move the timestamp, so a burst of rapid taps does not keep
            // extending the blocked window.
            this@OnViewSingleTapClickListener.lastClickTime = curClickTime
            false
        }
    }

    /**
     * Starts at 0, so the first click is accepted unless it comes within the interval of boot.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        if (!isFastDoubleClick(intervalMillis)) {
            listener.onClick(v)
        }
    }
}
