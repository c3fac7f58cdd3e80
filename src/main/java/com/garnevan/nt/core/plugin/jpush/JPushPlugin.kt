/*
 * Thin wrapper over JPushInterface. setJPushEnabled stops push only while it is running and
 * resumes it only while it is stopped, so repeating the same flag does nothing.
 */
package com.garnevan.nt.core.plugin.jpush

import android.content.Context
import cn.jpush.android.api.JPushInterface

/**
 * 极光推送插件
 */
object JPushPlugin {

    fun init(ctx: Context) {
        JPushInterface.init(ctx)
    }

    fun setDebugModeEnabled(enabled: Boolean) {
        JPushInterface.setDebugMode(enabled)
    }

    fun setJPushEnabled(ctx: Context, enabled: Boolean) {
        if (!enabled) {
            if (!JPushInterface.isPushStopped(ctx)) JPushInterface.stopPush(ctx)
        } else {
            if (JPushInterface.isPushStopped(ctx)) JPushInterface.resumePush(ctx)
        }
    }
}
