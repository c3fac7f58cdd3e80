/*
 * Wraps the Tencent SDK to share content to QQ and Qzone and reports each outcome to a function
 * supplied by the caller. A single instance is reached through getInstance, and its Tencent object
 * is built lazily on first use with the application context. Each share method fills a Bundle with
 * the SDK keys for one share type, shortens long titles and summaries first, then hands the Bundle
 * to the SDK with a listener. That listener maps complete, cancel and error onto CallbackState
 * with a Chinese message. The hosting activity must pass its onActivityResult to this class so the
 * SDK can deliver results to those listeners.
 */
package com.garnevan.nt.core.plugin.tencent.qq

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garnevan.nt.R
import com.garnevan.nt.core.app.MyApplication
import com.garnevan.nt.core.plugin.tencent.CallbackState
import com.tencent.connect.share.QQShare
import com.tencent.connect.share.QzoneShare
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 * QQ分享
 * 腾讯提供的qq分享类以及回调
 */

class QQSharePlugin private constructor() {

    /**
     * Created on the first access from any share method or from onActivityResult, not when the
     * plugin is built. Because the type is nullable and every use goes through ?., a null instance
     * turns each share into a silent no-op: no listener is registered, so funOnCallback is never
     * called.
     */
    private val tencent: Tencent? by lazy {
        Tencent.createInstance(
            "YOUR_QQ_APP_ID",
            MyApplication.instance
        )
    }

    companion object {

        /**
         * Holds the shared instance once getInstance has created it; nothing in this class resets
         * it.
         */
        private var qqSharePlugin: QQSharePlugin? = null

        @JvmStatic
        fun getInstance(): QQSharePlugin? {
            // The unlocked check lets later calls return without taking the lock once the instance
            // exists.
            if (qqSharePlugin == null) {
                synchronized(QQSharePlugin::class.java) {
                    // Checked again inside the lock so two threads that both passed the first
                    // check cannot each construct an instance.
                    if (qqSharePlugin == null) {
                        qqSharePlugin = QQSharePlugin()
                    }
                }
            }
            return qqSharePlugin
        }
    }

