/*
 * Dialog whose close and buy buttons both dismiss it; only the buy button then runs the caller's
 * callback. Its width is 80% of the screen width.
 */
package com.garnevan.nt.core.dialog

import android.content.Context
import android.view.View
import butterknife.OnClick
import com.garnevan.nt.R
import com.telvilia.annotation.ContentView
import com.telvilia.ui.dialog.BaseDialog
import com.telvilia.utils.app.getScreenWidth
import com.telvilia.utils.view.dismissDialog

@ContentView(R.layout.dialog_alert_user_no_courses)
class AlertUserNoCoursesDialog(ctx: Context, private val onBuyCourse: () -> Unit) : BaseDialog(ctx) {

    @OnClick(R.id.ibClose, R.id.btnBuyCourse)
    fun onClick(v: View?) {
        // The dialog is dismissed first, so the callback runs with the dialog already closing.
        dismissDialog(this)
        if (v?.id == R.id.btnBuyCourse) {
            this.onBuyCourse.invoke()
        }
    }

    /**
     * For example, a 1080 px wide screen gives 864 px.
     */
    override fun getWindowWidth(): Int = (getScreenWidth(context) * 0.8f).toInt()
}
