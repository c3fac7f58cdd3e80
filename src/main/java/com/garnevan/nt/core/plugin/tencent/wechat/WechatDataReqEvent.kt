/*
 * Event carrying a WeChat code string, which may be null.
 */
package com.garnevan.nt.core.plugin.tencent.wechat

data class WechatDataReqEvent(val wxCode: String?)