    /**
     * 分享图文消息
     *
     * @param title         标题
     * @param description   描述
     * @param imageUrl      图片地址
     * @param targetUrl     跳转地址
     * @param funOnCallback 回调
     */
    fun shareToQQWithImageText(
        activity: Activity,
        title: String,
        description: String,
        imageUrl: String,
        targetUrl: String,
        funOnCallback: ((callback: CallbackState, msg: String) -> Unit)
    ) {
        // Default type sends a rich message of title, summary, image and link that opens targetUrl
        // when tapped.
        val viewObj = Bundle()
        viewObj.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
        var newTitle = title
        // Titles over 30 characters keep 27 and gain "...", so the result is exactly 30
        // characters. For example, a 35-character title becomes 27 + 3 = 30, while a title of
        // exactly 30 characters passes unchanged.
        newTitle =
            if (title.length > 30) title.substring(0, 27) + "..." else title
        viewObj.putString(QQShare.SHARE_TO_QQ_TITLE, newTitle)
        var newDescription = description
        // Same rule at 40: a summary of 50 characters becomes its first 37 plus "...", which is 40
        // characters.
        newDescription =
            if (description.length > 40) description.substring(
                0,
                37
            ) + "..." else description
        viewObj.putString(QQShare.SHARE_TO_QQ_SUMMARY, newDescription)
        viewObj.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl)
        viewObj.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl)
        viewObj.putString(
            QQShare.SHARE_TO_QQ_APP_NAME,
            activity.getString(R.string.app_name) + "YOUR_QQ_APP_ID"
        )
        // The anonymous listener is tied to this one share. Its callbacks arrive only once the
        // result has been passed on through onActivityResult below.
        tencent?.shareToQQ(
            activity,
            viewObj,
            object : IUiListener {
                override fun onComplete(p0: Any?) {
                    funOnCallback(CallbackState.SUCCEED, "调用QQ分享成功")
                }

                override fun onCancel() {
                    funOnCallback(CallbackState.CANCEL, "您取消了分享")
                }

                // Either a null error or a null message falls back to the "unknown error" text, so
                // the string passed to funOnCallback is never null.
                override fun onError(p0: UiError?) {
                    funOnCallback(
                        CallbackState.FAILED,
                        "调用QQ分享失败，错误：" + (p0?.errorMessage ?: "未知错误")
                    )
                }
            }
        )
    }

    /**
     * 直接分享本地图片到QQ
     *
     * @param imagePath     本地图片路径，仅支持本地路径
     * @param funOnCallback 回调
     */
    fun shareToQQWithImage(
        activity: Activity,
        imagePath: String,
        funOnCallback: ((callback: CallbackState, msg: String) -> Unit)
    ) {
        // Image-only share: no title, summary or link is set, only the local file path, the app
        // name and the image type.
        val viewObj = Bundle()
        viewObj.putString(
            QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL,
            imagePath
        )
        viewObj.putString(
            QQShare.SHARE_TO_QQ_APP_NAME,
            activity.getString(R.string.app_name)
        )
        viewObj.putInt(
            QQShare.SHARE_TO_QQ_KEY_TYPE,
            QQShare.SHARE_TO_QQ_TYPE_IMAGE
        )
        // Only this image share sets the extra-int flag. The other methods leave
        // SHARE_TO_QQ_EXT_INT unset.
        viewObj.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN)
        tencent?.shareToQQ(
            activity,
            viewObj,
            object : IUiListener {
                override fun onComplete(p0: Any?) {
                    funOnCallback(CallbackState.SUCCEED, "调用QQ分享成功")
                }

                override fun onCancel() {
                    funOnCallback(CallbackState.CANCEL, "您取消了分享")
                }

                override fun onError(p0: UiError?) {
                    funOnCallback(
                        CallbackState.FAILED,
                        "调用QQ分享失败，错误：" + (p0?.errorMessage ?: "未知错误")
                    )
                }
            }
        )
    }

    /**
     * 图文消息分享
     * 分享超链接到QQ应用
     *
     * @param title         标题
     * @param description   描述
     * @param imageUrl      图片地址
     * @param targetUrl     跳转地址
     * @param funOnCallback 回调
     */
    fun shareToQQWithApp(
        activity: Activity,
        title: String,
        description: String,
        imageUrl: String,
        targetUrl: String,
        funOnCallback: ((callback: CallbackState, msg: String) -> Unit)
    ) {
        val viewObj = Bundle()
        // App type, unlike the default type in shareToQQWithImageText. The Bundle is otherwise
        // built the same way, except that the app name here is only the app_name string.
        viewObj.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_APP)
        var newTitle = title
        newTitle =
            if (title.length > 30) title.substring(0, 27) + "..." else title
        viewObj.putString(QQShare.SHARE_TO_QQ_TITLE, newTitle)
        var newDescription = description
        newDescription =
            if (description.length > 40) description.substring(
                0,
                37
            ) + "..." else description
        viewObj.putString(QQShare.SHARE_TO_QQ_SUMMARY, newDescription)
        viewObj.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl)
        viewObj.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl)
        viewObj.putString(
            QQShare.SHARE_TO_QQ_APP_NAME,
            activity.getString(R.string.app_name)
        )
        tencent?.shareToQQ(
            activity,
            viewObj,
            object : IUiListener {
                override fun onComplete(p0: Any?) {
                    funOnCallback(CallbackState.SUCCEED, "调用QQ分享成功")
                }

                override fun onCancel() {
                    funOnCallback(CallbackState.CANCEL, "您取消了分享")
                }

                override fun onError(p0: UiError?) {
                    funOnCallback(
                        CallbackState.FAILED,
                        "调用QQ分享失败，错误：" + (p0?.errorMessage ?: "未知错误")
                    )
                }
            }
        )
    }

    /**
     * 分享到QQ空间
     *
     * @param title         标题
     * @param description   描述
     * @param imageUrls     图片地址arrayList
     * @param targetUrl     跳转地址
     * @param funOnCallback 回调
     */
    fun shareToQZone(
        activity: Activity,
        title: String,
        description: String,
        imageUrls: ArrayList<String>,
        targetUrl: String,
        funOnCallback: ((callback: CallbackState, msg: String) -> Unit)
    ) {
        val viewObj = Bundle()
        // Qzone uses its own type key and image-text type. Title, summary and link are stored
        // under the QQ-named keys that QzoneShare exposes.
        viewObj.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT)
        var newTitle = title
        newTitle =
            if (title.length > 30) title.substring(0, 27) + "..." else title
        // Uses the same 30 and 40 character truncation as the QQ methods, so titles and summaries
        // shared to Qzone have the same length limits.
        viewObj.putString(QzoneShare.SHARE_TO_QQ_TITLE, newTitle)
        var newDescription = description
        newDescription =
            if (description.length > 40) description.substring(
                0,
                37
            ) + "..." else description
        viewObj.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, newDescription)
        viewObj.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl)
        // The whole list is stored as a string array list, with no checks on its size or its
        // entries.
        viewObj.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls)
        // Goes through shareToQzone rather than shareToQQ. Its listener still reports the same QQ
        // success, cancel and failure messages as the QQ methods.
        tencent?.shareToQzone(
            activity,
            viewObj,
            object : IUiListener {
                override fun onComplete(p0: Any?) {
                    funOnCallback(CallbackState.SUCCEED, "调用QQ分享成功")
                }

                override fun onCancel() {
                    funOnCallback(CallbackState.CANCEL, "您取消了分享")
                }

                override fun onError(p0: UiError?) {
                    funOnCallback(
                        CallbackState.FAILED,
                        "调用QQ分享失败，错误：" + (p0?.errorMessage ?: "未知错误")
                    )
                }
            }
        )
    }

    /**
     * 在 activity onActivityResult 中
     * 者订阅tencent返回值
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent
    ) {
        // Passes the activity result to the Tencent instance so it can reach the listener
        // registered by the pending share. If this is the first access, the lazy block creates the
        // instance here.
        tencent?.onActivityResult(requestCode, resultCode, data)
    }
}
