package com.garnevan.nt.core.plugin.pay

import com.garnevan.nt.core.plugin.tencent.CallbackState

/**
 * Payment outcome posted on EventBus by Alipay: state plus user-facing message.
 */
data class PayCallbackEvent(var state: CallbackState, var message: String?)
