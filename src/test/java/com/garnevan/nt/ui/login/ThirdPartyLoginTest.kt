/*
 * Tests the WeChat and QQ login paths and mobile binding against the local server. For WeChat, the
 * test builds the SDK's auth response, sends it through the SDK's own channel, and starts
 * WXEntryActivity with a token extra. For QQ, it makes QQ look installed, sets the answer
 * UnionInfo gives, and hands the server's sign-in result back as the activity result. Both paths
 * must end on Login3rdInitActivity with a union id, where a phone and password are then bound. The
 * After hook clears UnionInfo.answer, since it is static state that would otherwise carry into
 * later tests.
 */
package com.garnevan.nt.ui.login

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import apiserver.ApiServer
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.AppTestSupport.awaitStarted
import com.garnevan.nt.AppTestSupport.idleUntil
import com.garnevan.nt.AppTestSupport.lastToast
import com.garnevan.nt.AppTestSupport.tap
import com.garnevan.nt.R
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.utils.route.AppRouter
import com.garnevan.nt.wxapi.WXEntryActivity
import com.tencent.connect.UnionInfo
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.tauth.Tencent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Third-party accounts: WeChat and QQ sign-in (the test answers as the other app would), the account
 * setup that binds a phone and sets a password, and binding a mobile number.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppTestSupport.startServer()
        AppTestSupport.clearDevice()
    }

    @After
    fun forgetQqServerAnswer() {
        UnionInfo.answer = null
    }

    private fun openLogin(): LoginActivity = AppTestSupport.start(Intent(app, LoginActivity::class.java))

    /** The setup screen the login opens for a new third-party account, with its union id. */
    private fun awaitSetup(): Login3rdInitActivity {
        val intent = awaitStarted()!!
        assertEquals(Login3rdInitActivity::class.java.name, intent.component?.className)
        // A missing or empty union id fails here, before the setup screen is started.
        assertTrue(!intent.getStringExtra("unionId").isNullOrEmpty())
        return AppTestSupport.start(intent)
    }

    private fun Activity.sendCode(phone: String): String {
        findViewById<EditText>(R.id.etAccount).setText(phone)
        tap(findViewById(R.id.btnSendCode))
        // Waits until the server has recorded a code for the number; this works for any activity
        // with these view ids.
        idleUntil { ApiServer.lastSmsCode(phone) != null }
        return ApiServer.lastSmsCode(phone)!!
    }

    private fun Login3rdInitActivity.submit(code: String, password: String, again: String) {
        findViewById<EditText>(R.id.etVCode).setText(code)
        findViewById<EditText>(R.id.etPassword).setText(password)
        findViewById<EditText>(R.id.etPasswordAgain).setText(again)
        findViewById<CheckBox>(R.id.cbRule).isChecked = true
        tap(findViewById(R.id.btnSubmit))
    }

    @Test
    fun wechatLoginThenAccountSetup() {
        val login = openLogin()
        // WeChat answers the login request in its SDK's message format, to WXEntryActivity
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-1"; state = "1" }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXEntryActivity::class.java.name
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        // The SDK send only queued an intent; the test starts it as WXEntryActivity, adding the
        // token extra.
        AppTestSupport.start<WXEntryActivity>(AppTestSupport.nextStarted()!!.putExtra("wx_token_key", "com.tencent.mm.openapi.token"))
        val setup = awaitSetup()
        assertEquals("wx_wx-code-1", UserAuthData.profileInfo?.name)
        assertTrue(!UserAuthData.userToken.isNullOrEmpty())

        // bind a phone and set a password; the login then asks for the first login's profile
        val phone = "13911115555"
        // The first submit uses mismatched passwords to hit the local check; the second reuses the
        // same issued code.
        setup.submit(setup.sendCode(phone), "secret12", "secret13")
        assertEquals("两次输入的密码不一致，请重新输入", lastToast())
        setup.submit(ApiServer.lastSmsCode(phone)!!, "secret12", "secret12")
        idleUntil { setup.isFinishing }
        // Robolectric does not pass results between activities by itself, so the setup's result
        // code is handed to the login screen by hand, which then moves on.
        shadowOf(login).receiveResult(Intent(login, Login3rdInitActivity::class.java), shadowOf(setup).resultCode, null)
        assertEquals(UserProfileGatherActivity::class.java.name, awaitStarted()?.component?.className)
        // Signing in with the new number and password shows the binding reached the server.
        assertTrue(AppTestSupport.signIn(phone, "secret12"))
    }

    @Test
    fun qqLogin() {
        // QQ is installed; it signs the user in and QQ's server gives the union id
        val qq = ComponentName(Tencent.QQ_PACKAGE, "${Tencent.QQ_PACKAGE}.Splash")
        // The package, its launcher activity and the MAIN/LAUNCHER filter make QQ look installed
        // and launchable.
        shadowOf(app.packageManager).run {
            installPackage(PackageInfo().apply { packageName = Tencent.QQ_PACKAGE })
            addActivityIfNotPresent(qq)
            addIntentFilterForActivity(qq, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        // UnionInfo gives this back as the union id answer, so no network is used for it.
        UnionInfo.answer = """{"unionid":"UID-qq-1"}"""
        val login = openLogin()
        tap(login.findViewById(R.id.btnQQLogin))
        val toQq = AppTestSupport.nextStarted()!!
        assertEquals(Tencent.QQ_PACKAGE, toQq.component?.packageName)
        // The local server's sign-in result, with ret set to 0, is returned as QQ's response in
        // the result intent.
        val answer = JSONObject(ApiServer.qqSignIn("qq-code-1") as Map<*, *>).put("ret", 0)
        shadowOf(login).receiveResult(toQq, Activity.RESULT_OK, Intent().putExtra(Tencent.KEY_RESPONSE, answer.toString()))
        awaitSetup()
        // The name is qq_ followed by the code, just as the WeChat name is wx_ followed by its
        // code.
        assertEquals("qq_qq-code-1", UserAuthData.profileInfo?.name)
    }

    @Test
    fun bindMobileNumber() {
        assertTrue(AppTestSupport.signIn())
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppRouter.startBindMobileActivity(caller)
        val bind = AppTestSupport.startNext<BindMobileActivity>()
        // A seven-digit number fails the number check.
        bind.findViewById<EditText>(R.id.etAccount).setText("1391111")
        tap(bind.findViewById(R.id.btnBind))
        assertEquals("请输入正确的手机号", lastToast())

        val phone = "13911116666"
        bind.findViewById<EditText>(R.id.etVCode).setText(bind.sendCode(phone))
        tap(bind.findViewById(R.id.btnBind))
        idleUntil { bind.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(bind).resultCode)
        assertEquals(1, UserAuthData.profileInfo?.bindPhone)
        // After binding, the number can sign in, here with the password 123456.
        assertTrue(AppTestSupport.signIn(phone, "123456"))
    }
}
