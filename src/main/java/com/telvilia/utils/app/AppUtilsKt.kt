/*
 * Android helpers that read resources and display metrics, look up processes and packages, and
 * start system screens through intents. Each helper stands alone, and each ctx-parameter form only
 * calls its Context extension.
 */
package com.telvilia.utils.app

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Process
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File

/**
 * 应用级工具方法：资源、屏幕尺寸、进程、安装与外部跳转。
 * Several helpers are called both as `f(ctx, …)` and as `ctx.f(…)`; the plain forms carry a JvmName.
 */
fun Context.getColorById(colorId: Int): Int = ContextCompat.getColor(this, colorId)

/**
 * An extension on Context compiles to a static method whose first parameter is the Context, so
 * this plain form would clash with it on the JVM without its own JvmName.
 */
@JvmName("getColorByIdOf")
fun getColorById(ctx: Context, colorId: Int): Int = ctx.getColorById(colorId)

fun Context.getDrawableById(drawableId: Int): Drawable = ContextCompat.getDrawable(this, drawableId)!!

@JvmName("getDrawableByIdOf")
fun getDrawableById(ctx: Context, drawableId: Int): Drawable = ctx.getDrawableById(drawableId)

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

@JvmName("getScreenWidthOf")
fun getScreenWidth(ctx: Context): Int = ctx.getScreenWidth()

fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

@JvmName("getScreenHeightOf")
fun getScreenHeight(ctx: Context): Int = ctx.getScreenHeight()

val Context.screenHeight: Int
    /**
     * The getter would compile to getScreenHeight(Context), the same JVM signature as the
     * extension function, so it gets a name of its own.
     */
    @JvmName("screenHeightOf") get() = getScreenHeight()

/**
 * 状态栏高度（像素）；系统没有该尺寸时为0。
 */
fun Context.getStatusBarHeight(): Int {
    // getIdentifier returns 0 when the platform has no such dimen, and the check below turns that
    // into a height of 0.
    val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resId > 0) resources.getDimensionPixelSize(resId) else 0
}

@JvmName("getStatusBarHeightOf")
fun getStatusBarHeight(ctx: Context): Int = ctx.getStatusBarHeight()

/**
 * 主题中的 selectableItemBackground（点击水波纹）。
 */
fun Context.getSelectableItemBackground(): Drawable? {
    val value = TypedValue()
    theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    return ContextCompat.getDrawable(this, value.resourceId)
}

/**
 * 进程 pid 的进程名，找不到时为 null。
 */
fun getProcessName(ctx: Context, pid: Int): String? {
    val manager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // The result is null when runningAppProcesses is null or when no entry has this pid.
    return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
}

/**
 * getPackageInfo throws NameNotFoundException for a package that is not there, and that becomes
 * false.
 */
fun isSoftwareInstalled(ctx: Context, packageName: String): Boolean = try {
    ctx.packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/**
 * 打开系统安装界面安装 apkPath；文件经 FileProvider（authority 为 包名.fileprovider）交给安装器。
 */
fun installApk(act: Activity, apkPath: String, requestCode: Int) {
    val file = File(apkPath)
    val intent = Intent(Intent.ACTION_VIEW)
    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        FileProvider.getUriForFile(act, "${act.packageName}.fileprovider", file)
    } else Uri.fromFile(file)
    intent.setDataAndType(uri, "application/vnd.android.package-archive")
    act.startActivityForResult(intent, requestCode)
}

/**
 * 用系统浏览器打开 url。
 */
fun openSelfWebBrowser(ctx: Context, url: String) {
    // NEW_TASK is needed because ctx may not be an Activity.
    ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * 打开拨号界面并填入 phone（不直接拨出）。
 */
fun showCallDial(ctx: Context, phone: String) {
    ctx.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * 结束当前进程（各 Activity 已由 ActivityFinishEvent 关闭）。
 */
fun exitApplication() {
    Process.killProcess(Process.myPid())
}
