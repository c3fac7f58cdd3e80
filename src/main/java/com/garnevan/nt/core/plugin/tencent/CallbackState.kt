package com.garnevan.nt.core.plugin.tencent

/**
 * QQ 登录信息回调状态码
 */
enum class CallbackState {
    /**
     * Only SUCCEED with non-null login info lets loginAndGetUserInfo go on to request the union
     * id.
     */
    SUCCEED,//成功
    FAILED, //失败
    CANCEL  //取消
}
