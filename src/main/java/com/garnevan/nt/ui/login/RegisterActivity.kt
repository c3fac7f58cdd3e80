/*
 * Drives a phone-number registration screen: clicks go through onClick to sendSmsCode or
 * submitRegister, each of which first runs validParams against fields held in RegisterViewModel
 * and then hands the view model callbacks for start, finish, error and success. A successful
 * registration chains into autoLogin, which routes to either the profile-gathering screen or the
 * main screen, and returning from the profile screen closes this activity with RESULT_OK. One
 * CountDownTimer, stored in countDownTimer and released before each restart and in onDestroy,
 * locks the send-code button for sixty seconds after a code is sent. The agreement line under the
 * form is a spanned string whose linked parts open a web page.
 */
package com.garnevan.nt.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.common.AlertMessageDialog
import com.garnevan.nt.data.app.AppReqCode
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.databinding.ActivityRegisterBinding
import com.garnevan.nt.umodel.login.RegisterViewModel
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseBindingActivity
import com.telvilia.ui.widget.CountDownTimer
import com.telvilia.utils.app.getColorById
import com.telvilia.utils.app.getScreenWidth
import com.telvilia.utils.common.isMobileNumber
import com.telvilia.utils.route.backward
import com.telvilia.utils.view.dismissDialog
import com.telvilia.utils.view.showDialog
import com.telvilia.utils.view.showToastMessage

import kotlinx.coroutines.Job

@BackHandler
@ContentView(R.layout.activity_register)
class RegisterActivity : BaseBindingActivity<ActivityRegisterBinding>(), View.OnClickListener {

