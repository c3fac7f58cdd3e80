package com.garnevan.nt.core.plugin.classin

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.garnevan.nt.R
import com.garnevan.nt.core.app.MyApplication
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.utils.app.isSoftwareInstalled
import com.telvilia.utils.view.showToastMessage

/**
 * 启动CLASSIN APP插件
 */
object ClassinPlugin {

    const val ClassinEntryUrl = "https://www.eeo.cn/client/invoke/index.html"
    private const val ClassinAppPackageName = "cn.eeo.classin"
    private const val ClassinAppLaunchName = "cn.eeo.classin.ui.module.main.LogoSplashActivity"

    /**
     * CLASSIN APP是否已安装
     */
    fun isInstalled(): Boolean {
        return isSoftwareInstalled(MyApplication.instance, ClassinAppPackageName)
    }

    /**
     * 是否为CLASSIN上课网址
     */
    fun isClassinWebUrl(url: String?): Boolean {
        return url?.startsWith("https://www.eeo.cn") ?: false
    }

    /**
     * 是否为CLASSIN APP 打开协议
     */
    fun isClassinUrl(url: String?): Boolean {
        return url?.startsWith("classin://") ?: false
    }

    /**
     * 验证CLASSIN APP是否存在
     */
    private fun validClassinAppIsInstalled(ctx: Context): Boolean {
        return if (!isInstalled()) {
            ctx.showToastMessage(R.string.app_not_install_classin)
            false
        } else true
    }

    /**
     * 打开CLASSIN APP
     */
    fun startClassinAppWithoutArguments(ctx: Context) {
        if (!validClassinAppIsInstalled(ctx)) return
        val intent = Intent().apply {
            // NEW_TASK is required by Android when ctx is not an Activity, because the target
            // activity then has no task to join.
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            component = ComponentName(ClassinAppPackageName, ClassinAppLaunchName)
        }
        ctx.startActivity(intent)
    }

    /**
     * 打开CLASSIN APP
     */
    fun startClassinNativeApp(ctx: Context, url: String?) {
        if (!validClassinAppIsInstalled(ctx)) return
        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * 根据情况打开CLASSIN APP
     */
    fun startClassinApp(ctx: Context, url: String?) {
        val newUrl = if (!isInstalled()) {
            "$ClassinEntryUrl?${url?.split("?")?.last()}"
        } else {
            url
        }
        if (isClassinUrl(newUrl)) {
            startClassinNativeApp(ctx, newUrl)
        } else if (newUrl != null && Regex("http[s]?://.*").matches(newUrl)) {
            // This branch casts ctx to Activity, so callers reaching it must pass an Activity.
            AppRouter.startWebBrowserActivity(
                ctx as Activity,
                "使用ClassIn APP上课",
                content = newUrl
            )
        } else {
            startClassinAppWithoutArguments(ctx)
        }
    }
}
