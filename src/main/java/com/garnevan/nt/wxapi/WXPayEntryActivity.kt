/*
 * Gets WeChat's result intent, lets WechatPlugin dispatch it to this handler, and finishes at once
 * without showing anything. onResp acts only on pay responses, and it maps the error code to
 * exactly one PayCallbackEvent on the default EventBus: success, user cancel, or failure carrying
 * errStr.
 */
package com.garnevan.nt.wxapi

import android.app.Activity
import android.os.Bundle
import com.garnevan.nt.core.plugin.pay.PayCallbackEvent
import com.garnevan.nt.core.plugin.tencent.CallbackState
import com.garnevan.nt.core.plugin.tencent.wechat.WechatPlugin
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * WeChat's pay callback activity: posts the payment outcome as a PayCallbackEvent, with the same
 * messages as Alipay.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatPlugin.getInstance().handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // A null resp or a non-pay response returns here; after this check resp is smart-cast to
        // non-null.
        if (resp?.type != ConstantsAPI.COMMAND_PAY_BY_WX) return
        EventBus.getDefault().post(
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> PayCallbackEvent(CallbackState.SUCCEED, "支付成功")
                BaseResp.ErrCode.ERR_USER_CANCEL -> PayCallbackEvent(CallbackState.CANCEL, "您取消了支付")
                else -> PayCallbackEvent(CallbackState.FAILED, "支付失败，错误：${resp.errStr}")
            }
        )
    }
}
