/*
 * Robolectric tests of CountDownTimer on the main looper, whose clock moves only when the test
 * idles it. idleFor then runs 5 s of ticks at once and in order.
 */
package com.telvilia.ui.widget

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The telvilia CountDownTimer reports about once a second and finishes once, on the main looper. */
@RunWith(RobolectricTestRunner::class)
class CountDownTimerTest {
    @Test
    fun countsDownThenFinishes() {
        val seconds = mutableListOf<Int>()
        var finished = 0
        val timer = CountDownTimer(3000L).apply {
            // Rounds up to whole seconds: 2999 ms gives 3, 1999 gives 2 and 999 gives 1, so ticks
            // that land a little early still read 3, 2, 1.
            setOnProgressEvent { _, msLeft -> seconds.add(((msLeft + 999) / 1000).toInt()) }
            setOnFinishedEvent { finished++ }
        }
        timer.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertEquals(listOf(3, 2, 1), seconds)
        assertEquals(1, finished)
    }

    @Test
    fun cancelStopsEvents() {
        var events = 0
        val timer = CountDownTimer(3000L).apply {
            setOnProgressEvent { _, _ -> events++ }
            setOnFinishedEvent { events++ }
        }
        timer.start()
        // idle() runs only what is due at the current time; one event runs before cancel, and the
        // count stays 1 after 5 s more.
        shadowOf(Looper.getMainLooper()).idle()
        timer.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertEquals(1, events)
    }
}
