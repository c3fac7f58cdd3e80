/*
 * Copies WechatPayParams field by field into a WeChat OpenSDK PayReq and sends it through
 * WechatPlugin. If WechatPlugin.getInstance() returns null, no request is sent. startPay itself
 * returns no result.
 */
package com.garnevan.nt.core.plugin.pay

import com.garnevan.nt.core.plugin.tencent.wechat.WechatPlugin
import com.tencent.mm.opensdk.modelpay.PayReq

class WechatPay private constructor() {

    fun startPay(params: WechatPayParams) {
        val payReq = PayReq()
        payReq.appId = params.appId
        payReq.partnerId = params.partnerId
        payReq.prepayId = params.prepayId
        payReq.packageValue = params.packageValue
        payReq.nonceStr = params.nonceStr
        payReq.timeStamp = params.timeStamp
        payReq.sign = params.sign
        WechatPlugin.getInstance()?.sendRequest(payReq)
    }

    companion object {
        private var wechatPay: WechatPay? = null

        @JvmStatic
        fun getInstance(): WechatPay {
            // Lazily creates the shared instance on first call and returns that same object
            // afterwards.
            if (null == wechatPay) {
                synchronized(WechatPay::class.java) {
                    wechatPay = WechatPay()
                }
            }
            return wechatPay!!
        }
    }
}
