/*
 * A share sheet anchored to the bottom of the screen. It takes a title, description, page link and
 * picture link from the launching intent and closes at once if any is missing. It then sends a
 * web-page share to WeChat (friends or timeline), QQ, QZone or Weibo. QQ and QZone get the picture
 * link directly, while WeChat and Weibo need the picture on disk, so it is cached under a name
 * derived from its link and downloaded first when absent. When a download finishes, the picture is
 * compressed on a background thread and the chosen target is shared on the UI thread, using the
 * shareType and wxScene recorded by the click.
 */
package com.garnevan.nt.ui.common

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.updateLayoutParams

import com.garnevan.nt.R
import com.garnevan.nt.core.app.MyApplication
import com.garnevan.nt.core.plugin.tencent.qq.QQSharePlugin
import com.garnevan.nt.core.plugin.tencent.wechat.WechatPlugin
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.databinding.ActivityUserShareBinding
import com.garnevan.nt.utils.io.FileCacheUtils
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.ContentView
import com.telvilia.api.core.FileDownloader
import com.telvilia.ui.activity.BaseBindingActivity
import com.telvilia.utils.app.getScreenHeight
import com.telvilia.utils.route.backward
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import id.zelory.compressor.Compressor

/**
 * Full-screen with a transparent status bar. The activity listens both to its buttons and to its
 * own downloader's events.
 */
@ContentView(isFullScreenMode = true, statusBarColorId = android.R.color.transparent, value = R.layout.activity_user_share)
class UserShareActivity : BaseBindingActivity<ActivityUserShareBinding>(), View.OnClickListener, FileDownloader.OnDownloadListener {


