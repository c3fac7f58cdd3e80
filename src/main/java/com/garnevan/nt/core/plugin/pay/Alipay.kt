/*
 * Runs an Alipay payment off the main thread and reports the outcome as a PayCallbackEvent on the
 * default EventBus. startPay starts a thread that calls the blocking PayTask.payV2. It wraps the
 * result map in a Message tagged SDK_PAY_FLAG and hands it to mHandler. handleMessage then maps
 * resultStatus to SUCCEED, CANCEL or FAILED. Callers learn the result only by subscribing to
 * PayCallbackEvent.
 */
package com.garnevan.nt.core.plugin.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.garnevan.nt.core.app.MyApplication
import com.garnevan.nt.core.plugin.tencent.CallbackState
import org.greenrobot.eventbus.EventBus

/**
 * 调用Alipay支付
 */
class Alipay private constructor() {

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this Alipay. The
     * first getInstance call must therefore run on a thread with a Looper, usually the main
     * thread, and handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    // The text is result when non-empty, otherwise memo. It appears only in the
                    // failure message.
                    val resultInfo = if (!TextUtils.isEmpty(payResult.result)) payResult.result
                    else payResult.memo

                    val resultStatus = payResult.resultStatus

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(PayCallbackEvent(CallbackState.SUCCEED, "支付成功"))
                    } else {
                        // Example: status "6001" posts CANCEL. Any other status besides "9000"
                        // posts FAILED with resultInfo appended.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            EventBus.getDefault().post(PayCallbackEvent(CallbackState.CANCEL, "您取消了支付"))
                        } else {
                            EventBus.getDefault()
                                .post(PayCallbackEvent(CallbackState.FAILED, "支付失败，错误：$resultInfo"))
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    fun startPay(activity: Activity, orderInfo: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        /**
         * 异步调用支付业务
         */
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    companion object {
        /**
         * This is the only message tag handled. Any other what value is ignored.
         */
        private const val SDK_PAY_FLAG = 10
        private var alipay: Alipay? = null

        @JvmStatic
        fun getInstance(): Alipay {
            if (null == alipay) synchronized(Alipay::class.java) {
                alipay = Alipay()
            }
            return alipay!!
        }

        /**
         * 判断Alipay是否有安装
         */
        fun isAlipayInstalled(): Boolean {
            val uri = Uri.parse("alipays://platformapi/startApp")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val componentName = intent.resolveActivity(MyApplication.instance.packageManager)
            return componentName != null
        }
    }
}
