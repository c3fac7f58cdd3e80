/*
 * Carries the outcome of a WeChat callback: a state and message, plus optional access-token and
 * user-info entities that default to null.
 */
package com.garnevan.nt.core.plugin.tencent.wechat

import com.garnevan.nt.core.plugin.tencent.CallbackState
import com.garnevan.nt.data.entities.tencent.GetWechatAccessTokenCallbackInfoEntity
import com.garnevan.nt.data.entities.tencent.GetWechatUserInfoEntity

data class WechatCallbackEvent(
    var status: CallbackState?,
    var message: String?,
    var wxInfo: GetWechatAccessTokenCallbackInfoEntity? = null,
    var wxUserInfo: GetWechatUserInfoEntity? = null
)
