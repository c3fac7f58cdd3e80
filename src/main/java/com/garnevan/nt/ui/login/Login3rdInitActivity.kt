/*
 * Binds a mobile number to an account after third-party authorization. The user enters a phone
 * number, requests an SMS code, enters the code and a password twice, and accepts the agreement
 * before submitting. Input fields are two-way bound to the view model's observable fields through
 * `binder`. `unionId` arrives as an intent extra and is copied into the view model in `onCreate`.
 * A successful code request starts a 60-second countdown that locks the send button. Leaving by
 * either back path clears `UserAuthData.authGranted`, and a successful submit returns `RESULT_OK`
 * to the caller.
 */
package com.garnevan.nt.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garnevan.nt.R
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.databinding.ActivityLogin3rdInitBinding
import com.garnevan.nt.umodel.login.Login3rdInitViewModel
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.data.intent.IntentExtraString
import com.telvilia.ui.activity.BaseBindingActivity
import com.telvilia.ui.widget.CountDownTimer
import com.telvilia.utils.app.getColorById
import com.telvilia.utils.common.isMobileNumber
import com.telvilia.utils.route.backward
import com.telvilia.utils.view.showToastMessage

/**
 * Receives button clicks through `onClick`, because `onCreate` registers this activity on the
 * binding with `setOnClickEvent(this)`.
 */
@BackHandler
@ContentView(R.layout.activity_login_3rd_init)
class Login3rdInitActivity : BaseBindingActivity<ActivityLogin3rdInitBinding>(), View.OnClickListener {

    /**
     * The view model is created on first access, which happens when `onCreate` assigns it to the
     * binding; `ViewModelProvider` keeps the same instance across configuration changes.
     */
    private val viewModel: Login3rdInitViewModel by lazy {
        ViewModelProvider(this).get(Login3rdInitViewModel::class.java)
    }
    /**
     * Holds the running countdown. It is replaced on every successful code send and set back to
     * null by `releaseCountDownTimer`.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * This `Intent` extension property is delegated to `IntentExtraString`, so reading it
         * returns a string extra from the launching intent. Being private, it is only visible
         * inside this activity.
         */
        private var Intent.unionId by IntentExtraString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The editor action on the last password field submits the form for any action id, and
        // returning true consumes the event.
        findViewById<EditText>(R.id.etPasswordAgain).setOnEditorActionListener { _, _, _ ->
            submitLogin3rdInitData()
            true
        }
        binder.setOnClickEvent(this)
        binder.viewModel = viewModel
        // `unionId` must be copied into the view model before any submit, since `login3rdInit`
        // takes no arguments here.
        viewModel.unionId.set(intent.unionId)

