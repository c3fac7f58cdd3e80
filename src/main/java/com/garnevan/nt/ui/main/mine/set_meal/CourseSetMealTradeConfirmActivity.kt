/*
 * Shows a confirmation screen for a course package order that arrives in the launching Intent,
 * lets the user pick a payment channel, and starts the payment. In onCreate the order is copied
 * into the view model, and the binding receives that view model, the click listener and both
 * checkbox drawables. Choosing WeChat fetches payment parameters into the view model. Pay Now
 * first checks the chosen channel, the installed app, those parameters and the agreement checkbox,
 * and only then launches the payment. A later pay-result event shows its message and calls
 * backward when the state is SUCCEED.
 */
package com.garnevan.nt.ui.main.mine.set_meal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ScrollView
import androidx.lifecycle.ViewModelProvider
import com.garnevan.nt.R
import com.garnevan.nt.core.plugin.pay.Alipay
import com.garnevan.nt.core.plugin.pay.PayCallbackEvent
import com.garnevan.nt.core.plugin.pay.WechatPay
import com.garnevan.nt.core.plugin.tencent.CallbackState
import com.garnevan.nt.core.plugin.tencent.wechat.WechatPlugin
import com.garnevan.nt.core.widget.ScrollerWebView
import com.garnevan.nt.data.entities.user.OrderCreatedCallbackInfo
import com.garnevan.nt.databinding.ActivityCourseSetMealTradeConfirmBinding
import com.garnevan.nt.umodel.main.mine.set_meal.CourseSetMealTradeConfirmViewModel
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.data.intent.IntentExtraParcelable
import com.telvilia.ui.activity.BaseBindingActivity
import com.telvilia.utils.app.getDrawableById
import com.telvilia.utils.route.backward
import com.telvilia.utils.view.showToastMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@ContentView(R.layout.activity_course_set_meal_trade_confirm)
@BackHandler
class CourseSetMealTradeConfirmActivity : BaseBindingActivity<ActivityCourseSetMealTradeConfirmBinding>(),
    View.OnClickListener {

    companion object {

        /**
         * Delegated extension property on Intent; onCreate reads it once and passes the value,
         * nullable as declared, straight into the view model.
         */
        private val Intent.orderInfo: OrderCreatedCallbackInfo? by IntentExtraParcelable()

    }

    /**
     * ViewModelProvider(this) returns the same view model across configuration changes; lazy
     * defers the lookup until first use.
     */
    internal val viewModel by lazy {
        ViewModelProvider(this).get(CourseSetMealTradeConfirmViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBinder().setCheckedDrawable(getDrawableById(this, R.mipmap.ic_checkbox_checked))
        getBinder().setUncheckDrawable(getDrawableById(this, R.mipmap.ic_checkbox_uncheck))
        getBinder().setOnClickEvent(this)
        getBinder().setViewModel(viewModel)
        viewModel.orderInfo.set(intent.orderInfo)
        // The agreement web view is linked to its enclosing ScrollView before the page is loaded.
        findViewById<ScrollerWebView>(R.id.browser).parentView = findViewById<ScrollView>(R.id.svContainer)
        findViewById<ScrollerWebView>(R.id.browser).apply {
            // JavaScript is enabled before loadUrl so the agreement page's scripts run on the
            // first load.
            settings.javaScriptEnabled = true
            loadUrl("http://203.0.113.11:3001/buyAgreement")
        }
    }

    override fun onClick(v: View?) {
        // A null view or an unlisted id matches no branch and does nothing; the Alipay button only
        // shows a not-yet-open toast.
        when (v?.id) {
            R.id.btnChooseWechatPay -> getWechatPayParamsInfo()
            R.id.btnChooseAliPay -> showToastMessage(this, "支付宝支付暂未开放")
            R.id.btnPayNow -> startOrderPay()
        }
    }

    /**
     * 检验支付参数是否齐全
     */
    private fun validPayParams(): Boolean {
        // Tag 1 means WeChat and tag 2 means Alipay; zero or below means no choice. Any other
        // positive tag skips both channel checks and needs only the agreement.
        val tag = viewModel.payTag.get()
        if (tag <= 0) {
            showToastMessage(this, "请选择你要支付的方式")
            return false
        }
        if (tag == 1) {
            // Comparing with != true treats a null plugin instance the same as WeChat not being
            // installed.
            if (WechatPlugin.getInstance()?.isWXAppInstalled() != true) {
                showToastMessage(this, "你还未安装微信，请安装后重试")
                return false
            }
            //检测是否存在支付所需要的参数
            if (viewModel.wechatPayParamsInfo.get() == null) {
                showToastMessage(this, "微信支付信息不完整，请稍后重试")
                return false
            }
        }
        if (tag == 2) {
            if (!Alipay.isAlipayInstalled()) {
                showToastMessage(this, "你还未安装支付宝，请安装后重试")
                return false
            }
            //检测是否存在支付所需要的参数
            if (viewModel.alipayParamsInfo.get().isNullOrEmpty()) {
                showToastMessage(this, "支付宝支付信息不完整，请稍后重试")
                return false
            }
        }
        // The agreement is checked last, so channel problems are reported before a missing
        // agreement.
        val agreement = findViewById<CheckBox>(R.id.cbBuyAgreement)
        if (!agreement.isChecked) {
            showToastMessage(this, "请勾选课程服务协议")
            return false
        }
        return true
    }

    /**
     * 支付方法
     */
    private fun startOrderPay() {
        if (!validPayParams()) return
        // Every validated tag other than 1 falls into the Alipay branch; the !! relies on
        // validPayParams having just rejected null WeChat params.
        if (viewModel.payTag.get() == 1) {
            WechatPay.getInstance()?.startPay(viewModel.wechatPayParamsInfo.get()!!)
        } else {
            Alipay.getInstance()?.startPay(this, "")
        }
    }

    /**
     * 获取微信支付参数信息
     */
    private fun getWechatPayParamsInfo() {
        // The modify callback from setPayTag is called only in onSucceed, so a failed fetch never
        // calls it.
        viewModel.setPayTag(1) { modify ->
            viewModel.getWechatPayParamsInfo(
                onStart = {
                    showLoadingDialog("正在获取信息...", false)
                }, onCompleted = {
                    dismissLoadingDialog()
                }, onFailed = {
                    showToastMessage(this, it.message)
                }, onSucceed = {
                    modify()
                }
            )
        }
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the UI thread, where the toast and backward must
     * run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedPayCallbackEvent(event: PayCallbackEvent) {
        showToastMessage(this, event.message)
        if (CallbackState.SUCCEED == event.state) {
            backward(-1)
        }
    }

}
