/*
 * A general-purpose alert dialog built on the dialog_alert_message layout, with a title, a message
 * and an OK and a Cancel button whose taps go to the caller's onActionClick callback. Setup is
 * done through chainable methods that return the dialog via apply, and through properties that
 * read and write the views directly. No text or style is cached in fields: every accessor looks
 * its view up by id on each call. onCreate wires both buttons to this dialog as listener, and
 * onClick maps the tapped button to ACTION_OK or ACTION_CANCEL before calling the callback.
 */
package com.garnevan.nt.core.dialog.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.garnevan.nt.R
import com.telvilia.ui.dialog.BaseDialog
import com.telvilia.utils.view.setOnSingleTapListener

/**
 * Title：Alert Message Dialog
 * 通用的提示对话框
 */
open class AlertMessageDialog(ctx: Context, val onActionClick: AlertMessageDialog.(Int) -> Unit) :
    BaseDialog(ctx, R.layout.dialog_alert_message), View.OnClickListener {

    /**
     * Calls the base setup first, then registers this dialog as the listener for both buttons
     * through the single-tap helper, so onClick below receives their taps.
     */
    override fun onCreate(context: Context) {
        super.onCreate(context)
        findViewById<TextView>(R.id.btnCancel).setOnSingleTapListener(this)
        findViewById<TextView>(R.id.btnOk).setOnSingleTapListener(this)
    }

    /**
     * A null view or any id other than the two buttons matches no branch and is ignored; the
     * callback runs with this dialog as its receiver, so the lambda can call the dialog's members
     * directly and decides itself what happens after a tap.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> onActionClick(this, ACTION_CANCEL)
            R.id.btnOk -> onActionClick(this, ACTION_OK)
        }
    }

    /**
     * 是否只显示一个按钮（例如公告展示时选择只显示确认按钮）
     *
     * @param isTrue 是否只显示一个按钮，默认为 true
     */
    fun isOnlyShowOneButton(isTrue: Boolean = true) = apply {
        // With the default true, both the divider and the Cancel button are hidden and only OK
        // remains; passing false shows both again.
        findViewById<View>(R.id.vDivider).isVisible = !isTrue
        findViewById<View>(R.id.btnCancel).isVisible = !isTrue
    }

    /**
     * 获取或设置标题内容
     */
    var title: String
        get() = findViewById<TextView>(R.id.txtTitle).text.toString()
        set(value) {
            // The getter converts the text to String, so any styling spans on the title are
            // dropped when it is read back.
            findViewById<TextView>(R.id.txtTitle).text = value
        }

    /**
     * 设置该标题是否可见
     */
    var isTitleVisible: Boolean
        get() = findViewById<TextView>(R.id.txtTitle).isVisible
        set(value) {
            findViewById<TextView>(R.id.txtTitle).isVisible = value
        }

    /**
     * 设置标题内容
     *
     * @param id 标题资源 Id
     * @param argument 可变参数，用于支持 String.format 格式化
     */
    fun setTitleText(@StringRes id: Int, vararg argument: Any) = apply {
        // An empty vararg selects setText(id), which shows the resource as written, so
        // placeholders such as %1$s stay literal; with arguments, getString formats them in, e.g.
        // setTitleText(id, 3) puts 3 into the first placeholder.
        if (argument.isEmpty()) {
            findViewById<TextView>(R.id.txtTitle).setText(id)
        } else {
            findViewById<TextView>(R.id.txtTitle).text = context.getString(id, *argument)
        }
    }

    /**
     * 设置标题颜色
     *
     * @param color 标题颜色
     */
    fun setTitleTextColor(@ColorInt color: Int) = apply {
        findViewById<TextView>(R.id.txtTitle).setTextColor(color)
    }

    /**
     * 设置标题颜色
     *
     * @param colorStateList 包含多种状态的标题颜色对象
     */
    fun setTitleTextColor(colorStateList: ColorStateList) = apply {
        findViewById<TextView>(R.id.txtTitle).setTextColor(colorStateList)
    }

    /**
     * 改变字体大小
     *
     * @param size 文本大小
     * @param unit 大小单位（默认为 TypedValue.COMPLEX_UNIT_DIP）
     */
    fun setTitleTextSize(size: Float, unit: Int = TypedValue.COMPLEX_UNIT_DIP) = apply {
        // The default unit is dip, which does not follow the system font-size setting the way sp
        // does; setTitleTextSize(18f) gives an 18dp title.
        findViewById<TextView>(R.id.txtTitle).setTextSize(unit, size)
    }

    /**
     * 获取或设置内容
     */
    var message: CharSequence
        get() = findViewById<TextView>(R.id.txtMessage).text
        set(value) {
            // Kept as CharSequence, unlike title, so spans set on the message survive both reading
            // and writing.
            findViewById<TextView>(R.id.txtMessage).text = value
        }

    /**
     * 设置内容文本
     *
     * @param id 内容资源 Id
     * @param argument 可变参数，用于支持 String.format 格式化
     */
    fun setMessageText(@StringRes id: Int, vararg argument: Any) = apply {
        // Same branch as setTitleText: resource text is shown unformatted when no arguments are
        // given.
        if (argument.isEmpty()) {
            findViewById<TextView>(R.id.txtMessage).setText(id)
        } else {
            findViewById<TextView>(R.id.txtMessage).text = context.getString(id, *argument)
        }
    }

    /**
     * 设置内容颜色
     *
     * @param color 内容颜色
     */
    fun setMessageTextColor(@ColorInt color: Int) = apply {
        // Expects a resolved ARGB color value, not a color resource id.
        findViewById<TextView>(R.id.txtMessage).setTextColor(color)
    }

    /**
     * 设置内容颜色
     *
     * @param colorStateList 包含多种状态的内容颜色对象
     */
    fun setMessageTextColor(colorStateList: ColorStateList) = apply {
        findViewById<TextView>(R.id.txtMessage).setTextColor(colorStateList)
    }

    /**
     * 改变内容字体大小
     *
     * @param size 文本大小
     * @param unit 大小单位（默认为 TypedValue.COMPLEX_UNIT_DIP）
     */
    fun setMessageTextSize(size: Float, unit: Int = TypedValue.COMPLEX_UNIT_DIP) = apply {
        findViewById<TextView>(R.id.txtMessage).setTextSize(unit, size)
    }

    /**
     * 设置内容对齐方式
     *
     * @param gravity Hor 水平或 Ver 垂直位置（默认左右与上下都居中）
     */
    @SuppressLint("RtlHardcoded")
    fun setMessageTextGravity(gravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL) =
        apply {
            // The default centers the text both horizontally and vertically; the lint suppression
            // covers callers passing absolute LEFT or RIGHT gravity.
            findViewById<TextView>(R.id.txtMessage).gravity = gravity
        }

    /**
     * 获取或设置肯定按钮内容
     */
    var positiveButtonText: String
        get() = findViewById<TextView>(R.id.btnOk).text.toString()
        set(value) {
            // Text of btnOk, the button whose tap reports ACTION_OK.
            findViewById<TextView>(R.id.btnOk).text = value
        }

    /**
     * 设置肯定按钮内容文本
     *
     * @param id 内容资源resId
     * @param argument 可变参数，用于支持 String.format 格式化
     */
    fun setPositiveButtonText(@StringRes id: Int, vararg argument: Any) = apply {
        // Same formatting rule as the title: placeholders are filled only when arguments are
        // passed.
        if (argument.isEmpty()) {
            findViewById<TextView>(R.id.btnOk).setText(id)
        } else {
            findViewById<TextView>(R.id.btnOk).text = context.getString(id, *argument)
        }
    }

    /**
     * 设置肯定按钮颜色
     *
     * @param color 文本颜色
     */
    fun setPositiveTextColor(@ColorInt color: Int) = apply {
        // Takes a resolved ARGB value; the overload below takes a state list.
        findViewById<TextView>(R.id.btnOk).setTextColor(color)
    }

    /**
     * 设置肯定按钮颜色
     *
     * @param colorStateList 包含多种状态的文本颜色对象
     */
    fun setPositiveTextColor(colorStateList: ColorStateList) = apply {
        findViewById<TextView>(R.id.btnOk).setTextColor(colorStateList)
    }

    /**
     * 改变肯定按钮字体大小
     *
     * @param size 文本大小
     * @param unit 大小单位（默认为 TypedValue.COMPLEX_UNIT_DIP）
     */
    fun setPositiveButtonTextSize(size: Float, unit: Int = TypedValue.COMPLEX_UNIT_DIP) = apply {
        findViewById<TextView>(R.id.btnOk).setTextSize(unit, size)
    }

    /**
     * 获取或设置否定按钮内容
     */
    var negativeButtonText: String
        get() = findViewById<TextView>(R.id.btnCancel).text.toString()
        set(value) {
            // Text of btnCancel, the button whose tap reports ACTION_CANCEL and which
            // isOnlyShowOneButton hides.
            findViewById<TextView>(R.id.btnCancel).text = value
        }

    /**
     * 设置否定按钮内容文本
     *
     * @param id 内容资源 Id
     * @param argument 可变参数，用于支持 String.format 格式化
     */
    fun setNegativeButtonText(@StringRes id: Int, vararg argument: Any) = apply {
        // Same formatting rule as the other text setters.
        if (argument.isEmpty()) {
            findViewById<TextView>(R.id.btnCancel).setText(id)
        } else {
            findViewById<TextView>(R.id.btnCancel).text = context.getString(id, *argument)
        }
    }

    /**
     * 设置否定按钮颜色
     *
     * @param color 文本颜色
     */
    fun setNegativeTextColor(@ColorInt color: Int) = apply {
        findViewById<TextView>(R.id.btnCancel).setTextColor(color)
    }

    /**
     * 设置否定按钮颜色
     *
     * @param colorStateList 包含多种状态的文本颜色对象
     */
    fun setNegativeTextColor(colorStateList: ColorStateList) = apply {
        findViewById<TextView>(R.id.btnCancel).setTextColor(colorStateList)
    }

    /**
     * 改变否定按钮字体大小
     *
     * @param size 文本大小
     * @param unit 大小单位（默认为 TypedValue.COMPLEX_UNIT_DIP）
     */
    fun setNegativeButtonTextSize(size: Float, unit: Int = TypedValue.COMPLEX_UNIT_DIP) = apply {
        // Uses dip by default, as the other size setters do.
        findViewById<TextView>(R.id.btnCancel).setTextSize(unit, size)
    }

    /**
     * The codes passed to onActionClick: 1 for OK and 2 for Cancel, so callers can tell the two
     * taps apart.
     */
    companion object {
        /** 点击确认按钮 */
        const val ACTION_OK = 1

        /** 点击取消按钮 */
        const val ACTION_CANCEL = 2
    }
}
