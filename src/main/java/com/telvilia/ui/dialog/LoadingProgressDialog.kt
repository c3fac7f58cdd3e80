/*
 * Loading indicator whose text lives in txtMessage; it defers BaseDialog's onCreate so the layout
 * exists before the text and cancel settings are applied.
 */
package com.telvilia.ui.dialog

import android.content.Context
import android.widget.TextView
import com.telvilia.R

class LoadingProgressDialog constructor(
    ctx: Context,
    message: String = ctx.getString(R.string.load_state_loading),
    isAllowDismissByUser: Boolean = true
) : BaseDialog(ctx, R.layout.dialog_loading_progress, false) {
    
    init {
        onCreate(ctx)
        
        setIsAllowDismissByUser(isAllowDismissByUser)
        
        val view = findViewById<TextView>(R.id.txtMessage)
        view.text = message
    }
    
    /**
     * One flag controls both back-key cancelling and cancelling by touching outside.
     */
    fun setIsAllowDismissByUser(isAllowDismissByUser: Boolean) {
        setCanceledOnTouchOutside(isAllowDismissByUser)
        setCancelable(isAllowDismissByUser)
    }
    
    var message: String
        get() {
            val view = findViewById<TextView>(R.id.txtMessage)
            // A null text falls back to the default loading string.
            return view.text?.toString() ?: context.getString(R.string.load_state_loading)
        }
        set(value) {
            val view = findViewById<TextView>(R.id.txtMessage)
            view.text = value
        }
}
