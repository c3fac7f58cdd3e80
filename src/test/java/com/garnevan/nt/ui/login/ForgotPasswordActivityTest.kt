package com.garnevan.nt.ui.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import apiserver.ApiServer
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.AppTestSupport.idleFor
import com.garnevan.nt.AppTestSupport.idleUntil
import com.garnevan.nt.AppTestSupport.toast
import com.garnevan.nt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A forgotten password: SMS code, then a new password that the next login takes. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {
    private val phone = "13900000002"

    @Before
    fun setUp() {
        AppTestSupport.startServer()
        AppTestSupport.clearDevice()
        idleFor(1200) // the app drops taps closer than 1.2 s to the last one, counting from boot
    }

    private fun openForgotPassword(): ForgotPasswordActivity {
        val login = AppTestSupport.start<LoginActivity>(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
        login.findViewById<View>(R.id.btnForgotPassword).performClick()
        return AppTestSupport.startNext<ForgotPasswordActivity>().apply {
            findViewById<EditText>(R.id.etAccount).setText(phone)
            findViewById<View>(R.id.btnSendCode).performClick()
            idleUntil { toast() == "短信验证码已发送，请注意查收" }
            findViewById<EditText>(R.id.etPassword).setText("newpass1")
            findViewById<EditText>(R.id.etPasswordAgain).setText("newpass1")
        }
    }

    @Test
    fun newPasswordWithSmsCode() {
        val screen = openForgotPassword()
        screen.findViewById<EditText>(R.id.etVCode).setText(ApiServer.lastSmsCode(phone))
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        idleUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertTrue(AppTestSupport.signIn(phone, "newpass1"))
    }

    @Test
    fun missingSmsCodeIsRefused() {
        val screen = openForgotPassword()
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("请输入短信验证码", toast())
    }
}
