package com.garnevan.nt.ui.common

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import apiserver.ApiServer
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.R
import com.garnevan.nt.core.plugin.tencent.wechat.WechatPlugin
import com.garnevan.nt.ui.startup.LauncherActivity
import com.garnevan.nt.utils.io.FileCacheUtils
import com.tencent.connect.share.QQShare
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.tauth.Tencent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Sharing the app to WeChat, QQ, QZone and Weibo from the share sheet. */
@RunWith(RobolectricTestRunner::class)
class UserShareActivityTest {
    @Before
    fun setUp() {
        AppTestSupport.startServer()
        assertTrue(AppTestSupport.signIn())
        // the app's start, where the Weibo SDK is registered
        Robolectric.buildActivity(LauncherActivity::class.java).create()
        // a fresh process: the WeChat plugin (made once per process) looks for WeChat again
        WechatPlugin::class.java.getDeclaredField("wechatPlugin").apply { isAccessible = true }.set(null, null)
    }

    /** The share sheet for the app, as the Mine tab opens it; its picture comes from the server stand-in here. */
    private fun openShareSheet(): UserShareActivity {
        UserShareActivity.shareApp(Robolectric.buildActivity(Activity::class.java).setup().get())
        val sheet = AppTestSupport.nextStarted()!!
        assertEquals("https://images.example/share_logo.png", sheet.getStringExtra("imgUrl"))
        sheet.putExtra("imgUrl", ApiServer.ensureStarted().apiBaseUrl() + "files/img/share_logo.png")
        return AppTestSupport.start(sheet)
    }

    private fun install(pkg: String) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg })
        val launcher = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** The next screen started in [pkg]; others are passed over (the launcher asks for permissions through AndPermission's bridge). */
    private fun startedIn(pkg: String): Intent? {
        var found: Intent? = null
        AppTestSupport.idleUntil {
            found = found ?: generateSequence { AppTestSupport.nextStarted() }.firstOrNull { (it.component?.packageName ?: it.`package`) == pkg }
            found != null
        }
        return found
    }

    private fun Activity.startedForResultIn(pkg: String): Intent =
        generateSequence { shadowOf(this).nextStartedActivityForResult?.intent }.first { it.component?.packageName == pkg }

    @Test
    fun sharesGoToTheInstalledApps() {
        listOf("com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo").forEach(::install)
        val sheet = openShareSheet()
        for ((button, scene) in listOf(R.id.btnShareToWxFriends to 0, R.id.btnShareToWxZone to 1)) {
            AppTestSupport.tap(sheet.findViewById(button))
            val req = SendMessageToWX.Req(startedIn("com.tencent.mm")!!.extras)
            assertEquals(scene, req.scene)
            assertEquals("http://203.0.113.10:3001/download", (req.message.mediaObject as WXWebpageObject).webpageUrl)
            assertTrue(req.message.thumbData.isNotEmpty())
        }
        // the picture was downloaded into the image cache
        assertEquals(1, File(FileCacheUtils.imageCacheDirPath).list()?.size)
        AppTestSupport.tap(sheet.findViewById(R.id.btnShareToQFriends))
        val qq = sheet.startedForResultIn("com.tencent.mobileqq")
        assertEquals("一起来学英语", qq.getStringExtra(QQShare.SHARE_TO_QQ_TITLE))
        // QQ's answers come back to the share sheet and reach the share's listener
        shadowOf(sheet).receiveResult(qq, Activity.RESULT_OK, Intent().putExtra(Tencent.KEY_RESPONSE, "{\"ret\":0}"))
        assertEquals("调用QQ分享成功", AppTestSupport.lastToast())
        AppTestSupport.tap(sheet.findViewById(R.id.btnShareToQZone))
        val qzone = sheet.startedForResultIn("com.tencent.mobileqq") // QZone is shared through QQ as well
        shadowOf(sheet).receiveResult(qzone, Activity.RESULT_CANCELED, null)
        assertEquals("您取消了分享", AppTestSupport.lastToast())
        AppTestSupport.tap(sheet.findViewById(R.id.btnShareToSina))
        val weibo = startedIn("com.sina.weibo")!!
        assertEquals("com.sina.weibo" to "一起来学英语 http://203.0.113.10:3001/download", weibo.`package` to weibo.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun missingAppsShowTheirMessages() {
        val sheet = openShareSheet()
        AppTestSupport.tap(sheet.findViewById(R.id.btnShareToWxFriends))
        assertEquals("未安装微信", AppTestSupport.lastToast())
        AppTestSupport.tap(sheet.findViewById(R.id.btnShareToQFriends))
        assertEquals("调用QQ分享失败，错误：QQ is not installed", AppTestSupport.lastToast())
        AppTestSupport.tap(sheet.findViewById(R.id.btnShareToSina))
        assertEquals("未安装微博", AppTestSupport.lastToast())
    }
}
