/*
 * Sets up process-wide state when the app starts. onCreate hands off to initializer, which only
 * acts in the main process: it records the instance, builds the ObjectBox store, turns on
 * statistics, the Tencent browser and Joda time, and in debug builds starts the ObjectBox browser.
 * The companion exposes the instance, store and a Weibo API handle as lateinit fields, so reading
 * any of them before it is assigned, or in another process, throws
 * UninitializedPropertyAccessException.
 */
package com.garnevan.nt.core.app

import android.app.Application
import android.os.Process
import com.garnevan.nt.BuildConfig
import com.garnevan.nt.core.plugin.objectbox.startObjectBoxBrowser
import com.garnevan.nt.core.plugin.tencent.TencentBrowser
import com.garnevan.nt.data.dtable.MyObjectBox
import com.garnevan.nt.utils.config.AppConfigUtils
import com.garnevan.nt.utils.view.RefreshLayoutUtils
import com.telvilia.utils.app.getProcessName
import com.telvilia.utils.plugin.stat.StatServicePlugin
import com.sina.weibo.sdk.openapi.IWBAPI
import io.objectbox.Box
import io.objectbox.BoxStore
import net.danlew.android.joda.JodaTimeAndroid

class MyApplication : Application() {

    companion object {
        lateinit var instance: MyApplication

        lateinit var obStore: BoxStore

        lateinit var iWbApi: IWBAPI

        /**
         * Runs once when the class is first loaded, before any instance exists and in every
         * process, not just the main one.
         */
        init {
            RefreshLayoutUtils.initConfig()
        }

        /**
         * Needs obStore to be built already; in a non-main process this call throws.
         */
        fun <T> getObBoxFor(clazz: Class<T>): Box<T> = obStore.boxFor(clazz)
    }

    override fun onCreate() {
        super.onCreate()
        initializer()
    }

    /**
     * The process name is compared with the literal package name, so any secondary process of the
     * app skips every step below.
     */
    private fun initializer() {
        // Only initialize in the main process
        if (getProcessName(this, Process.myPid()) == "com.garnevan.nt") {
            instance = this

            val obstore = MyObjectBox.builder()
                    .androidContext(this)

            // Debug flags take effect only because they are set on the builder before build().
            if (BuildConfig.DEBUG)
                obstore.debugFlags(15)

            obStore = obstore.build()

            AppConfigUtils.getInstance().setAlertUserSetEnglishName(true)
            StatServicePlugin.init(this)
            StatServicePlugin.startStatService(this)

            TencentBrowser.init(this)
            JodaTimeAndroid.init(this)

            // Started only after the store is built, since it receives obStore.
            if (BuildConfig.DEBUG) {
                startObjectBoxBrowser(obStore)
            }
        }
    }

}
