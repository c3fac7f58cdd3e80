package com.garnevan.nt.wxapi

import android.app.Activity
import android.os.Bundle
import com.garnevan.nt.core.plugin.tencent.wechat.WechatDataReqEvent
import com.garnevan.nt.core.plugin.tencent.wechat.WechatPlugin
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * WeChat's callback activity: a granted login hands its code on as a WechatDataReqEvent, which
 * LoginActivity receives. Other answers (a share, a refused or cancelled login) only close it.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatPlugin.getInstance().handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(WechatDataReqEvent(resp.code))
        }
    }
}
