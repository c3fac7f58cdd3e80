package com.garnevan.nt.ui.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import apiserver.ApiServer
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.AppTestSupport.idleFor
import com.garnevan.nt.AppTestSupport.idleUntil
import com.garnevan.nt.AppTestSupport.toast
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.common.AlertMessageDialog
import com.garnevan.nt.data.app.UserAuthData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Registering from the login screen: SMS code with its countdown, the form's checks, a taken number. */
@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    private val phone = "13911112222"

    @Before
    fun setUp() {
        AppTestSupport.startServer()
        AppTestSupport.clearDevice()
        idleFor(1200) // the app drops taps closer than 1.2 s to the last one, counting from boot
    }

    private fun openRegister(): RegisterActivity {
        val login = AppTestSupport.start<LoginActivity>(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
        login.findViewById<View>(R.id.btnRegister).performClick()
        return AppTestSupport.startNext()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun RegisterActivity.sendCode(phone: String): String {
        type(R.id.etAccount, phone)
        findViewById<View>(R.id.btnSendCode).performClick()
        idleUntil { toast() == "短信验证码已发送，请注意查收" }
        return ApiServer.lastSmsCode(phone)!!
    }

    private fun RegisterActivity.submit(code: String, password: String, again: String = password) {
        type(R.id.etVCode, code)
        type(R.id.etPassword, password)
        type(R.id.etPasswordAgain, again)
        findViewById<CheckBox>(R.id.cbRule).isChecked = true
        idleFor(1200)
        findViewById<View>(R.id.btnSubmit).performClick()
    }

    @Test
    fun registerWithSmsCodeThenLogsIn() {
        val register = openRegister()
        val code = register.sendCode(phone)
        val btnSendCode = register.findViewById<TextView>(R.id.btnSendCode)
        idleFor(0)
        assertEquals("重新发送(60s)", btnSendCode.text.toString())
        assertFalse(btnSendCode.isEnabled)
        idleFor(60_000)
        assertEquals("重新发送", btnSendCode.text.toString())
        assertTrue(btnSendCode.isEnabled)

        register.submit(code, "secret12")
        assertEquals(UserProfileGatherActivity::class.java.name, AppTestSupport.awaitStarted()?.component?.className)
        assertEquals(phone, UserAuthData.profileInfo?.phoneNum)
    }

    @Test
    fun registeredNumberShowsItsDialog() {
        val register = openRegister()
        register.submit(register.sendCode("13900000001"), "secret12")
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertMessageDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertMessageDialog
        assertEquals("你的手机号已注册，请立即登录！", dialog.message)
        dialog.findViewById<View>(R.id.btnOk).performClick() // 去登录
        assertTrue(register.isFinishing)
    }

    @Test
    fun mismatchedPasswordsAndWrongCodeAreRefused() {
        val register = openRegister()
        val code = register.sendCode(phone)
        register.submit(code, "secret12", "secret13")
        assertEquals("两次输入的密码不一致，请重新输入", toast())
        register.submit("000000".takeIf { it != code } ?: "111111", "secret12")
        idleUntil { toast() == "验证码错误" }
        assertEquals("验证码错误", toast())
        assertFalse(register.isFinishing)
    }
}
