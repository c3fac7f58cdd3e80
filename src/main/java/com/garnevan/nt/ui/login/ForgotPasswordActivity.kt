/*
 * Lets a user reset a forgotten password using a phone number, an SMS verification code and a new
 * password entered twice. After every edit, each text field copies its text into the matching
 * ForgotPasswordViewModel value, and validation reads only those values. Sending a code checks
 * just the phone number and then starts a 60-second countdown on the send button. Submitting
 * checks every field and, on success, shows the returned message and goes back with RESULT_OK.
 */
package com.garnevan.nt.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import butterknife.OnClick
import com.garnevan.nt.R
import com.garnevan.nt.umodel.login.ForgotPasswordViewModel
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseActivity
import com.telvilia.ui.widget.CountDownTimer
import com.telvilia.utils.app.getColorById
import com.telvilia.utils.common.isMobileNumber
import com.telvilia.utils.route.backward
import com.telvilia.utils.view.setOnSingleTapListener
import com.telvilia.utils.view.showToastMessage

@ContentView(R.layout.activity_forgot_password)
@BackHandler
class ForgotPasswordActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created on first access through an activity-scoped ViewModelProvider, so the entered values
     * are held in the view model rather than read back from the views.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(ForgotPasswordViewModel::class.java)
    }

    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Button>(R.id.btnSubmit).setOnSingleTapListener(this)
        // Only afterTextChanged does any work, and clearing the field stores an empty string
        // rather than null.
        findViewById<EditText>(R.id.etAccount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.accountName.value = s.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        findViewById<EditText>(R.id.etPassword).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.password.value = s.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        findViewById<EditText>(R.id.etPasswordAgain).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.passwordAgain.value = s.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        findViewById<EditText>(R.id.etVCode).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.verifyCode.value = s.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Any editor action on the repeat-password field runs the full submit path, not only Done,
        // and returning true marks the action as handled.
        findViewById<EditText>(R.id.etPasswordAgain).setOnEditorActionListener { _, _, _ ->
            submit()
            true
        }
    }

    @OnClick(R.id.btnSendCode)
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSendCode -> sendSmsCode()
            R.id.btnSubmit -> submit()
        }
    }

    /**
     * Cancels and clears the countdown before teardown so the field no longer holds a timer whose
     * callbacks restyle this activity's button.
     */
    override fun onDestroy() {
        releaseCountDownTimer()
        super.onDestroy()
    }

    /**
     * With isSendSmsCode true, only the phone number is checked. Otherwise the checks run in
     * order, and the first failure shows one toast and returns false.
     */
    private fun validParams(isSendSmsCode: Boolean = false): Boolean {
        if (viewModel.accountName.value?.isMobileNumber() != true) {
            showToastMessage(this, "请输入正确的手机号")
            return false
        }
        if (isSendSmsCode) return true
        if (viewModel.verifyCode.value.isNullOrEmpty()) {
            showToastMessage(this, "请输入短信验证码")
            return false
        }
        // A null password counts as length 0 and fails. The range is inclusive, so 5 characters
        // fail and 20 pass.
        if ((viewModel.password.value?.length ?: 0) !in 6..20) {
            showToastMessage(this, "请输入字符数为6-20位的密码")
            return false
        }
        // Reached only with a 6 to 20 character password, so an unset repeat field (null) never
        // matches it.
        if (viewModel.password.value != viewModel.passwordAgain.value) {
            showToastMessage(this, "两次输入的密码不一致，请重新输入")
            return false
        }

        return true
    }

    private fun sendSmsCode() {
        if (!validParams(true)) return
        // The three unnamed lambdas show the loading dialog, dismiss it and toast the error
        // message. The countdown starts only in onSucceed, so a failed send starts no countdown.
        viewModel.sendSmsCode(
            viewModel.accountName.value,
            { showLoadingDialog("正在发送...") },
            { dismissLoadingDialog() },
            { showToastMessage(this, it.message) },
            onSucceed = { _, _, _ ->
                initAndStartCountDownTimer()
                showToastMessage(this, "短信验证码已发送，请注意查收")
            })
    }

    private fun submit() {
        if (!validParams()) return
        // The account, code and password are not passed here; the view model call receives only
        // the UI callbacks. On success the screen closes with RESULT_OK.
        viewModel.findBackUserPassword(
            { showLoadingDialog("正在提交...") },
            { dismissLoadingDialog() },
            { showToastMessage(this, it.message) },
            onSucceed = { _, message, _ ->
                showToastMessage(this, message)
                backward(RESULT_OK)
            })
    }

    private fun initAndStartCountDownTimer() {
        // Dropping any earlier timer first keeps two countdowns from writing to the button at the
        // same time.
        releaseCountDownTimer()
        // 60 * 1000L is 60000 ms, which locks the button for 60 seconds before another code can be
        // requested.
        countDownTimer = CountDownTimer(60 * 1000L).apply {
            setOnProgressEvent { _, millisUntilFinished ->
                this@ForgotPasswordActivity.findViewById<TextView>(R.id.btnSendCode).apply {
                    isEnabled = false
                    setTextColor(getColorById(R.color.colorUnavailable))
                    setBackgroundResource(R.drawable.ripple_rb5rect_unavailable)
                    // Seconds are truncated rather than rounded, so 42500 ms left gives 42.5,
                    // shown as 42s.
                    text = "重新发送(${(millisUntilFinished / 1000F).toInt()}s)"
                }
            }
            // When the countdown finishes, the button is re-enabled, restyled as available and
            // given plain resend text.
            setOnFinishedEvent {
                this@ForgotPasswordActivity.findViewById<TextView>(R.id.btnSendCode).apply {
                    isEnabled = true
                    setTextColor(getColorById(R.color.colorPrimary))
                    setBackgroundResource(R.drawable.ripple_rb5rect_colorprimary)
                    text = "重新发送"
                }
            }
            start()
        }
    }

    private fun releaseCountDownTimer() {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }
}
