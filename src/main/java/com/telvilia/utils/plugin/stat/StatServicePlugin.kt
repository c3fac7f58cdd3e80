/*
 * Thin wrapper over the com.baidu.mobstat StatService. init marks the app as authorized for
 * collection and startStatService starts the service. The page methods report either an activity's
 * resume and pause or the start and end of a named page. If no page name is given, both named-page
 * methods use the package name.
 */
package com.telvilia.utils.plugin.stat

import android.app.Activity
import android.content.Context
import com.baidu.mobstat.StatService

object StatServicePlugin {
    fun init(ctx: Context) {
        StatService.setAuthorizedState(ctx, true)
    }

    fun startStatService(ctx: Context) {
        StatService.start(ctx)
    }

    fun onPageResume(ctx: Activity) {
        StatService.onResume(ctx)
    }

    fun onPagePause(ctx: Activity) {
        StatService.onPause(ctx)
    }

    fun onTrackBeginPage(ctx: Context, pageName: String = ctx.packageName) {
        StatService.onPageStart(ctx, pageName)
    }

    fun onTrackEndPage(ctx: Context, pageName: String = ctx.packageName) {
        StatService.onPageEnd(ctx, pageName)
    }
}
