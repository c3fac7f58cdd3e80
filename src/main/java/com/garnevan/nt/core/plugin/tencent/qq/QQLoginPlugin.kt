/*
 * Wraps the QQ SDK for one activity. login and bindQQAccount install a fresh QQUiListener and
 * start the SDK login, and the host activity must pass its results to onActivityResultData so the
 * SDK can reach that listener. QQUiListener parses the payload, stores openid and token on the
 * shared Tencent instance and reports a CallbackState. loginAndGetUserInfo builds on login by
 * fetching the union id through the SDK, then the profile over HTTP. The callback field is the
 * only state these calls share.
 */
package com.garnevan.nt.core.plugin.tencent.qq

import android.app.Activity
import android.content.Intent

import com.google.gson.Gson
import com.garnevan.nt.api.core.HttpApiManager
import com.garnevan.nt.api.service.TencentService
import com.garnevan.nt.core.app.MyApplication
import com.garnevan.nt.core.plugin.tencent.CallbackState
import com.garnevan.nt.data.entities.tencent.GetQQUserInfoEntity
import com.garnevan.nt.data.http.response.tencent.QQLoginCallbackInfoEntity
import com.tencent.connect.UnionInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.json.JSONObject

/**
 * QQ 登录插件
 */
class QQLoginPlugin(private val activity: Activity) {
    //QQ信息回调监听器
    private var callback: IUiListener? = null

    /**
     * 腾讯对象
     */
    private val tencent: Tencent? by lazy {
        // Created on first access and reused for the plugin's lifetime; it is bound to the
        // application, not the activity.
        Tencent.createInstance("YOUR_QQ_APP_ID", MyApplication.instance)
    }


    /**
     * QQ登录入口
     *
     * @param funOnCallback , 回调函数
     */
    fun login(funOnCallback: (state: CallbackState, msg: String, qqLoginCallbackInfo: QQLoginCallbackInfoEntity?) -> Unit) {
        // Type 0 selects the login wording; the listener must exist before login, since the SDK
        // only delivers results to it through onActivityResultData.
        initCallbackObject(0, funOnCallback)
        // Tencent.login方法需要一个String参数scope，表示要获取用户的哪些信息
        tencent?.login(activity, "get_user_info,get_union_id,add_t", callback);
    }

    /**
     * QQ登录并获取用户信息
     *
     * @param onCallbackEvent 返回是函数：是否成功，消息提示，unionId
     */
    fun loginAndGetUserInfo(onCallbackEvent: (Boolean, String, String?, GetQQUserInfoEntity?) -> Unit) {
        login { state, _, qqLoginCallbackInfo ->
            val mTencent = tencent
            // Only SUCCEED with a parsed payload continues; any other outcome, including CANCEL,
            // becomes the generic failure message here.
            if (state == CallbackState.SUCCEED && qqLoginCallbackInfo != null) {
                //使用官方SDK获取union_id
                val unionInfo = UnionInfo(activity, mTencent?.qqToken)
                // UnionInfo gets the qqToken of the same Tencent instance on which QQUiListener
                // just set openid and access token.
                unionInfo.getUnionId(object : IUiListener {
                    override fun onComplete(o: Any?) {
                        val jobj = o as? JSONObject
                        // A result that is not a JSONObject or lacks unionid fails without
                        // fetching the profile.
                        if (jobj != null && jobj.has("unionid")) {
                            // runBlocking holds the thread that called onComplete until the
                            // profile request ends, and onCallbackEvent then runs on an IO
                            // dispatcher thread.
                            runBlocking(Dispatchers.IO) {
                                val userInfoEntity = try {
                                    getUserInfo(qqLoginCallbackInfo).await()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    onCallbackEvent(false, "获取QQ登录信息失败，请稍后重试", null, null)
                                    // Returns so the failure is reported once and the ret check is
                                    // skipped.
                                    return@runBlocking
                                }
                                // A null or nonzero ret is thrown into the catch below to share
                                // its failure message; for example ret = 100 reports false with no
                                // union id or profile.
                                try {
                                    //这是授权后可获取到的qq相关信息
                                    if (userInfoEntity.ret == null || userInfoEntity.ret != 0) {
                                        throw Exception()
                                    }
                                    val unionid = jobj.opt("unionid")
                                    onCallbackEvent(
                                        true,
                                        "获取QQ登录信息成功",
                                        unionid?.toString(),
                                        userInfoEntity
                                    )
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    onCallbackEvent(false, "获取QQ登录信息失败，请稍后重试", null, null)
                                }
                            }
                        } else {
                            onCallbackEvent(false, "获取QQ登录信息失败，请稍后重试", null, null)
                        }
                    }

                    override fun onError(uiError: UiError) {
                        onCallbackEvent(false, "获取QQ登录信息失败，请稍后重试", null, null)
                    }

                    override fun onCancel() {
                        // Cancelling the union id step gives the cancel wording instead of the
                        // generic failure.
                        onCallbackEvent(false, "您取消了QQ的登录", null, null)
                    }
                })
            } else {
                onCallbackEvent(false, "获取QQ登录信息失败，请稍后重试", null, null)
            }
        }
    }

