package com.garnevan.nt.ui.startup

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.AppTestSupport.idleFor
import com.garnevan.nt.AppTestSupport.idleUntil
import com.garnevan.nt.AppTestSupport.nextStarted
import com.garnevan.nt.AppTestSupport.startNext
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.UserPrivacyPolicyDialog
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.ui.login.LoginActivity
import com.garnevan.nt.ui.main.MainActivity
import com.yanzhenjie.permission.bridge.BridgeActivity
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app's first start, from the launcher to a login that reaches the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    @Before
    fun setUp() {
        AppTestSupport.startServer()
        AppTestSupport.clearDevice()
    }

    @Test
    fun firstStartToMainScreen() {
        // 1. a first start shows the privacy policy
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is UserPrivacyPolicyDialog && dialog.isShowing)

        // 2. agreeing asks for the permissions (AndPermission's bridge service opens its activity)
        dialog.findViewById<View>(R.id.btnAgree).performClick()
        val bridge = AppTestSupport.start<Activity>(AppTestSupport.awaitStarted()!!)
        assertTrue(bridge is BridgeActivity)
        val request = shadowOf(bridge).lastRequestedPermission
        assertTrue(android.Manifest.permission.WRITE_EXTERNAL_STORAGE in request.requestedPermissions)
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted()?.action) // Android's dialog

        // 3. the user grants them; 3 s later the guide shows its three pages
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        bridge.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size))
        idleUntil { AppTestSupport.toast() != null }
        idleFor(3000)
        val guide = startNext<GuideActivity>()
        val banner = guide.findViewById<Banner<*, *>>(R.id.banner)
        assertEquals(3, banner.realCount)

        // 4. the last page's button opens login
        banner.setCurrentItem(3, false)
        idleFor(100)
        guide.findViewById<View>(R.id.btnEnter).performClick()
        val login = startNext<LoginActivity>()

        // a password login from there reaches the main screen
        login.findViewById<EditText>(R.id.etAccount).setText("13900000001")
        login.findViewById<EditText>(R.id.etPassword).setText("123456")
        login.findViewById<View>(R.id.btnLogin).performClick()
        assertEquals(MainActivity::class.java.name, AppTestSupport.awaitStarted()?.component?.className)
        assertEquals("Tom", UserAuthData.profileInfo?.nameEn)
        assertTrue(!UserAuthData.userToken.isNullOrEmpty())
    }
}
