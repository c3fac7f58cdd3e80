/*
 * Non-cancelable dialog that shows the privacy policy at agreementUri in a JavaScript-enabled
 * WebView and asks for a choice between two buttons. Disagreeing posts an ActivityFinishEvent on
 * the default EventBus. Agreeing saves the shown-privacy-policy flag through AppConfigUtils and
 * then runs onAgreeClick.
 */
package com.garnevan.nt.core.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import com.garnevan.nt.R
import com.garnevan.nt.utils.config.AppConfigUtils
import com.telvilia.annotation.ContentView
import com.telvilia.data.event.ActivityFinishEvent
import com.telvilia.ui.dialog.BaseDialog
import com.telvilia.utils.app.getScreenWidth
import com.telvilia.utils.view.dismissDialog
import com.tencent.smtt.sdk.WebView
import org.greenrobot.eventbus.EventBus

/**
 * 用户隐私协议
 */
@ContentView(R.layout.dialog_user_privacy_policy)
class UserPrivacyPolicyDialog(
    private val ctx: Context,
    private val agreementUri: String?,
    private val onAgreeClick: () -> Unit
) : BaseDialog(ctx), View.OnClickListener {

    init {
        onCreate(ctx)
    }

    override fun onCreate(context: Context) {
        super.onCreate(context)
        // The back key and outside touches leave the dialog open, so the buttons decide.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<WebView>(R.id.browser).apply {
            settings.javaScriptEnabled = true
            loadUrl(agreementUri)
        }
    }

    @OnClick(R.id.btnDisagree, R.id.btnAgree)
    override fun onClick(v: View?) {
        // The dialog is dismissed before either branch runs, including for a null or unknown view.
        dismissDialog()
        when (v?.id) {
            R.id.btnDisagree -> {
                EventBus.getDefault().post(ActivityFinishEvent())
            }
            // The agreement flag is stored before onAgreeClick is invoked.
            R.id.btnAgree -> {
                // 保存同意状态
                AppConfigUtils.getInstance().setShownPrivacyPolicy(true)
                onAgreeClick()
            }
        }
    }

    override val windowHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getWindowWidth(): Int = (context.getScreenWidth() * 0.8f).toInt()
}
