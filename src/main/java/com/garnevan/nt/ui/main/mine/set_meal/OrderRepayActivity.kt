/*
 * Lets the user finish paying a set-meal order that was already placed, shown as a bottom-anchored
 * full-height screen. The order number, amount, expiry time and list position are read from intent
 * extras, and the first two are copied into the view model that the layout binds to. Tapping
 * WeChat checks the expiry time and then loads the WeChat pay parameters. Tapping Pay Now checks
 * the expiry again, validates the chosen method and then starts the SDK payment. The outcome comes
 * back as a PayCallbackEvent, and on success the screen closes with a result that carries
 * dataPosition.
 */
package com.garnevan.nt.ui.main.mine.set_meal

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import com.garnevan.nt.R
import com.garnevan.nt.core.app.MyApplication
import com.garnevan.nt.core.plugin.pay.Alipay
import com.garnevan.nt.core.plugin.pay.PayCallbackEvent
import com.garnevan.nt.core.plugin.pay.WechatPay
import com.garnevan.nt.core.plugin.tencent.CallbackState
import com.garnevan.nt.core.plugin.tencent.wechat.WechatPlugin
import com.garnevan.nt.databinding.ActivityOrderRepayBinding
import com.garnevan.nt.umodel.main.mine.set_meal.OrderRepayViewModel
import com.telvilia.annotation.ContentView
import com.telvilia.data.intent.IntentExtraInt
import com.telvilia.data.intent.IntentExtraString
import com.telvilia.ui.activity.BaseBindingActivity
import com.telvilia.utils.app.getDrawableById
import com.telvilia.utils.app.screenHeight
import com.telvilia.utils.route.backward
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * 套餐订单继续支付界面
 */
@ContentView(isFullScreenMode = true, statusBarColorId = android.R.color.transparent, value = R.layout.activity_order_repay)
class OrderRepayActivity : BaseBindingActivity<ActivityOrderRepayBinding>(), View.OnClickListener {

    companion object {
        /**
         * When the extra is missing, dataPosition is -1. It is handed back unchanged in the
         * success result.
         */
        private val Intent.dataPosition by IntentExtraInt(defaultValue = -1)
        private val Intent.orderNo by IntentExtraString()
        private val Intent.payMoney by IntentExtraString()
        private val Intent.orderExpireTime by IntentExtraString()
    }

    val viewModel: OrderRepayViewModel by lazy {
        ViewModelProvider(this).get(OrderRepayViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setGravity(Gravity.BOTTOM)
        // The cover view is stretched to the full screen height, which suits the bottom-gravity
        // window set just above.
        findViewById<LinearLayoutCompat>(R.id.llcCover).updateLayoutParams<ViewGroup.LayoutParams> {
            height = screenHeight
        }
        binder.apply {
            checkedDrawable = getDrawableById(R.mipmap.ic_checkbox_checked)
            uncheckDrawable = getDrawableById(R.mipmap.ic_checkbox_uncheck)
            onClickEvent = this@OrderRepayActivity
            viewModel = this@OrderRepayActivity.viewModel
        }
        viewModel.orderNo.set(intent.orderNo)
        viewModel.payMoney.set(intent.payMoney)
    }

    /**
     * Closes the screen with the same bottom slide animations that onBackPressed uses.
     */
    override fun onNavigationBackClick() {
        backward(enterAnimId = R.anim.slide_in_bottom, exitAnimId = R.anim.slide_out_bottom)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super has finished the activity, so the slide animations replace the
        // default exit transition.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnWinClose,
            R.id.tvCancel -> {
                onNavigationBackClick()
            }
            R.id.btnChooseWechatPay -> {
                getWechatPayParamsInfo()
            }
            R.id.btnChooseAliPay -> {
                // This button only shows a toast and never sets payTag to 2.
                showToast("支付宝支付暂未开放")
            }
            R.id.btnPayNow -> {
                startOrderPay()
            }
        }
    }

    /**
     * A null message is ignored. The application context is used, so the toast can still appear
     * after this activity finishes.
     */
    private fun showToast(message: String?) {
        message?.let {
            Toast.makeText(MyApplication.instance, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 判断订单是否已过期
     */
    private fun isOrderOverTime(): Boolean {
        val isOverTime = try {
            val orderExpireTime = intent.orderExpireTime
            // A missing or malformed expiry string throws here, and the catch below then treats
            // the order as expired.
            val orderExpireDateTime = DateTime.parse(orderExpireTime, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
            orderExpireDateTime.isBeforeNow
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
        // When the order has expired, this shows a toast and finishes the activity. A true result
        // therefore means callers must stop at once.
        return if (isOverTime) {
            showToast("订单已过期，无法继续支付")
            finish()
            return true
        } else {
            false
        }
    }

    /**
     * A payTag of 0 or less means no method was chosen. Tag 1 needs WeChat installed and its
     * parameters loaded, and tag 2 needs Alipay installed and a non-empty parameter string. Any
     * other positive tag passes.
     */
    private fun validPayParams(): Boolean {
        val tag = viewModel.payTag.get()
        if (tag <= 0) {
            showToast("请选择你要支付的方式")
            return false
        }
        if (tag == 1) {
            if (WechatPlugin.getInstance()?.isWXAppInstalled() != true) {
                showToast("你还未安装微信，请安装后重试")
                return false
            }
            if (viewModel.wechatPayParamsInfo.get() == null) {
                showToast("微信支付信息不完整，请稍后重试")
                return false
            }
        }
        if (tag == 2) {
            if (!Alipay.isAlipayInstalled()) {
                showToast("你还未安装支付宝，请安装后重试")
                return false
            }
            if (viewModel.alipayParamsInfo.get().isNullOrEmpty()) {
                showToast("支付宝支付信息不完整，请稍后重试")
                return false
            }
        }
        return true
    }

    /**
     * 支付订单
     */
    private fun startOrderPay() {
        // The expiry is checked first, so an expired order closes the screen before any validation
        // toast appears.
        if (isOrderOverTime()) return
        if (!validPayParams()) return
        // Any tag other than 1 takes the Alipay branch. For tag 1, validPayParams has already
        // rejected a null parameter object.
        if (viewModel.payTag.get() == 1) {
            // 微信支付
            WechatPay.getInstance()
                ?.startPay(viewModel.wechatPayParamsInfo.get()!!)
        } else {
            // 支付宝支付
            Alipay.getInstance()?.startPay(this, "")
        }
    }

    /**
     * 获取微信支付参数信息
     */
    private fun getWechatPayParamsInfo() {
        if (isOrderOverTime()) return
        // The block passed to setPayTag receives onSucceed, which runs only from the fourth
        // lambda. Going by their bodies, the lambdas are start (show loading), finish (dismiss),
        // error (toast the message) and success.
        viewModel.setPayTag(1) { onSucceed ->
            viewModel.getWechatPayParamsInfo(
                { showLoadingDialog("正在获取信息...", false) },
                { dismissLoadingDialog() },
                { showToast(it.message) },
                { onSucceed() })
        }
    }

    /**
     * Delivered on the main thread because the handler shows a toast and may finish the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedPayCallbackEvent(event: PayCallbackEvent) {
        showToast(event.message)
        // Only a successful payment closes the screen. Any other state just shows its message and
        // keeps the screen open.
        if (CallbackState.SUCCEED == event.state) {
            // A resultCode of -1 equals Activity.RESULT_OK, and dataPosition lets the caller find
            // the paid order in its list.
            backward(
                resultCode = -1,
                data = bundleOf("dataPosition" to intent.dataPosition)
            )
        }
    }
}
