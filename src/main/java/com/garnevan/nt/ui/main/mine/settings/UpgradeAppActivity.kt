/*
 * Upgrade screen that shows version details from the "upgrade_info" intent extra, then downloads
 * and installs the APK. The state field decides what the OK button does: it starts a download when
 * idle or after an error, and installs once finished. FileDownloader callbacks update the button
 * text, enabled flag and state, and the downloader is released on cancel and in onDestroy.
 */
package com.garnevan.nt.ui.main.mine.settings

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.garnevan.nt.R
import com.garnevan.nt.data.app.AppReqCode
import com.garnevan.nt.data.entities.app.AppVersionUpgradeInfo
import com.garnevan.nt.utils.io.FileCacheUtils
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.api.core.FileDownloader
import com.telvilia.data.event.ActivityFinishEvent
import com.telvilia.ui.activity.BaseActivity
import com.telvilia.utils.app.installApk
import com.telvilia.utils.route.backward
import kotlinx.android.synthetic.main.activity_upgrade_app.*
import org.greenrobot.eventbus.EventBus

/**
 * 文件描述：升级app页面
 */
@Suppress("UNUSED_PARAMETER")
@ContentView(R.layout.activity_upgrade_app)
@BackHandler(enterAnimId = R.anim.fade_in, exitAnimId = R.anim.fade_out)
class UpgradeAppActivity : BaseActivity(), FileDownloader.OnDownloadListener {

    /**
     * Only IDLE, ERROR and OK change what the OK button does; DOING is recorded during progress
     * but has no branch of its own.
     */
    companion object {
        private const val STATUS_ERROR = -1
        private const val STATUS_IDLE = 0
        private const val STATUS_DOING = 1
        private const val STATUS_OK = 2
    }

    private var downloader: FileDownloader? = null
    private var state = STATUS_IDLE

    /**
     * Looks in the extras bundle first and falls back to getParcelableExtra, yielding null if
     * neither holds the key.
     */
    private val appUpgradeInfo: AppVersionUpgradeInfo? by lazy {
        intent?.extras?.getParcelable("upgrade_info")
            ?: intent?.getParcelableExtra("upgrade_info")
    }

    /**
     * Gives a path such as <cacheDir>/<app name>_2.1.0+35.apk for versionNo "2.1.0" and
     * versionValue 35. The same path is the download target and the installApk argument.
     */
    private val apkFileName: String by lazy {
        FileCacheUtils.apkCacheDirPath + "/" + getString(R.string.app_name) +
                "_${appUpgradeInfo?.versionNo}+${appUpgradeInfo?.versionValue}.apk"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ""
        txtMessage.text = buildString {
            append("最新版本：v")
            append(appUpgradeInfo?.versionNo)
            append('+')
            append(appUpgradeInfo?.versionValue)
            append("\n")
            append("发布时间：")
            append(appUpgradeInfo?.publishTime)
        }

        txtUpgradeContent.text = appUpgradeInfo?.desc ?: "暂无描述"
    }

    override fun onNavigationBackClick() {
        backward(enterAnimId = R.anim.fade_in, exitAnimId = R.anim.fade_out)
    }

    override fun onDownloadStart() {

    }

    /**
     * Posted to the UI thread because it touches the button. Progress is converted to Float before
     * dividing, so 512 of 2048 shows 25% rather than an integer-division 0.
     */
    override fun onDownloadProgress(total: Long, progress: Long) = runOnUiThread {
        btnOk.text = "已下载(${(progress.toFloat() / total * 100).toInt()}%)"
        state = STATUS_DOING
    }

    /**
     * Setting OK lets a later OK click reinstall the same file without downloading again.
     */
    override fun onDownloadFinish() {
        btnOk.text = "立即安装"
        btnOk.isEnabled = true
        state = STATUS_OK
        installApk(this, apkFileName, AppReqCode.StartInstallApk)
    }

    /**
     * ERROR makes the next OK click start a fresh download.
     */
    override fun onDownloadFail(errorInfo: String) {
        btnOk.text = "重新下载"
        btnOk.isEnabled = true
        state = STATUS_ERROR
    }

    /**
     * Cancel ends any running download; for a forced upgrade it also posts ActivityFinishEvent so
     * subscribers can react before this screen finishes.
     */
    @OnClick(R.id.btnCancel, R.id.btnOk)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> {
                releaseDownloader()
                if (appUpgradeInfo?.force == true) {
                    EventBus.getDefault().post(ActivityFinishEvent())
                }
                finish()
            }

            R.id.btnOk -> handleOkButtonEvent()
            else -> {}
        }
    }

    private fun handleOkButtonEvent() {
        when (state) {
            STATUS_IDLE, STATUS_ERROR -> {
                // A new downloader is made for each attempt and kept in the field so
                // releaseDownloader can end it. The button is disabled so repeat clicks cannot
                // start a second download.
                val downloader = FileDownloader.newInstance()
                downloader.setDownloadListener(this)
                downloader.download(appUpgradeInfo?.appUrl!!, apkFileName)
                this.downloader = downloader
                btnOk.text = "正在下载"
                btnOk.isEnabled = false
            }

            STATUS_OK -> {
                installApk(this, apkFileName, AppReqCode.StartInstallApk)
            }
        }
    }

    override fun onDestroy() {
        // Released before super.onDestroy so a running download job does not outlive the activity.
        releaseDownloader()
        super.onDestroy()
    }

    private fun releaseDownloader() {
        downloader?.releaseDownloaderJob()
        downloader = null
    }
}
