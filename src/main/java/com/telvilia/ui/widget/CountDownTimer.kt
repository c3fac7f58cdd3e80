/*
 * start records an end time on the uptime clock and posts tick. Each tick computes the time left,
 * reports it, and reposts itself after at most one second, so the last wait shrinks to land on the
 * end. Calling start again drops any pending tick and restarts from the full duration. Example for
 * 2500: 2500 at 0, 1500 at 1000, 500 at 2000, finished at 2500.
 */
package com.telvilia.ui.widget

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * 倒计时：[start] 后立即并每秒报告一次剩余毫秒数，到时报告结束。回调都在主线程。
 */
class CountDownTimer(private val millisInFuture: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private var stopTimeMillis = 0L
    private var cancelled = false
    private var onProgressEvent: ((CountDownTimer, Long) -> Unit)? = null
    private var onFinishedEvent: (() -> Unit)? = null

    private val tick = object : Runnable {
        override fun run() {
            val msLeft = stopTimeMillis - SystemClock.uptimeMillis()
            if (msLeft <= 0) {
                onFinishedEvent?.invoke()
            } else {
                onProgressEvent?.invoke(this@CountDownTimer, msLeft)
                // cancelled stops the repost even when the progress callback itself calls cancel,
                // because removeCallbacks cannot remove the run in progress.
                if (!cancelled) handler.postDelayed(this, minOf(1000L, msLeft))
            }
        }
    }

    fun setOnProgressEvent(event: (timer: CountDownTimer, msLeft: Long) -> Unit) {
        onProgressEvent = event
    }

    fun setOnFinishedEvent(event: () -> Unit) {
        onFinishedEvent = event
    }

    fun start() {
        handler.removeCallbacks(tick)
        stopTimeMillis = SystemClock.uptimeMillis() + millisInFuture
        cancelled = false
        handler.post(tick)
    }

    /**
     * 停止倒计时，之后不再有任何回调。
     */
    fun cancel() {
        cancelled = true
        handler.removeCallbacks(tick)
    }
}