    /**
     * 获取用户信息
     *
     * @param qqLoginCallbackInfo
     * @return Deferred<GetQQUserInfoEntity>
     */
    fun getUserInfo(qqLoginCallbackInfo: QQLoginCallbackInfoEntity): Deferred<GetQQUserInfoEntity> {
        // The caller must await the Deferred; the request sends the access token and openid from
        // the login payload.
        return HttpApiManager.getApiService(TencentService::class.java)
            .getQQUserInfo("YOUR_QQ_APP_ID", qqLoginCallbackInfo.accessToken, qqLoginCallbackInfo.openid)
    }

    //登出
    fun logout() = tencent?.logout(MyApplication.instance)

    /**
     * Tencent.login需要先已创建一个IUiListener对象传进来
     * 登录过程中，QQ内部返回用户操作结果，再由静态方法Tencent.onActivityResultData
     * 调用 IUiListener.onComplete 函数
     * 只能对Tencent.onActivityResultData再次调用
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    fun onActivityResultData(requestCode: Int?, resultCode: Int?, data: Intent?) {
        // Forwards only when every argument is present and a login has set callback; otherwise no
        // callback fires.
        if (requestCode != null && resultCode != null && data != null && callback != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, callback)
        }
    }

    /**
     * 初始化qq信息回调
     *
     * @param type
     * @param funOnCallback
     */
    private fun initCallbackObject(
        type: Int = 0, //type ： 0 登录  1 绑定
        funOnCallback: (state: CallbackState, msg: String, qqLoginCallbackInfo: QQLoginCallbackInfoEntity?) -> Unit
    ) {
        if (callback != null) {
            callback = null
        }
        // Replacing the listener means only the newest funOnCallback receives results; an earlier
        // pending login loses its callback.
        callback = QQUiListener(tencent, type, funOnCallback)
    }

    /**
     * 绑定QQ
     *
     * @param funOnCallback
     */
    fun bindQQAccount(funOnCallback: (state: CallbackState, msg: String, qqLoginCallbackInfo: QQLoginCallbackInfoEntity?) -> Unit) {
        val mTencent = tencent
        // Proceeds only when an instance exists and its session is not valid; otherwise it reports
        // FAILED with the session message.
        if (mTencent != null && !mTencent.isSessionValid) {
            initCallbackObject(1, funOnCallback)
            // Type 1 selects the bind wording, and this scope omits get_union_id.
            tencent?.login(activity, "get_user_info,add_t", callback)
        }else{
            funOnCallback(CallbackState.FAILED, "错误：Tencent实例对象Session不可用！", null)
        }
    }

    /**
     * qq信息回调监听器
     *
     * @property tencent
     * @property type
     * @property funOnCallback
     * @constructor Create QQUi listener
     */
    class QQUiListener(
        private val tencent: Tencent?,
        private val type: Int = 0, //type ： 0 登录  1 绑定
        private val funOnCallback: (state: CallbackState, msg: String, qqLoginCallbackInfo: QQLoginCallbackInfoEntity?) -> Unit
    ) : IUiListener {
        override fun onComplete(jsonObj: Any?) {
            try {
                // Gson parses the payload's string form; a null payload parses to null, so the ret
                // access throws and lands in the catch.
                val result = Gson().fromJson(jsonObj.toString(), QQLoginCallbackInfoEntity::class.java)
                //这是授权后可获取到的qq相关信息
                if (result.ret != null && result.ret == 0) {
                    // Only ret == 0 counts as success, and only then are openid and token stored
                    // on the shared instance.
                    tencent?.openId = result?.openid;
                    tencent?.setAccessToken(result?.accessToken, result?.expiresIn);
                    // Type 0 gives the login text and any other type the bind text; every branch
                    // below uses the same split.
                    funOnCallback(CallbackState.SUCCEED, if (type == 0) "调用QQ登录成功" else "绑定QQ成功", result)
                } else {
                    funOnCallback(
                        CallbackState.FAILED,
                        (if (type == 0) "调用QQ登录失败" else "绑定QQ失败") + "，错误：${result.msg}",
                        null
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                funOnCallback(
                    CallbackState.FAILED,
                    (if (type == 0) "调用QQ登录失败" else "绑定QQ失败") + "，错误：${e.message}",
                    null
                )
            }
        }

        override fun onError(uiError: UiError?) {
            funOnCallback(
                CallbackState.FAILED,
                (if (type == 0) "调用QQ登录失败" else "绑定QQ失败") + "，错误：${uiError?.errorMessage ?: "未知错误"}",
                null
            )
        }

        override fun onCancel() {
            // The only path reporting CANCEL; it carries no payload.
            funOnCallback(CallbackState.CANCEL, if (type == 0) "您取消了登录" else "您取消了绑定", null);
        }
    }
}
