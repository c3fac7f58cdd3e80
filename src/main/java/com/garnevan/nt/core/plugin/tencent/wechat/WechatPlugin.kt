/*
 * Wraps the WeChat Open SDK for login and sharing through one shared instance, and turns a login
 * code into token and user data. login() sends an auth request, and SDK results are routed through
 * handleIntent to an event handler. A received code can be passed to handleWechatLoginData, which
 * gets a token through getWxAccessTokenInfo, fetches the user info, writes the login cache and
 * reports back on the UI thread. Each share method builds a media message, wraps it in a send
 * request and sends it through the lazily created, registered wxApi.
 */
package com.garnevan.nt.core.plugin.tencent.wechat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.garnevan.nt.api.core.HttpApiManager
import com.garnevan.nt.api.service.TencentService
import com.garnevan.nt.core.app.MyApplication
import com.garnevan.nt.core.plugin.tencent.CallbackState
import com.garnevan.nt.data.entities.tencent.GetWechatAccessTokenCallbackInfoEntity
import com.garnevan.nt.utils.config.WechatLoginCacheUtils
import com.telvilia.utils.view.showToastMessage
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime

/**
 * The constructor is private, so instances come only from getInstance.
 */
class WechatPlugin private constructor() {

    companion object {

        /**
         * Holds the shared instance, which is created on the first getInstance call.
         */
        private var wechatPlugin: WechatPlugin? = null

        @JvmStatic
        fun getInstance(): WechatPlugin {
            if (wechatPlugin == null) {
                synchronized(WechatPlugin::class.java) {
                    wechatPlugin = WechatPlugin()
                }
            }
            return wechatPlugin as WechatPlugin
        }

        @JvmStatic
        fun handleWechatLoginData(activity: Activity, wxCode: String?, callback: ((event: WechatCallbackEvent) -> Unit)) {
            val apiService = HttpApiManager.getApiService(TencentService::class.java)
            runBlocking(Dispatchers.IO) {
                // 在IO线程进行网络操作
                try {
                    // The flag is true only when the cached token was reused without a network
                    // call.
                    val (isOldAccessTokenInfo, wechatAccessTokenInfo) = getWxAccessTokenInfo(apiService, wxCode)
                    val wechatUserInfo = apiService.getWechatUserInfo(wechatAccessTokenInfo?.accessToken, wechatAccessTokenInfo?.openid, "zh_CN").await()
                    // A null or zero errCode passes, and any positive value throws, so it lands in
                    // the FAILED branch below.
                    if ((wechatUserInfo.errCode ?: 0) > 0) {
                        throw Exception(wechatUserInfo.errMsg ?: "获取微信登录信息失败")
                    }
                    // The unionid from the user info is copied into the token entity so the
                    // callback carries it; the cache block below does not store it.
                    wechatAccessTokenInfo?.unionid = wechatUserInfo.unionid
                    // 缓存微信登录信息
                    WechatLoginCacheUtils.instance.apply {
                        openId = wechatAccessTokenInfo?.openid
                        accessToken = wechatAccessTokenInfo?.accessToken
                        expiresIn = wechatAccessTokenInfo?.expiresIn
                        refreshToken = wechatAccessTokenInfo?.refreshToken
                        // Reusing cached values leaves infoModifyTime unchanged; only a newly
                        // fetched or refreshed token resets it.
                        if (!isOldAccessTokenInfo) {
                            infoModifyTime = DateTime.now().millis
                        }
                    }
                    activity.runOnUiThread { callback(WechatCallbackEvent(CallbackState.SUCCEED, "获取微信登录信息成功", wechatAccessTokenInfo, wechatUserInfo)) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.runOnUiThread { callback(WechatCallbackEvent(CallbackState.FAILED, e.message ?: "获取微信用户信息失败")) }
                }
            }
        }

        @Throws(Exception::class)
        suspend fun getWxAccessTokenInfo(apiService: TencentService, wxCode: String?): Pair<Boolean, GetWechatAccessTokenCallbackInfoEntity?> {
            var wechatAccessTokenInfo: GetWechatAccessTokenCallbackInfoEntity?
            var isOldAccessTokenInfo = false
            if (WechatLoginCacheUtils.instance.hasWxLoginCache) {
                if (WechatLoginCacheUtils.instance.isWxLoginCacheEnabled()) {
                    isOldAccessTokenInfo = true
                    wechatAccessTokenInfo = WechatLoginCacheUtils.instance.getWechatAccessTokenInfo()
                } else {
                    wechatAccessTokenInfo = apiService.refreshWechatAccessToken("YOUR_WECHAT_APP_ID", "refresh_token", WechatLoginCacheUtils.instance.refreshToken).await()
                }
            } else {
                wechatAccessTokenInfo = apiService.getWechatAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", wxCode, "authorization_code").await()
            }
            // 缓存的登录信息不做错误码检查
            if (!isOldAccessTokenInfo && (wechatAccessTokenInfo?.errCode ?: 0) > 0) {
                throw Exception(wechatAccessTokenInfo?.errMsg ?: "获取微信登录信息失败")
            }
            return Pair(isOldAccessTokenInfo, wechatAccessTokenInfo)
        }

    }

    /**
     * Created on first use and registered once, so every later call shares this API object.
     */
    private val wxApi: IWXAPI? by lazy { WXAPIFactory.createWXAPI(MyApplication.instance, "YOUR_WECHAT_APP_ID", false).also { it.registerApp("YOUR_WECHAT_APP_ID") } }

    /**
     * Read once and then kept, so isWXAppInstalled() does not reflect later installs or removals;
     * login checks the live value instead.
     */
    private val wxAppInstalled by lazy { wxApi?.isWXAppInstalled ?: false }

    fun isWXAppInstalled() = wxAppInstalled

//  通过微信登录
    fun login(activity: Activity) {
        // The live check runs on every login, and a toast is shown when the app is missing.
        if (wxApi?.isWXAppInstalled == true) {
            // 发起微信授权登录
            val wxRequest = SendAuth.Req()
//          权限范围
            wxRequest.scope = "snsapi_userinfo"
//          发码，在回调中会返回
            wxRequest.state = System.currentTimeMillis().toString()
//          发起请求到微信
            wxApi?.sendReq(wxRequest)
        } else {
            activity.showToastMessage("您的设备未安装微信，请安装后再登录！")
        }
    }

//  发送请求
    fun sendRequest(req: BaseReq?) = wxApi?.sendReq(req)

//  处理意图数据
    fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler) {
        // When wxApi is null, the intent is ignored and the function returns Unit.
        wxApi?.handleIntent(intent, handler) ?: Unit
    }

//  分享纯文本
    fun shareWithText(text: String, description: String, scene: Int) {
        val wxMsg = WXMediaMessage()
        wxMsg.mediaObject = WXTextObject(text)
        wxMsg.description = description
        val req = SendMessageToWX.Req()
        // The transaction is the type tag followed by the current milliseconds, for example
        // type=text&timestamp= plus the clock value.
        req.transaction = "type=text" + "&timestamp=" + System.currentTimeMillis()
        req.message = wxMsg
        // The scene value goes to the SDK unchanged.
        req.scene = scene
        wxApi?.sendReq(req) ?: Unit
    }

//  分享图片
    fun shareWithImage(bitmap: Bitmap, scene: Int) {
        // The thumbnail is a 60x60 scaled copy, compressed to JPEG at quality 90, and its bytes
        // become thumbData.
        val thumbBitmap = Bitmap.createScaledBitmap(bitmap, 60, 60, true)
        val byteArrayOutputStream = ByteArrayOutputStream()
        thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream)
        val wxMsg = WXMediaMessage()
        wxMsg.mediaObject = WXImageObject(bitmap)
        wxMsg.thumbData = byteArrayOutputStream.toByteArray()
        // The caller's bitmap is recycled here, so the caller must not use it after this call.
        bitmap.recycle()
        thumbBitmap.recycle()
        byteArrayOutputStream.close()
        val req = SendMessageToWX.Req()
        req.transaction = "type=imageText" + "&timestamp=" + System.currentTimeMillis()
        req.message = wxMsg
        req.scene = scene
        wxApi?.sendReq(req) ?: Unit
    }

//  分享链接
    fun shareWithWebPage(bitmap: Bitmap, title: String, description: String, webUrl: String, scene: Int) {
        // Only the 60x60 thumbnail and the URL go into the message; the full bitmap is not sent.
        val thumbBitmap = Bitmap.createScaledBitmap(bitmap, 60, 60, true)
        val byteArrayOutputStream = ByteArrayOutputStream()
        thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream)
        val wxMsg = WXMediaMessage(WXWebpageObject(webUrl))
        wxMsg.title = title
        wxMsg.description = description
        wxMsg.thumbData = byteArrayOutputStream.toByteArray()
        // As with image sharing, the caller's bitmap is recycled and must not be reused.
        bitmap.recycle()
        thumbBitmap.recycle()
        byteArrayOutputStream.close()
        val req = SendMessageToWX.Req()
        req.transaction = "type=webPage" + "&timestamp=" + System.currentTimeMillis()
        req.message = wxMsg
        req.scene = scene
        wxApi?.sendReq(req) ?: Unit
    }

}
