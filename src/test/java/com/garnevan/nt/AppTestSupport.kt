package com.garnevan.nt

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import apiserver.ApiServer
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.umodel.login.LoginViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * What the job tests share: the server stand-in on this machine, a signed-in student, and the host's
 * part (running the main looper while server calls run, starting the activities the app asks for).
 */
object AppTestSupport {

    /** Starts the server stand-in once, points the app at it and gives it its seed state again. */
    fun startServer() {
        System.setProperty("garnevan.server.host", "127.0.0.1")
        ApiServer.ensureStarted()
        ApiServer.reset()
    }

    /** Runs the main looper until [done] holds, or 10 s pass; server calls answer on other threads. */
    fun idleUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)) // a pending layout holds posts until the next frame
            Thread.sleep(5)
        }
        return done()
    }

    /** Lets [millis] of the app's time pass on the main looper. */
    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Taps [view] as a user would, past the app's 1.2 s double-tap guard, and runs what the tap posted. */
    fun tap(view: android.view.View) {
        idleFor(1300)
        view.performClick()
        idleFor(0)
    }

    /** The text of the last toast: the app's own toast view, or a plain Toast's text. */
    @Suppress("DEPRECATION")
    fun latestToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.txtMessage)?.text?.toString()
        ?: ShadowToast.getTextOfLatestToast()?.toString()

    /** Signs a student in through the login view model, as LoginActivity does. */
    fun signIn(phone: String = "13900000001", password: String = "123456"): Boolean {
        var finished = false
        LoginViewModel().apply {
            accountName.set(phone)
            this.password.set(password)
            loginAndGetProfileInfo({}, {}, { finished = true }) { finished = true }
        }
        idleUntil { finished }
        return UserAuthData.profileInfo != null
    }

    /** The next activity the app asked Android to start, or null. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Starts an activity as Android would: created, started, resumed and shown. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** Starts the next activity the app asked for. */
    fun <T : Activity> startNext(): T = start(nextStarted() ?: error("the app started no activity"))
}
