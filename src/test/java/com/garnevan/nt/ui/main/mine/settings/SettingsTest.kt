/*
 * Robolectric tests of the settings hub and the screens it opens, each run signed in. open()
 * starts an activity from a bare intent through AppTestSupport.start. Tests then tap views, read
 * the last toast or the next started intent, and reopen screens to check that a change was saved.
 * The cache test first resets FileCacheUtils' static instance through reflection, so the folders
 * it reads belong to this run.
 */
package com.garnevan.nt.ui.main.mine.settings

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.R
import com.garnevan.nt.core.widget.GeneralListItemView
import com.garnevan.nt.ui.common.WebBrowserActivity
import com.garnevan.nt.utils.config.AppConfigUtils
import com.garnevan.nt.utils.io.FileCacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The settings screens reached from the Mine tab. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun setUp() {
        AppTestSupport.startServer()
        assertTrue(AppTestSupport.signIn())
    }

    private inline fun <reified T : android.app.Activity> open(): T =
        AppTestSupport.start(Intent(RuntimeEnvironment.getApplication(), T::class.java))

    @Test
    fun hubRowsOpenTheirScreens() {
        val hub = open<AppSettingsActivity>()
        // Each hub row id paired with the activity its tap must start; the user-agreement row
        // opens the in-app browser with the page URL as ARG_CONTENT.
        val opens = mapOf(R.id.btnSetNotification to NotificationSettingsActivity::class.java,
                R.id.btnChangePassword to ChangePasswordActivity::class.java,
                R.id.btnAboutUs to AboutUsActivity::class.java,
                R.id.btnUserAgreement to WebBrowserActivity::class.java)
        for ((row, screen) in opens) {
            AppTestSupport.tap(hub.findViewById(row))
            val next = AppTestSupport.nextStarted()
            // A row that starts nothing gives a null class name here and fails the check.
            assertEquals(screen.name, next?.component?.className)
            if (row == R.id.btnUserAgreement) {
                assertEquals("http://203.0.113.10:3001/userAgreement", next?.getStringExtra(WebBrowserActivity.ARG_CONTENT))
            }
        }
        // The version label shows the app's version name with a leading v.
        assertEquals("v1.0.3", hub.findViewById<TextView>(R.id.txtAppVersion).text.toString())
    }

    @Test
    fun cacheIsClearedOnlyAboveOneMegabyte() {
        // a fresh process: the cache helper (made once per process) takes this run's folders
        FileCacheUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // A 1,500,000-byte file puts the cache above the one-megabyte threshold the test name
        // states; the parent folder is created first because writeBytes does not create it.
        val cached = File(FileCacheUtils.imageCacheDirPath, "big.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1_500_000)) }
        var hub = open<AppSettingsActivity>()
        val row = { hub.findViewById<GeneralListItemView>(R.id.btnClearCache) }
        assertTrue(AppTestSupport.idleUntil { row().subTitle == "1.50MB" })
        AppTestSupport.tap(row())
        // Clearing asks for confirmation in a dialog; only its OK button goes on to delete.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk))
        assertTrue(AppTestSupport.idleUntil { AppTestSupport.lastToast() == "清理完成！" })
        // The toast means clean-up finished, and the file itself must be gone.
        assertFalse(cached.exists())

        hub = open()
        // Reopening recomputes the size: with the file gone the row says there is nothing to
        // clean, and a tap only shows a toast that no cleaning is needed.
        assertTrue(AppTestSupport.idleUntil { row().subTitle == "暂无需清理" })
        AppTestSupport.tap(row())
        assertEquals("暂时无需清理缓存！", AppTestSupport.lastToast())
    }

    @Test
    fun notificationSwitchesAreSaved() {
        var screen = open<NotificationSettingsActivity>()
        val gotoClass = { screen.findViewById<SwitchCompat>(R.id.scGotoClass) }
        // The starting state is read rather than assumed, so the test holds for either default of
        // the preference.
        val was = gotoClass().isChecked
        gotoClass().performClick()
        screen.finish()
        screen = open()
        // Finishing and reopening shows the value is read back from saved settings, and
        // AppConfigUtils must agree with the switch.
        assertEquals(!was, gotoClass().isChecked)
        assertEquals(!was, AppConfigUtils.getInstance().isGotoClassAlertNotificationEnabled())
    }

    @Test
    fun passwordIsChanged() {
        val screen = open<ChangePasswordActivity>()
        screen.findViewById<EditText>(R.id.etOriginPassword).setText("123456")
        screen.findViewById<EditText>(R.id.etNewPassword).setText("newpass1")
        screen.findViewById<EditText>(R.id.etPasswordAgain).setText("newpass2")
        AppTestSupport.tap(screen.findViewById(R.id.btnSubmit))
        // Different new and repeated passwords are refused with a toast saying the two entries do
        // not match.
        assertEquals("请两次输入的新密码字符数不一样", AppTestSupport.lastToast())
        screen.findViewById<EditText>(R.id.etPasswordAgain).setText("newpass1")
        AppTestSupport.tap(screen.findViewById(R.id.btnSubmit))
        assertTrue(AppTestSupport.idleUntil { screen.isFinishing })
        // Signing in with the new password shows the server stored it, not just that the screen
        // closed.
        assertTrue(AppTestSupport.signIn("13900000001", "newpass1"))
    }

    @Test
    fun aboutUsDialsTheContactRow() {
        val screen = open<AboutUsActivity>()
        AppTestSupport.tap(screen.findViewById<View>(R.id.gliContact))
        val dial = AppTestSupport.nextStarted()!!
        // The contact row opens the dialer with a tel: URI rather than placing a call.
        assertEquals(Intent.ACTION_DIAL to "tel:4000000000", dial.action to dial.dataString)
    }
}