        findViewById<TextView>(R.id.txtRule).apply {
            // Without `LinkMovementMethod`, the `ClickableSpan`s built below would never receive
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
            // 设置注册协议复合文本
            text = buildRegisterRuleString()
        }
    }

    override fun onClick(v: View?) {
        // Only the two button ids are handled; clicks from any other view are ignored.
        when (v?.id) {
            R.id.btnSendCode -> sendSmsCode()
            R.id.btnSubmit -> submitLogin3rdInitData()
        }
    }

    override fun onNavigationBackClick() {
        // Both back paths reset the grant so that backing out is treated as not completing the
        // authorization.
        UserAuthData.authGranted = false
        super.onNavigationBackClick()
    }

    override fun onBackPressed() {
        UserAuthData.authGranted = false
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The timer is cancelled before `super.onDestroy` so its callbacks stop touching this
        // activity's views.
        releaseCountDownTimer()
        super.onDestroy()
    }

    @Suppress("UsePropertyAccessSyntax")
    private fun validParams(isSendSmsCode: Boolean = false): Boolean {
        val account = viewModel.userAccount.get()
        if (account == null || !account.isMobileNumber()) {
            showToastMessage("请输入正确的手机号")
            return false
        }
        if (isSendSmsCode) {
            return true
        }
        if (viewModel.verifyCode.get().isNullOrEmpty()) {
            showToastMessage("请输入短信验证码")
            return false
        }
        if (viewModel.verifyCode.get().isNullOrEmpty()) {
            showToastMessage("请输入短信验证码")
            return false
        }
        // A null password counts as length 0. For example, lengths 0 or 5 fail, 6 and 20 pass, and
        // 21 fails.
        val passwordLength = viewModel.password.get()?.length ?: 0
        if (passwordLength < 6 || passwordLength > 20) {
            showToastMessage("请输入字符数为6-20位的密码")
            return false
        }
        // The comparison is exact and null-aware, so a password with a null confirmation is
        // rejected.
        if (viewModel.password.get() != viewModel.passwordAgain.get()) {
            showToastMessage("两次输入的密码不一致，请重新输入")
            return false
        }
        // Agreement consent is read directly from the checkbox rather than from the view model.
        if (!findViewById<CheckBox>(R.id.cbRule).isChecked) {
            showToastMessage("请勾选同意《用户协议》及《隐私协议》")
            return false
        }
        return true
    }

    private fun sendSmsCode() {
        if (!validParams(true)) {
            return
        }
        // Callbacks are passed in the order onRequest, onCompletion, onFailure, onSucceed,
        // matching the call in `submitLogin3rdInitData`.
        viewModel.sendSmsCode(viewModel.userAccount.get(),
                {
                    // onRequest
                    showLoadingDialog("正在发送...")
                },
                {
                    // onCompletion
                    dismissLoadingDialog()
                },
                {
                    // onFailure
                    showToastMessage(it.message)
                },
                { _, _, _ ->
                    // onSucceed
                    initAndStartCountDownTimer()
                    showToastMessage("短信验证码已发送，请注意查收")
                })
    }

    private fun submitLogin3rdInitData() {
        if (!validParams()) {
            return
        }
        viewModel.login3rdInit({
            // onRequest
            showLoadingDialog("正在提交信息...")
        }, {
            // onCompletion
            dismissLoadingDialog()
        }, {
            // onFailure
            showToastMessage(it.message)
        }, { _, _, _ ->
            // onSucceed
            showToastMessage("手机绑定成功")
            // `RESULT_OK` tells the launching screen that the binding succeeded.
            backward(RESULT_OK)
        })
    }

    private fun initAndStartCountDownTimer() {
        // Any previous timer is released first, so two countdowns never update the same button.
        releaseCountDownTimer()
        countDownTimer = CountDownTimer(60 * 1000L).apply {
            setOnProgressEvent { _, millisUntilFinished ->
                findViewById<TextView>(R.id.btnSendCode).apply {
                    isEnabled = false
                    setTextColor(getColorById(this@Login3rdInitActivity, R.color.colorUnavailable))
                    setBackgroundResource(R.drawable.ripple_rb5rect_unavailable)
                    // The remaining time is truncated to whole seconds. For example, 59500 ms
                    // becomes 59.5f, which `toInt` turns into 59, giving "重新发送(59s)".
                    text = "重新发送(${(millisUntilFinished / 1000f).toInt()}s)"
                }
            }
            // When the countdown ends, the button is re-enabled and restored to its primary style.
            setOnFinishedEvent {
                findViewById<TextView>(R.id.btnSendCode).apply {
                    isEnabled = true
                    setTextColor(getColorById(this@Login3rdInitActivity, R.color.colorPrimary))
                    setBackgroundResource(R.drawable.ripple_rb5rect_colorprimary)
                    text = "重新发送"
                }
            }
            start()
        }
    }

    private fun releaseCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun buildRegisterRuleString(): SpannedString {
        val ssBuilder = SpannableStringBuilder()
        ssBuilder.append(getString(R.string.activity_register_rule_condition_part0))

        ssBuilder.run {
            // 设置颜色样式
            val foregroundColorSpan = ForegroundColorSpan(getColorById(this@Login3rdInitActivity, R.color.colorPrimary))
            // 设置可点击样式
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AppRouter.startWebBrowserActivity(this@Login3rdInitActivity, "用户协议",
                            content = "http://203.0.113.10:3001/userAgreement")
                }
            }
            // 执行样式
            val start = length
            val spans = arrayOf(foregroundColorSpan, clickableSpan)
            append(getString(R.string.activity_register_rule_condition_part1))
            // The color span and the click span share the same range, so the linked text is both
            // tinted and tappable.
            spans.forEach { sourceSpan -> setSpan(sourceSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }
        }
        // `part2` stays plain text between the two links.
        ssBuilder.append(getString(R.string.activity_register_rule_condition_part2))
        ssBuilder.run {
            // 设置颜色样式
            val foregroundColorSpan = ForegroundColorSpan(getColorById(this@Login3rdInitActivity, R.color.colorPrimary))
            // 设置可点击样式
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AppRouter.startWebBrowserActivity(this@Login3rdInitActivity, "用户协议",
                            content = "http://203.0.113.10:3001/userAgreement")
                }
            }
            // 执行样式
            val start = length
            val spans = arrayOf(foregroundColorSpan, clickableSpan)
            append(getString(R.string.activity_register_rule_condition_part3))
            spans.forEach { sourceSpan -> setSpan(sourceSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }
        }
        // Returns an immutable `SpannedString` copy, so the caller cannot change the spans.
        return SpannedString(ssBuilder)
    }

}
