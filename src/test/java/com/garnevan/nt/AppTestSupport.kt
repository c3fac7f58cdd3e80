package com.garnevan.nt

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.TextView
import apiserver.ApiServer
import com.garnevan.nt.core.plugin.tencent.wechat.WechatPlugin
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.utils.config.AppConfigUtils
import io.objectbox.Box
import org.greenrobot.eventbus.EventBus
import com.garnevan.nt.umodel.login.LoginViewModel
import com.garnevan.nt.umodel.main.mine.set_meal.CourseSetMealDetailViewModel
import androidx.core.os.bundleOf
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

    /**
     * A device the app never ran on: no saved settings (AppConfigUtils keeps the store of the first
     * test in this JVM, so its rows are removed), nobody signed in, and a new event bus (the screens
     * of earlier tests are never destroyed, so they would still receive events).
     */
    fun clearDevice() {
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        val store = AppConfigUtils::class.java.getDeclaredField("appConfigBox\$delegate")
            .apply { isAccessible = true }.get(AppConfigUtils.instance) as Lazy<*>
        (store.value as Box<*>).removeAll()
        UserAuthData.authGranted = false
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

    /** Class hours as a student gets them: an order made through the app's view model, paid by the test. */
    fun buyHours(packId: Long = 1) {
        var orderNo: String? = null
        CourseSetMealDetailViewModel().apply { setMealId = packId }
            .submitBuyCourseSetMealInfo({}, {}, {}) { _, _, d -> orderNo = d?.orderNo }
        idleUntil { orderNo != null }
        ApiServer.markOrderPaid(orderNo!!)
    }

    /** The next activity the app asked Android to start, or null. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Runs the main looper until the app asks Android to start an activity; that activity's intent, or null. */
    fun awaitStarted(): Intent? {
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return nextStarted()
    }

    /** Starts an activity as Android would: created, started, resumed and shown. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** Starts the next activity the app asked for. */
    fun <T : Activity> startNext(): T = start(nextStarted() ?: error("the app started no activity"))

    /** The text of the latest toast: a plain one, or the app's own toast view (telvilia's showToastMessage). */
    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.telvilia.R.id.txtMessage)?.text?.toString()

    /**
     * Puts WeChat on the device (its manifest names the activity that takes pay requests) and drops
     * WechatPlugin's instance, which keeps "installed" for its lifetime, as a new start of the app would.
     */
    fun installWechat() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = bundleOf("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME" to "com.tencent.mm.pay.PayEntryActivity")
            }
        })
        WechatPlugin::class.java.getDeclaredField("wechatPlugin").apply { isAccessible = true }.set(null, null)
    }
}