    /**
     * Each share field reads its key from the intent and falls back to the extras bundle. Being
     * lazy, it is read once, on first use.
     */
    private val shareTitle: String? by lazy {
        intent?.getStringExtra("title") ?: intent?.extras?.getString("title")
    }
    private val shareDescription: String? by lazy {
        intent?.getStringExtra("description") ?: intent?.extras?.getString("description")
    }
    private val shareUrl: String? by lazy {
        intent?.getStringExtra("url") ?: intent?.extras?.getString("url")
    }
    private val shareImgUrl: String? by lazy {
        intent?.getStringExtra("imgUrl") ?: intent?.extras?.getString("imgUrl")
    }
    /**
     * The file name is the picture link encoded in URL-safe Base64 without line breaks, so the
     * same link always maps to the same file and later shares reuse it. For example, a link "ab"
     * gives "YWI=.jpg".
     */
    private val shareImgPath: String by lazy {
        FileCacheUtils.imageCacheDirPath + "/" + Base64.encodeToString(shareImgUrl?.toByteArray(),
                Base64.NO_WRAP or Base64.URL_SAFE) + ".jpg"
    }
    private val shareImgFile by lazy {
        File(shareImgPath)
    }
    /**
     * Set to 1 for WeChat or 2 for Weibo, and only when a download is started. The post-download
     * step treats any value other than 2 as WeChat.
     */
    private var shareType = 0
    /**
     * The WeChat scene (0 friends, 1 timeline) is kept so the post-download share goes to the
     * scene that was clicked.
     */
    private var wxScene = 0
    // One downloader for the share picture, so a download still running is cancelled at destroy.
    private val fileDownloader by lazy {
        FileDownloader.newInstance().apply { setDownloadListener(this@UserShareActivity) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setGravity(Gravity.BOTTOM) // Window dialog gravity

        // Stretches the cover to the full screen height while the window itself sits at the
        // bottom.
        findViewById<LinearLayoutCompat>(R.id.llcCover).updateLayoutParams<ViewGroup.LayoutParams> {
            height =  getScreenHeight(this@UserShareActivity)
        }

        // The later `!!` reads of the share fields depend on this check, since clicks are only
        // bound once it passes.
        if (!validShareShareParams()) {
            finish()
            return
        }
        binder.setOnClickEvent(this)
        title = ""
    }

    /**
     * Fields are checked in the order title, description, page link, picture link. The first null
     * or empty one shows its own toast and returns false, so at most one toast appears.
     */
    private fun validShareShareParams(): Boolean {
        when {
            shareTitle.isNullOrEmpty() -> {
                showToast(getString(R.string.activity_user_share_no_share_title))
                return false
            }
            shareDescription.isNullOrEmpty() -> {
                showToast(getString(R.string.activity_user_share_no_share_description))
                return false
            }
            shareUrl.isNullOrEmpty() -> {
                showToast(getString(R.string.activity_user_share_no_share_url))
                return false
            }
            shareImgUrl.isNullOrEmpty() -> {
                showToast(getString(R.string.activity_user_share_no_share_img))
                return false
            }
        }
        return true
    }

    fun showToast(message: String) {
        Toast.makeText(MyApplication.instance, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Finishes with RESULT_CANCELED and the slide-bottom animation pair. The cancel button and
     * cancel area also come here.
     */
    override fun onNavigationBackClick() {
        backward(RESULT_CANCELED, null, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }

    /**
     * Because fileDownloader is lazy, this call creates it if no share ever started a download.
     */
    override fun onDestroy() {
        fileDownloader.releaseDownloaderJob()
        super.onDestroy()
    }

    /**
     * A null result is replaced with an empty Intent before it is passed on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // QQ and QZone share results go to the QQ plugin, which hands them to the share's listener.
        QQSharePlugin.getInstance()?.onActivityResult(requestCode, resultCode, data ?: Intent())
    }

    /**
     * The two WeChat buttons differ only in the scene they pass. The QQ and QZone plugin callbacks
     * show their returned message as a toast.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnShareToWxFriends -> {
                shareToWechat(0)  // wechat friends
            }
            R.id.btnShareToWxZone -> {
                shareToWechat(1)  // wechat timeline
            }
            R.id.btnShareToQZone -> {
                QQSharePlugin.getInstance()?.shareToQZone(this, shareTitle!!, shareDescription!!, arrayListOf(shareImgUrl!!), shareUrl!!) { _, message ->
                    showToast(message)
                }
            }
            R.id.btnShareToQFriends -> {
                // 标题, 概述, 图片地址, 网页地址
                QQSharePlugin.getInstance()?.shareToQQWithImageText(this, shareTitle!!, shareDescription!!, shareImgUrl!!, shareUrl!!) { _, message ->
                    showToast(message)
                }
            }
            R.id.btnShareToSina -> {
                shareToSina()
            }
            R.id.btnShareCancel, R.id.llcShareCancel -> {
                // close shareActivity
                onNavigationBackClick()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * If the cached picture exists, it is shared straight away without compression. Otherwise
     * shareType 1 is recorded and the download starts, and sharing resumes in onDownloadFinish.
     */
    private fun shareToWechat(scene: Int) {
        val wechatPlugin = WechatPlugin.getInstance()
        if (wechatPlugin?.isWXAppInstalled() == true) {
            this.wxScene = scene
            if (shareImgFile.exists()) {
                shareToWx(scene)
            } else {
                shareType = 1
                fileDownloader.download(shareImgUrl!!, shareImgFile)
            }
        } else {
            showToast(getString(R.string.app_not_install_wechat))
        }
    }

    /**
     * Follows the same pattern as WeChat, but records shareType 2 so the post-download step picks
     * Weibo.
     */
    private fun shareToSina() {
        if (!MyApplication.iWbApi.isWBAppInstalled) {
            showToast(getString(R.string.app_not_install_weibo))
            return
        }

        if (shareImgFile.exists()) {
            shareToWb()  // share to weibo
        } else {
            shareType = 2
            // load image
            fileDownloader.download(shareImgUrl!!, shareImgFile)
        }
    }

    /************
     * sina wb function
     *****************/
    fun shareToWb() {
        // If the file cannot be decoded, bmp is null and the compress call throws. The catch below
        // then shows the "get source failed" toast.
        val bmp = BitmapFactory.decodeFile(shareImgFile.absolutePath)
        val os = ByteArrayOutputStream()
        try {
            // The JPEG bytes at quality 85 become the page object's thumbnail. A fresh random UUID
            // identifies each share.
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, os)
            // 初始化微博的分享消息
            val iWbApi = MyApplication.iWbApi
            val weiboMessage = WeiboMultiMessage()
            val mediaObject =  WebpageObject() // media
            mediaObject.identify = UUID.randomUUID().toString()
            mediaObject.title = shareTitle
            mediaObject.description = shareDescription
            mediaObject.actionUrl = shareUrl
            mediaObject.thumbData = os.toByteArray()
            weiboMessage.mediaObject = mediaObject
            // 执行分享操作
            iWbApi.shareMessage(weiboMessage, true)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(getString(R.string.activity_user_share_get_source_failed))
        } finally {
            try {
                // The stream is closed in finally so this also happens when building or sending
                // the message fails.
                os.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // ---------------------------------------- wechat share---------------------------------------- /
    fun shareToWx(scene: Int) =
        WechatPlugin.getInstance()?.shareWithWebPage(BitmapFactory.decodeFile(shareImgFile.absolutePath),
                shareTitle!!,
                shareDescription!!,
                shareUrl!!,
                scene
        )

    /**
     * Runs on a new thread, and runBlocking waits there for the compressor on the Default
     * dispatcher. The result is only checked for existence; the share itself still reads
     * shareImgFile.
     */
    private fun handleShareImageResult() {
        Thread {
            try {
                val path = runBlocking(Dispatchers.Default) {
                    Compressor.compress(this@UserShareActivity, shareImgFile)
                }
                // Throwing here sends a missing compressed file to the same catch, and so to the
                // same toast as other failures.
                if (path?.exists() != true) throw Exception(getString(R.string.activity_user_share_compress_failed))
                runOnUiThread {
                    // shareType 2 means the download was started from the Weibo button. Any other
                    // value shares to WeChat in the stored scene.
                    if (shareType != 2) {
                        shareToWx(wxScene)
                    } else {
                        shareToWb()
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    showToast(getString(R.string.activity_user_share_get_source_failed))
                }
            }
        }.start()
    }

    override fun onDownloadStart() {
        // ignore
    }

    override fun onDownloadProgress(total: Long, progress: Long) {
        // ignore
    }

    /**
     * Reached after the picture has been written to shareImgFile. Compression and sharing continue
     * off the UI thread.
     */
    override fun onDownloadFinish() {
        handleShareImageResult()
    }

    /**
     * Only a toast is shown, and the picture file stays absent. Tapping the button again starts a
     * new download.
     */
    override fun onDownloadFail(errorInfo: String) {
        showToast(getString(R.string.activity_user_share_get_source_failed))
    }

    companion object {

        @JvmStatic
        fun shareApp(activity: Activity) {
            // The period count comes from the profile and is 0 when the profile or count is
            // missing. It is formatted into the content string.
            val periods = UserAuthData.profileInfo?.countPeriods ?: 0
            AppRouter.startUserShareActivity(activity, activity.getString(R.string.app_share_app_title),
                activity.getString(R.string.app_share_app_content, periods),
                "https://images.example/share_logo.png", "http://203.0.113.10:3001/download")
        }

        @JvmStatic
        fun shareCourseInfo(activity: Activity) {
            // Same as shareApp, with the same picture and page links. Only the title and content
            // resources differ.
            val periods = UserAuthData.profileInfo?.countPeriods ?: 0
            AppRouter.startUserShareActivity(activity, activity.getString(R.string.app_share_course_title),
                activity.getString(R.string.app_share_course_content, periods),
                "https://images.example/share_logo.png", "http://203.0.113.10:3001/download")
        }

    }
}
