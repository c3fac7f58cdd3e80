/*
 * Lets the user bind a mobile number, first by requesting an SMS code and then by submitting the
 * number and code through BindMobileViewModel. The activity validates the input before either
 * request. The view model reads the number and code from its own fields, which the data binding
 * fills from the form. A successful send starts a 60-second countdown on the send button, and a
 * successful bind leaves the screen with RESULT_OK. Leaving by back or the navigation button
 * clears the auth grant, and onDestroy cancels any running countdown.
 */
package com.garnevan.nt.ui.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garnevan.nt.R
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.databinding.ActivityBindMobileBinding
import com.garnevan.nt.umodel.login.BindMobileViewModel
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseBindingActivity
import com.telvilia.ui.widget.CountDownTimer
import com.telvilia.utils.app.getColorById
import com.telvilia.utils.common.isMobileNumber
import com.telvilia.utils.route.backward
import com.telvilia.utils.view.showToastMessage

@BackHandler
@ContentView(R.layout.activity_bind_mobile)
class BindMobileActivity : BaseBindingActivity<ActivityBindMobileBinding>(), View.OnClickListener {
    private val viewModel by lazy {
        ViewModelProvider(this).get(BindMobileViewModel::class.java)
    }
    /**
     * Held so that a resend or onDestroy can cancel the running countdown; it is null when no
     * countdown exists.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any editor action on the code field, such as the keyboard's done key, submits through
        // the same path as the bind button, including validation.
        findViewById<EditText>(R.id.etVCode).setOnEditorActionListener { _, _, _ ->
            submitBindMobile()
            true
        }
        binder.apply {
            setOnClickEvent(this@BindMobileActivity)
            setViewModel(this@BindMobileActivity.viewModel)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSendCode -> sendSmsCode()
            R.id.btnBind -> submitBindMobile()
        }
    }

    override fun onNavigationBackClick() {
        // Both back paths set the grant to false before leaving, so exiting without binding never
        // leaves it granted.
        UserAuthData.setAuthGranted(false)
        super.onNavigationBackClick()
    }

    override fun onBackPressed() {
        UserAuthData.setAuthGranted(false)
        super.onBackPressed()
    }

    override fun onDestroy() {
        releaseCountDownTimer()
        super.onDestroy()
    }

    /**
     * 参数校验
     */
    private fun validParams(isSendSmsCode: Boolean = false): Boolean {
        val account = viewModel.userAccount.value
        if (account == null || !isMobileNumber(account)) {
            showToastMessage(this, "请输入正确的手机号")
            return false
        } else {
            // When requesting a code, only the number is checked, so a code can be requested
            // before one has been typed.
            if (isSendSmsCode) return true
            val code = viewModel.verifyCode.value
            if (code.isNullOrEmpty()) {
                showToastMessage(this, "请输入短信验证码")
                return false
            }
        }
        return true
    }

    /**
     * 发送短信验证码
     */
    private fun sendSmsCode() {
        if (!validParams(true)) return

        viewModel.sendSmsCode(viewModel.userAccount.value, {
            showLoadingDialog("正在发送...")
        }, {
            dismissLoadingDialog()
        }, {
            showToastMessage(this, it.message)
        }, { _, _, _ ->
            initAndStartCountDownTimer()
            showToastMessage(this, "短信验证码已发送，请注意查收")
        })
    }

    /**
     * 提交绑定手机号
     */
    private fun submitBindMobile() {
        if (!validParams()) return

        viewModel.bindMobile({
            showLoadingDialog("正在提交信息...")
        }, {
            dismissLoadingDialog()
        }, {
            showToastMessage(this, it.message)
        }, { _, _, _ ->
            showToastMessage(this, "手机绑定成功")
            // RESULT_OK is returned only on this success path.
            backward(RESULT_OK)
        })
    }

    /**
     * 初始化并启用倒计时
     */
    private fun initAndStartCountDownTimer() {
        // Cancels any earlier countdown first so that two timers never update the button at once.
        releaseCountDownTimer()
        countDownTimer = CountDownTimer(60000).apply {
            setOnProgressEvent { _, millisUntilFinished ->
                findViewById<TextView>(R.id.btnSendCode).run {
                    isEnabled = false
                    setTextColor(getColorById(this@BindMobileActivity, R.color.colorUnavailable))
                    setBackgroundResource(R.drawable.ripple_rb5rect_unavailable)
                    // For example, 42,700 ms left gives 42.7f, which is truncated to 42, so the
                    // button shows 42s.
                    text = "重新发送(${(millisUntilFinished / 1000f).toInt()}s)"
                }
            }
            setOnFinishedEvent {
                findViewById<TextView>(R.id.btnSendCode).run {
                    isEnabled = true
                    setTextColor(getColorById(this@BindMobileActivity, R.color.colorPrimary))
                    setBackgroundResource(R.drawable.ripple_rb5rect_colorprimary)
                    text = "重新发送"
                }

            }
            start()
        }
    }

    /**
     * 释放并置空倒计时对象
     */
    private fun releaseCountDownTimer() {
        // The safe call makes this do nothing when no timer exists, so it can run both in
        // onDestroy and before each restart.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
