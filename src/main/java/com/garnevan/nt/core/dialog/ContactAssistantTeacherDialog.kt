/*
 * Informational dialog whose only wired action, the look button, dismisses it. Its width is 80% of
 * the screen width.
 */
package com.garnevan.nt.core.dialog

import android.content.Context
import android.widget.TextView
import com.garnevan.nt.R
import com.telvilia.annotation.ContentView
import com.telvilia.ui.dialog.BaseDialog
import com.telvilia.utils.app.getScreenWidth
import com.telvilia.utils.view.dismissDialog

@ContentView(R.layout.dialog_contact_assistant_teacher)
class ContactAssistantTeacherDialog(ctx: Context) : BaseDialog(ctx) {

    override fun onCreate(context: Context) {
        super.onCreate(context)

        // The listener is attached after super.onCreate has run, then looked up by id.
        findViewById<TextView>(R.id.btnLook).setOnClickListener {
            dismissDialog(this)
        }
    }

    override fun getWindowWidth(): Int = (getScreenWidth(context) * 0.8f).toInt()
}
