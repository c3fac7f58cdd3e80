package com.garnevan.nt.ui.main

import android.content.Intent
import android.view.View
import apiserver.ApiServer
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.AppTestSupport.idleUntil
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.common.AlertMessageDialog
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.ui.login.LoginActivity
import com.garnevan.nt.ui.main.mine.settings.AppSettingsActivity
import com.garnevan.nt.utils.config.AppConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Leaving a session: logout from the settings, and a session the server no longer knows (HTTP 401). */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @Before
    fun setUp() {
        AppTestSupport.startServer()
        AppTestSupport.clearDevice()
        assertTrue(AppTestSupport.signIn())
        AppTestSupport.idleFor(1200) // the app drops taps closer than 1.2 s to the last one, counting from boot
    }

    private fun startMain(): MainActivity =
        AppTestSupport.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))

    /** Runs the looper until the app starts [type] (the main screen also opens its upgrade notice); its intent. */
    private fun awaitStarted(type: Class<*>): Intent? {
        var found: Intent? = null
        idleUntil {
            found = found ?: generateSequence { AppTestSupport.nextStarted() }.firstOrNull { it.component?.className == type.name }
            found != null
        }
        return found
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertMessageDialog

    @Test
    fun logoutFromSettings() {
        val main = startMain()
        main.findViewById<View>(R.id.tabMine).performClick()
        main.findViewById<View>(R.id.btnAppSettings).performClick()
        val settings = AppTestSupport.start<AppSettingsActivity>(awaitStarted(AppSettingsActivity::class.java)!!)
        settings.findViewById<View>(R.id.btnLogout).performClick()
        latestDialog().findViewById<View>(R.id.btnOk).performClick() // 退出
        assertTrue(settings.isFinishing)
        assertNull(UserAuthData.userToken)
        assertFalse(AppConfigUtils.instance.isUserAutoLogin())

        shadowOf(main).receiveResult(Intent(main, AppSettingsActivity::class.java), shadowOf(settings).resultCode, null)
        val login = awaitStarted(LoginActivity::class.java)
        assertTrue(login!!.getBooleanExtra("isNeedGotoMainActivity", false))
    }

    @Test
    fun expiredSessionAsksToLogInAgainOrExit() {
        ApiServer.reset() // the server forgets the session: the home tab's next call gets HTTP 401
        startMain()
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertMessageDialog)?.isShowing == true }
        val first = latestDialog()
        assertEquals("您的账号登录已失效，请重新登录", first.message)
        first.findViewById<View>(R.id.btnOk).performClick() // 重新登录
        assertNotNull(awaitStarted(LoginActivity::class.java))

        val again = startMain()
        idleUntil { ShadowDialog.getLatestDialog() !== first && ShadowDialog.getLatestDialog()?.isShowing == true }
        latestDialog().findViewById<View>(R.id.btnCancel).performClick() // 退出应用
        assertTrue(again.isFinishing)
    }
}
