/*
 * Dialog for picking one of two sex values, held as the Chinese strings for male and female. A
 * row's tag marks its state: non-null means checked, and applySelectedState sets the tag and the
 * end checkbox icon together. Tapping a row checks it and clears the other, or clears both if it
 * was already checked. OK requires one checked row and passes its value to the callback before
 * dismissing.
 */
package com.garnevan.nt.core.dialog

import android.content.Context
import android.view.View
import butterknife.OnClick
import com.garnevan.nt.R
import com.garnevan.nt.core.widget.GeneralListItemView
import com.telvilia.annotation.ContentView
import com.telvilia.ui.dialog.BaseDialog
import com.telvilia.utils.app.getScreenWidth
import com.telvilia.utils.view.dismissDialog
import com.telvilia.utils.view.showToastMessage

@ContentView(R.layout.dialog_choose_user_sex)
class ChooseUserSexDialog(ctx: Context, private val defaultValue: String?, private val onSexSelected: (String) -> Unit) :
        BaseDialog(ctx, willExecOnCreateWhenInit = false) {

    /**
     * The base is told not to run onCreate in its constructor, and it runs here instead, because
     * defaultValue is assigned only after the superclass constructor returns and would still read
     * as null there.
     */
    init {
        onCreate(ctx)
    }

    override fun onCreate(context: Context) {
        super.onCreate(context)

        // Any other value, such as a blank or unknown string, leaves both rows unchecked.
        if (!defaultValue.isNullOrEmpty()) {
            when (defaultValue) {
                "男" -> applySelectedState(findViewById(R.id.gliMale), true)
                "女" -> applySelectedState(findViewById(R.id.gliFemale), true)
            }
        }
    }

    @OnClick(R.id.gliMale, R.id.gliFemale, R.id.ibClose, R.id.btnOK)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.gliMale -> {
                // A null tag means this row is unchecked, so the tap selects it; a second tap on a
                // checked row clears both.
                if (findViewById<GeneralListItemView>(R.id.gliMale).tag == null) {
                    applySelectedState(findViewById(R.id.gliMale), true)
                    applySelectedState(findViewById(R.id.gliFemale), false)
                } else {
                    applySelectedState(findViewById(R.id.gliMale), false)
                    applySelectedState(findViewById(R.id.gliFemale), false)
                }
            }
            R.id.gliFemale -> {
                if (findViewById<GeneralListItemView>(R.id.gliFemale).tag == null) {
                    applySelectedState(findViewById(R.id.gliFemale), true)
                    applySelectedState(findViewById(R.id.gliMale), false)
                } else {
                    applySelectedState(findViewById(R.id.gliMale), false)
                    applySelectedState(findViewById(R.id.gliFemale), false)
                }
            }
            R.id.ibClose -> {
                dismissDialog(this)
            }
            R.id.btnOK -> {
                // With neither row checked, a toast asks for a choice and the dialog stays open.
                if (findViewById<GeneralListItemView>(R.id.gliFemale).tag == null &&
                        findViewById<GeneralListItemView>(R.id.gliMale).tag == null) {
                    showToastMessage(context, "请选择性别")
                    return
                }
                // The taps keep at most one row checked, so an unchecked male row here means the
                // female row is checked.
                this.onSexSelected.invoke(if (findViewById<GeneralListItemView>(R.id.gliMale).tag == null) "女" else
                    "男")
                dismissDialog(this)
            }
        }
    }

    override fun getWindowWidth(): Int = (getScreenWidth(context) * 0.8f).toInt()


    /**
     * The tag value "TRUE" is only ever compared with null, never read.
     */
    private fun applySelectedState(view: GeneralListItemView, isSelected: Boolean) {
        if (isSelected) {
            view.tag = "TRUE"
            val checkedImg = view.context.getDrawable(R.mipmap.ic_checkbox_checked)
            // Bounds are set to the drawable's own size because a compound drawable with empty
            // bounds is not drawn.
            checkedImg?.setBounds(0, 0, checkedImg.intrinsicWidth, checkedImg.intrinsicHeight)
            view.setDrawableEnd(checkedImg)
        } else {
            view.tag = null
            val checkedImg = view.context.getDrawable(R.mipmap.ic_checkbox_uncheck)
            checkedImg?.setBounds(0, 0, checkedImg.intrinsicWidth, checkedImg.intrinsicHeight)
            view.setDrawableEnd(checkedImg)

        }
    }
}
