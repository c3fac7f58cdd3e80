/*
 * Dialog that shows the course agreement at agreementUri in a JavaScript-enabled WebView, sized to
 * 80% of screen width and 75% of screen height.
 */
package com.garnevan.nt.core.dialog

import android.content.Context
import com.garnevan.nt.R
import com.telvilia.annotation.ContentView
import com.telvilia.ui.dialog.BaseDialog
import com.telvilia.utils.app.getScreenHeight
import com.telvilia.utils.app.getScreenWidth
import com.tencent.smtt.sdk.WebView

/**
 * 显示选课协议内容
 */
@ContentView(R.layout.dialog_show_course_agreement_info)
class ShowCourseAgreementInfoDialog(ctx: Context, private val agreementUri: String?) :
    BaseDialog(ctx) {

    init {
        onCreate(ctx)
    }

    override fun onCreate(context: Context) {
        super.onCreate(context)
        findViewById<WebView>(R.id.browser).apply {
            settings.javaScriptEnabled = true
            loadUrl(agreementUri)
        }
    }

    /**
     * Both sizes are recomputed from the current screen metrics, e.g. a 1080-pixel-wide screen
     * gives a width of 864.
     */
    override fun getWindowWidth(): Int =
        (context.getScreenWidth() * 0.8f).toInt()

    override val windowHeight: Int
        get() = (context.getScreenHeight() * 0.75f).toInt()
}