    /**
     * Holds at most one timer; releaseCountDownTimer cancels and clears it so no stale timer keeps
     * updating the send-code button after a resend or after destroy.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Fetched lazily through ViewModelProvider, so this activity gets the same RegisterViewModel
     * instance across configuration changes.
     */
    private val viewModel: RegisterViewModel by lazy {
        ViewModelProvider(this)[RegisterViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // validParams and the request methods read the form values from this view model's fields
        // rather than from the input views.
        binder.onClickEvent = this
        binder.viewModel = viewModel

        findViewById<TextView>(R.id.txtRule).apply {
            // LinkMovementMethod is what lets the ClickableSpan parts of the rule text receive
            // taps; without it they would show but never fire.
            movementMethod = LinkMovementMethod.getInstance()
            text = buildRegisterRuleString()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSendCode -> sendSmsCode()

            R.id.btnSubmit -> submitRegister()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the profile-gathering screen started from autoLogin is handled here, and whatever
        // result code it returns, this activity reports RESULT_OK and closes.
        if (requestCode == AppReqCode.StartUserProfileGather) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        releaseCountDownTimer()

        super.onDestroy()
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast, so the user sees
     * one message at a time. With isSendSmsCode true only the phone number is checked, since an
     * SMS request needs nothing else.
     */
    private fun validParams(isSendSmsCode: Boolean = false): Boolean {
        val userAccount = viewModel.userAccount.get()

        if (userAccount == null || !userAccount.isMobileNumber()) {
            showToastMessage(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7")
            return false
        }
        if (isSendSmsCode) {
            return true
        }

        val verifyCode = viewModel.verifyCode.get()
        if (verifyCode.isNullOrEmpty()) {
            showToastMessage(this, "\u8bf7\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801")
            return false
        }

        // A null password counts as length 0 and fails; the range is inclusive, so 6 and 20
        // characters pass while 5 or 21 fail.
        val length = viewModel.password.get()?.length ?: 0
        if (length !in 6..20) {
            showToastMessage(this, "\u8bf7\u8f93\u5165\u5b57\u7b26\u6570\u4e3a6-20\u4f4d\u7684\u5bc6\u7801")
            return false
        }

        if (viewModel.password.get() != viewModel.passwordAgain.get()) {
            showToastMessage(this, "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165")
            return false
        }

        // The agreement checkbox is read straight from the view, not from the view model.
        if (!findViewById<CheckBox>(R.id.cbRule).isChecked) {
            showToastMessage(this, "\u8bf7\u52fe\u9009\u540c\u610f\u300a\u7528\u6237\u534f\u8bae\u300b\u53ca\u300a\u9690\u79c1\u534f\u8bae\u300b")
            return false
        }

        return true
    }

    private fun sendSmsCode() {
        if (!validParams(true)) return

        // The first two callbacks show and dismiss the loading dialog around the request.
        viewModel.sendSmsCode(
            viewModel.userAccount.get(),
            {
                showLoadingDialog("\u6b63\u5728\u53d1\u9001...")
            },
            {
                dismissLoadingDialog()
            },
            { exception ->
                showToastMessage(this, exception.message)
            },
            { _, _, _ ->
                initAndStartCountDownTimer()

                showToastMessage(this, "\u77ed\u4fe1\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536")
            }
        )
    }

    private fun submitRegister() {
        if (!validParams()) return

        // Takes only callbacks, so the data it sends must come from the view model's own fields.
        viewModel.register(
            {
                showLoadingDialog("\u6b63\u5728\u6ce8\u518c...")
            },
            {
                dismissLoadingDialog()
            },
            { exception ->
                if (exception.code == 1006) {
                    showUserAccountRegisteredAlertDialog()
                } else {
                    showToastMessage(this, exception.message)
                }
            },
            { _, _, _ ->
                autoLogin()

                showToastMessage(this, "\u6ce8\u518c\u6210\u529f\uff0c\u6b63\u5728\u81ea\u52a8\u767b\u5f55")
            }
        )
    }

    /**
     * Returns the Job from loginAndGetProfileInfo, which callers here ignore; its loading dialog
     * is the only one shown with a second argument, false.
     */
    private fun autoLogin(): Job = viewModel.loginAndGetProfileInfo(
        {
            showLoadingDialog(getString(R.string.activity_login_login_inprogress), false)
        },
        {
            dismissLoadingDialog()
        },
        { exception ->
            showToastMessage(this, exception.message)
        },
        {
            // First-time users go to profile gathering, whose return is caught in
            // onActivityResult; others go straight to the main screen with arguments true and -1.
            if (UserAuthData.isFirstLogin) {
                AppRouter.startUserProfileGatherActivity(this)
            } else {
                AppRouter.startMainActivity(this, true, -1)
            }
        }
    )

    private fun initAndStartCountDownTimer() {
        // Releasing first prevents two timers from writing to the same button when a code is sent
        // again.
        releaseCountDownTimer()

        countDownTimer = CountDownTimer(60 * 1000L).apply {
            setOnProgressEvent { _, msLeft ->
                findViewById<TextView>(R.id.btnSendCode).apply {
                    isEnabled = false
                    setTextColor(this@RegisterActivity.getColorById(R.color.colorUnavailable))
                    setBackgroundResource(R.drawable.ripple_rb5rect_unavailable)
                    // msLeft is truncated to whole seconds, e.g. 59999 ms gives 59.999F and shows
                    // 59, while 999 ms shows 0.
                    text = "\u91cd\u65b0\u53d1\u9001(${
                        (msLeft / 1000F).toInt()
                    }s)"
                }
            }
            // When the timer ends the button is re-enabled and restyled with the primary color and
            // drawable.
            setOnFinishedEvent {
                findViewById<TextView>(R.id.btnSendCode).apply {
                    isEnabled = true
                    setTextColor(this@RegisterActivity.getColorById(R.color.colorPrimary))
                    setBackgroundResource(R.drawable.ripple_rb5rect_colorprimary)
                    text = "\u91cd\u65b0\u53d1\u9001"
                }
            }

            start()
        }
    }

    private fun releaseCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun showUserAccountRegisteredAlertDialog() {
        showDialog(object : AlertMessageDialog(
            this@RegisterActivity,
            { code ->
                this.dismissDialog()

                // Only callback code 1 goes back; any other code just dismisses the dialog.
                if (code == 1) {
                    this@RegisterActivity.backward()
                }
            }
        ) {
            // Dialog width is 80 percent of the screen width, e.g. 1080 px becomes 864 px.
            override fun getWindowWidth(): Int = context.getScreenWidth().times(0.8F).toInt()
        }.also { dialog ->
            dialog.message = "\u4f60\u7684\u624b\u673a\u53f7\u5df2\u6ce8\u518c\uff0c\u8bf7\u7acb\u5373\u767b\u5f55\uff01"
            dialog.positiveButtonText = "\u53bb\u767b\u5f55"
        })
    }

    /**
     * 构建带单击事件的注册条款信息SpannedString
     */
    private fun buildRegisterRuleString(): SpannedString {
        val ss = SpannableStringBuilder()

        // Parts 0 and 2 stay plain; parts 1 and 3 each get a color span and a click span covering
        // exactly their appended text.
        ss.append(getString(R.string.activity_register_rule_condition_part0))

        arrayOf<Any>(
            ForegroundColorSpan(getColorById(R.color.colorPrimary)),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startUserAgreementActivity()
                }
            }
        ).let { spans ->
            val start = ss.length
            val part1 = getString(R.string.activity_register_rule_condition_part1)
            ss.append(part1)

            for (span in spans) {
                // start is taken before the append and ss.length after it, so the span covers just
                // that part; INCLUSIVE_EXCLUSIVE makes text inserted at its start join the span
                // while text appended after it does not.
                ss.setSpan(span, start, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        ss.append(getString(R.string.activity_register_rule_condition_part2))

        // New span objects are created for the second link, since setting an already attached span
        // instance again moves it instead of adding a second copy.
        arrayOf<Any>(
            ForegroundColorSpan(getColorById(R.color.colorPrimary)),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startUserAgreementActivity()
                }
            }
        ).let { spans ->
            val start = ss.length
            val part3 = getString(R.string.activity_register_rule_condition_part3)
            ss.append(part3)

            for (span in spans) {
                ss.setSpan(span, start, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        // Copied into an immutable SpannedString so the returned text no longer follows later
        // changes to the builder.
        return SpannedString(ss)
    }

    private fun startUserAgreementActivity() {
        // Opens the agreement page in the app's browser screen, titled with the
        // app_company_user_agreement string.
        AppRouter.startWebBrowserActivity(
            this,
            getString(R.string.app_company_user_agreement),
            content = "http://203.0.113.11:3001/userAgreement"
        )
    }
}
