/*
 * Runs the launch sequence. It registers the Weibo SDK on ARM devices, shows the privacy-policy
 * dialog unless it was already shown, and then checks or requests storage and phone-state
 * permissions. After a three-second delay it routes to the guide on first run or to login
 * otherwise. The permission step takes a callback, so the dialog path and the direct path end in
 * the same routing call. A denied storage permission posts an ActivityFinishEvent instead of
 * routing.
 */
package com.garnevan.nt.ui.startup

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import com.garnevan.nt.R
import com.garnevan.nt.core.app.MyApplication
import com.garnevan.nt.core.dialog.UserPrivacyPolicyDialog
import com.garnevan.nt.core.dialog.common.AlertMessageDialog
import com.garnevan.nt.utils.config.AppConfigUtils
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.data.event.ActivityFinishEvent
import com.telvilia.ui.activity.BaseActivity
import com.telvilia.utils.app.getScreenWidth
import com.telvilia.utils.view.dismissDialog
import com.telvilia.utils.view.showDialog
import com.telvilia.utils.view.showToastMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.RequestExecutor
import com.yanzhenjie.permission.runtime.Permission
import org.greenrobot.eventbus.EventBus
import java.util.Locale

@BackHandler
@ContentView(
        value = R.layout.activity_launcher,
        isFullScreenMode = true,
        isStatusBarLightMode = false,
        statusBarColorId = R.color.bgLaunchColor,
        navigationBarColorId = R.color.bgLaunchColor)
class LauncherActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imgBackground?.setImageResource(R.drawable.bitmap_bg_launch)
        registerWbSdk()
        // On this path, permissions are requested from the dialog's callback, so they follow the
        // dialog rather than running beside it.
        if (!AppConfigUtils.getInstance().isShownPrivacyPolicy()) {
            showDialog(UserPrivacyPolicyDialog(this, "http://203.0.113.10:3001/userAgreement") {
                checkOrRequestAppPermissions {
                    startNextLogicalActivity()
                }
            })
        } else {
            checkOrRequestAppPermissions {
                startNextLogicalActivity()
            }
        }
    }

    private fun registerWbSdk() {
        try {
            val abis: Array<out String> = Build.SUPPORTED_ABIS
            // The Weibo SDK is registered only on ARM devices
            if (abis.any { it.toLowerCase(Locale.getDefault()).contains("arm") }) {
                // The API is kept in a static field of MyApplication; on non-ARM devices this
                // method leaves that field untouched.
                MyApplication.iWbApi = WBAPIFactory.createWBAPI(this).also {
                    it.registerApp(this, AuthInfo(this,
                            "YOUR_WEIBO_APP_KEY",
                            "http://www.app.example/",
                            "all"))
                }
            }
        } catch (e: Exception) {
            // A failure during SDK setup is only logged, so startup continues without Weibo.
            e.printStackTrace()
        }

    }

    fun checkOrRequestAppPermissions(doWhatAfterGranted: () -> Unit) {
        // Only the storage group is checked here. If it is already granted, READ_PHONE_STATE is
        // not requested, even though the request below includes it.
        if (AndPermission.hasPermissions(this, Permission.Group.STORAGE)) {
            doWhatAfterGranted()
        } else {
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.Group.STORAGE + android.Manifest.permission.READ_PHONE_STATE)
                    .rationale { _: Context?, data: List<String>, executor: RequestExecutor ->
                        // Only storage permissions ask the user to go on; other requests are cancelled
                        if (data.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || data.contains(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            // The executor is passed to the dialog, which resumes or cancels the
                            // paused request depending on the button chosen.
                            showAlertGoOnRequestPermissionDialog(executor)
                        } else {
                            executor.cancel()
                        }
                    }
                    .onGranted {
                        showToastMessage(this, getString(R.string.app_init_finished))
                        doWhatAfterGranted()
                    }
                    .onDenied { data: List<String> ->
                        if (data.any { Permission.Group.STORAGE.contains(it) }) {
                            // A missing storage permission ends startup: the toast is shown, an
                            // ActivityFinishEvent is posted, and doWhatAfterGranted is never
                            // called.
                            showToastMessage(this, getString(R.string.app_permission_req_failed))
                            EventBus.getDefault().post(ActivityFinishEvent())
                        } else {
                            // Only non-storage permissions such as READ_PHONE_STATE were denied,
                            // which is tolerated, so startup goes on as if they were granted.
                            showToastMessage(this, getString(R.string.app_init_finished))
                            doWhatAfterGranted()
                        }
                    }
                    .start()
        }
    }

    private fun showAlertGoOnRequestPermissionDialog(executor: RequestExecutor): AlertMessageDialog {
        val alertWindow = object : AlertMessageDialog(this@LauncherActivity, { button ->
            dismissDialog(this)
            // Button 1 resumes the request and button 2 cancels it; any other code only dismisses
            // the dialog.
            when (button) {
                1 -> {
                    executor.execute()
                }
                2 -> {
                    executor.cancel()
                }
            }
        }) {
            // The dialog is 80% of the screen width; for example, 1080 px gives 864 px.
            override fun getWindowWidth() = (getScreenWidth(context) * 0.8f).toInt()
        }
        alertWindow.message = "使用本应用，需要开启应用的存储权限"
        showDialog(alertWindow)
        return alertWindow
    }

    /**
     * Routing waits 3000 ms, so the launch image stays up for three seconds. The first-run flag,
     * cleared by the guide's enter button, picks the destination.
     */
    fun startNextLogicalActivity() = Handler().postDelayed({
        if (AppConfigUtils.getInstance().isAppFirstRunning()) {
            AppRouter.startGuideActivity(this, true)
        } else {
            AppRouter.startLoginActivity(this, true, true, true)
        }
    }, 3000)

}
