package com.garnevan.nt.ui.login

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.GridView
import apiserver.ApiServer
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.AppTestSupport.awaitStarted
import com.garnevan.nt.AppTestSupport.idleFor
import com.garnevan.nt.AppTestSupport.idleUntil
import com.garnevan.nt.AppTestSupport.toast
import com.garnevan.nt.R
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.ui.main.MainActivity
import com.garnevan.nt.ui.startup.LauncherActivity
import com.garnevan.nt.umodel.login.RegisterViewModel
import com.garnevan.nt.utils.config.AppConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Password login: auto-login with the saved account, a first login's profile, the form's checks. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Before
    fun setUp() {
        AppTestSupport.startServer()
        AppTestSupport.clearDevice()
        idleFor(1200) // the app drops taps closer than 1.2 s to the last one, counting from boot
    }

    private fun openLogin(): LoginActivity =
        AppTestSupport.start(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))

    private fun LoginActivity.logIn(phone: String, password: String) {
        findViewById<EditText>(R.id.etAccount).setText(phone)
        findViewById<EditText>(R.id.etPassword).setText(password)
        idleFor(1200)
        findViewById<View>(R.id.btnLogin).performClick()
    }

    @Test
    fun autoLoginWithSavedAccount() {
        assertTrue(AppTestSupport.signIn()) // an earlier run signed in and kept the account
        AppConfigUtils.instance.setShownPrivacyPolicy(true)
        AppConfigUtils.instance.setAppFirstRunning(false)
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        UserAuthData.authGranted = false

        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        idleFor(3000)
        AppTestSupport.start<LoginActivity>(awaitStarted()!!)
        assertEquals(MainActivity::class.java.name, awaitStarted()?.component?.className)
        assertEquals("13900000001", UserAuthData.profileInfo?.phoneNum)
    }

    @Test
    fun firstLoginAsksAgeAndTypeThenMain() {
        val phone = "13911113333"
        RegisterViewModel().apply { // the number was registered, never logged in with
            var sent = false
            sendSmsCode(phone, {}, {}, {}) { _, _, _ -> sent = true }
            idleUntil { sent }
            userAccount.set(phone)
            verifyCode.set(ApiServer.lastSmsCode(phone))
            password.set("secret12")
            var registered = false
            register(onFailed = {}) { _, _, _ -> registered = true }
            idleUntil { registered }
        }
        openLogin().logIn(phone, "secret12")
        val gather = AppTestSupport.start<UserProfileGatherActivity>(awaitStarted()!!)

        gather.findViewById<View>(R.id.btnSignContent).performClick()
        assertEquals("请输入你的年龄", toast())
        gather.findViewById<EditText>(R.id.etAge).setText("9")
        gather.findViewById<GridView>(R.id.gvAgeGroups).run { performItemClick(getChildAt(1), 1, 1) }
        idleFor(1200)
        gather.findViewById<View>(R.id.btnSignContent).performClick()
        assertEquals(MainActivity::class.java.name, awaitStarted()?.component?.className)
        val saved = URL("http://127.0.0.1:8088/garnevan/admin/admin_user_rest/app/getCurUserByToken").openConnection()
            .apply { setRequestProperty("my_Authorization", UserAuthData.userToken) }.getInputStream().reader().readText()
        assertTrue(saved, saved.contains("\"age\":9") && saved.contains("\"tag\":\"2\""))
    }

    @Test
    fun emptyOrBadNumberIsRefused() {
        val login = openLogin()
        login.logIn("", "123456")
        assertEquals("请输入手机号", toast())
        login.logIn("1390000", "123456")
        assertEquals("请输入正确的手机号", toast())
    }
}
