/*
 * Builds a settings screen whose rows, routed through onClick by view id, open other screens,
 * clear the file cache, check for an app upgrade or log out. On creation it reads the cache size
 * on a background thread and asks the view model for version info. Background results return to
 * the UI thread through runOnUiThread before any view is touched. appUpgradeInfo keeps a fetched
 * upgrade, so a later tap on the upgrade row opens the upgrade screen without a new request.
 * Logout clears the stored auth fields, sets RESULT_OK and finishes the activity.
 */
package com.garnevan.nt.ui.main.mine.settings

import android.app.Dialog
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.common.AlertMessageDialog
import com.garnevan.nt.core.widget.GeneralListItemView
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.data.entities.app.AppVersionUpgradeInfo
import com.garnevan.nt.umodel.main.mine.settings.AppSettingsViewModel
import com.garnevan.nt.utils.io.FileCacheUtils
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseActivity
import com.telvilia.utils.app.getScreenWidth
import com.telvilia.utils.view.dismissDialog
import com.telvilia.utils.view.setOnSingleTapListener
import com.telvilia.utils.view.showDialog
import com.telvilia.utils.view.showToastMessage

@Suppress("DEPRECATION")
@ContentView(R.layout.activity_app_settings)
@BackHandler
class AppSettingsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created on first use and scoped to this activity, so the same view model instance serves
     * every version request made here.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(AppSettingsViewModel::class.java)
    }

    private val cacheUtils by lazy { FileCacheUtils.getInstance() }
    /**
     * Non-null only after a fetch reported a version above the threshold; while set, the upgrade
     * row skips the network and opens the upgrade screen.
     */
    private var appUpgradeInfo: AppVersionUpgradeInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every tappable row reports to this activity's onClick, which picks the action by view
        // id.
        findViewById<GeneralListItemView>(R.id.btnSetNotification).setOnSingleTapListener(this)
        findViewById<GeneralListItemView>(R.id.btnChangePassword).setOnSingleTapListener(this)
        findViewById<GeneralListItemView>(R.id.btnClearCache).setOnSingleTapListener(this)
        findViewById<ConstraintLayout>(R.id.btnUpgradeApp).setOnSingleTapListener(this)
        findViewById<GeneralListItemView>(R.id.btnGradeApp).setOnSingleTapListener(this)
        findViewById<GeneralListItemView>(R.id.btnUserAgreement).setOnSingleTapListener(this)
        findViewById<GeneralListItemView>(R.id.btnAboutUs).setOnSingleTapListener(this)
        findViewById<Button>(R.id.btnLogout).setOnSingleTapListener(this)

        val txtAppVersion = findViewById<TextView>(R.id.txtAppVersion)
        txtAppVersion.text = "v1.0.3"

        // Runs after the listeners are set, so the silent version check and the cache size lookup
        // both start with the screen.
        loadPageData()
    }

    override fun onClick(v: View?) {
        // A null view or an id not listed here does nothing.
        when (v?.id) {
            R.id.btnSetNotification -> AppRouter.startNotificationSettingsActivity(this)
            R.id.btnChangePassword -> AppRouter.startChangePasswordActivity(this)
            R.id.btnClearCache -> showClearCacheAlertDialog()
            // Passing true makes this check show a loading dialog and a failure toast, and open
            // the upgrade screen when one is found.
            R.id.btnUpgradeApp -> getAppVersionInfo(true)
            R.id.btnGradeApp -> {
            }
            R.id.btnUserAgreement -> AppRouter.startWebBrowserActivity(
                activity = this,
                title = getString(R.string.app_company_user_agreement),
                content = "http://203.0.113.10:3001/userAgreement"
            )
            R.id.btnAboutUs -> AppRouter.startAboutUsActivity(this)
            R.id.btnLogout -> showLogoutAlertDialog()
        }
    }

    private fun loadPageData() {
        getCacheFilesInfo()
        getAppVersionInfo()
    }

    /**
     * computeCacheInfo runs on a plain thread so the disk scan stays off the main thread; the
     * subtitle is then set back on the UI thread.
     */
    private fun getCacheFilesInfo() {
        Thread {
            val info = cacheUtils.computeCacheInfo()
            runOnUiThread {
                val btnClearCache = findViewById<GeneralListItemView>(R.id.btnClearCache)
                // When no clearing is needed a fixed text replaces the size; otherwise info.first
                // is formatted and spaces are stripped, so a result like "1.5 MB" shows as
                // "1.5MB".
                val txtCacheLength = if (!cacheUtils.isNeedClearCache) "暂无需清理" else
                    Formatter.formatFileSize(this, info.first.toLong()).replace(" ", "")
                btnClearCache.subTitle = txtCacheLength
            }
        }.start()
    }

    /**
     * onSucceed runs on the UI thread only after clearing ends and the done toast is shown.
     */
    private fun clearCacheFiles(onSucceed: () -> Unit) {
        showToastMessage(this, "正在清理...")
        Thread {
            cacheUtils.clearCacheFiles()
            runOnUiThread {
                val btnClearCache = findViewById<GeneralListItemView>(R.id.btnClearCache)
                // cacheLength is read after clearCacheFiles returns, so the subtitle shows what is
                // left after clearing.
                btnClearCache.subTitle = (
                    Formatter.formatFileSize(
                        this,
                        cacheUtils.cacheLength
                    ).replace(" ", "")
                )
                showToastMessage(this, "清理完成！")
                onSucceed()
            }
        }.start()
    }

    private fun showClearCacheAlertDialog() {
        // Returns early with a toast, so no confirm dialog appears when there is nothing to clear.
        if (!cacheUtils.isNeedClearCache) {
            showToastMessage(this, "暂时无需清理缓存！")
            return
        }
        val dialog: AlertMessageDialog = object : AlertMessageDialog(
            this@AppSettingsActivity, { which ->
                when (which) {
                    // Choice 1 dismisses the dialog only after clearing finishes; any other value
                    // dismisses it at once.
                    1 -> clearCacheFiles { dismissDialog(this) }
                    else -> dismissDialog(this)
                }
            }
        ) {
            // Dialog width is 80% of the screen width, e.g. 1080 px gives 864 px.
            override fun getWindowWidth(): Int = (getScreenWidth(context) * 0.8F).toInt()
        }
        dialog.isTitleVisible = false
        dialog.message = "清理缓存可能需要一点时间\n清理过程请耐心等待"
        showDialog(dialog)
    }

    private fun showLogoutAlertDialog(): Dialog = showDialog(object : AlertMessageDialog(
        this@AppSettingsActivity,
        { which: Int ->
            when (which) {
                // Only choice 1 logs out; the dismiss below runs for every choice, after logout
                // when chosen.
                1 -> logout()
            }
            dismissDialog(this)
        }
    ) {
        override fun getWindowWidth(): Int = (getScreenWidth(context) * 0.8F).toInt()
    }.apply {
        isTitleVisible = false
        message = "确定要退出登录吗？"
        negativeButtonText = "取消"
        positiveButtonText = "退出"
    })

    private fun logout() {
        UserAuthData.authGranted = false
        UserAuthData.userAutoLogin = false
        UserAuthData.profileInfo = null
        UserAuthData.userToken = null

        // RESULT_OK tells the launching screen that the user logged out.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The default false gives the quiet check run at load, which only updates the indicator dot.
     */
    private fun getAppVersionInfo(isShowMessage: Boolean = false) {
        if (appUpgradeInfo == null) {
            // versionValue is parsed to an Int, with missing or non-numeric values giving 0; the
            // indicator shows only above 4, so "5" shows it while "4" or "abc" hide it.
            viewModel.getAppVersionInfo(
                onStart = {
                    if (isShowMessage) showLoadingDialog("正在获取最新版本...")
                },
                onLoadCompleted = {
                    if (isShowMessage) dismissLoadingDialog()
                },
                onLoadFailed = {
                    if (isShowMessage) showToastMessage(this, "更新检测失败，请重试")
                },
                onLoadSucceed = { _, message, info ->
                    val versionCode = info?.versionValue?.toIntOrNull() ?: 0
                    val isAppIndicatorVisible = versionCode > 4

                    findViewById<View>(R.id.vAppUpgradeIndicator).visibility = if (
                        isAppIndicatorVisible
                    ) View.VISIBLE else View.GONE

                    if (isAppIndicatorVisible) {
                        appUpgradeInfo = info

                        if (isShowMessage)
                            AppRouter.startUpgradeAppActivity(this, appUpgradeInfo!!)
                    } else {
                        // Cleared so the next tap on the upgrade row fetches again instead of
                        // reusing an old result.
                        appUpgradeInfo = null
                        if (isShowMessage) {
                            showToastMessage(this, message)
                        }
                    }
                }
            )
        } else {
            // Reached only when appUpgradeInfo was non-null at the check above, so the non-null
            // assertion holds on the UI thread.
            AppRouter.startUpgradeAppActivity(this, appUpgradeInfo!!)
        }
    }
}
