/*
 * Holds the fields of a WeChat pay request, with defaults for appId and packageValue.
 */
package com.garnevan.nt.core.plugin.pay

/**
 * 微信支付参数
 */
data class WechatPayParams(var appId: String? = "YOUR_WECHAT_APP_ID", var partnerId: String?, var prepayId: String?,
                           var packageValue: String? = "Sign=WXPay", var nonceStr: String? = null, var timeStamp: String? = null, var sign: String? = null) {

    companion object {

        /**
         * 由map构造出来请求
         */
        @JvmStatic
        fun fromMap(map: Map<String, Any>): WechatPayParams {
            // Maps the lowercase keys appid, partnerid, prepayid, package, noncestr, timestamp and
            // sign by position to the constructor. Each value goes through toString, so numeric
            // timestamps become strings.
            return WechatPayParams(map["appid"].toString(), map["partnerid"].toString(), map["prepayid"].toString(),
                                   map["package"].toString(), map["noncestr"].toString(), map["timestamp"].toString(),
                                   map["sign"].toString()
            )
        }
    }
}
