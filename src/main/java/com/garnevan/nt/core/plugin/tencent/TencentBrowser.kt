/*
 * Starts the Tencent X5 browser environment through QbSdk once a Context is supplied, and logs
 * whether the kernel view loaded; core-init completion triggers nothing.
 */
package com.garnevan.nt.core.plugin.tencent

import android.content.Context
import android.util.Log

import com.tencent.smtt.sdk.QbSdk

/**
 * 腾讯Browser（浏览器）
 */
object TencentBrowser {
    /**
     * 初始化
     */
    fun init(ctx: Context) {
        QbSdk.initX5Environment(
            ctx, object : QbSdk.PreInitCallback {
                override fun onViewInitFinished(b: Boolean) {
                    Log.e("@@", "加载内核是否成功:$b")
                }

                override fun onCoreInitFinished() {

                }
            }
        )
    }

}
