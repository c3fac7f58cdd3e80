/*
 * Builds a header view that shows three numbers, each followed by a unit suffix, and passes clicks
 * on three container views to listeners supplied by the caller. Construction inflates the layout,
 * looks up the six child views, then optionally sets the numbers from XML attributes. Every number
 * goes through one private helper that styles the digits and the suffix differently.
 */
package com.garnevan.nt.core.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.garnevan.nt.R

class MainMineStatisticsHeadView : LinearLayoutCompat {
    private lateinit var clTimesForClass: View
    private lateinit var txtTimesForClass: TextView
    private lateinit var clLeftTimesForClass: View
    private lateinit var txtLeftTimesForClass: TextView
    private lateinit var clLeftTermOfValidity: View
    private lateinit var txtLeftTermOfValidity: TextView

    constructor (context: Context) : super(context) {
        init(context, null)
    }

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        val view = View.inflate(context, R.layout.widget_main_mine_statistics_head, null)
        // The inflated layout is added with full width and wrapped height. It must be attached
        // before the findViewById calls below, because those calls search this view's children.
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        clTimesForClass = findViewById(R.id.clTimesForClass)
        txtTimesForClass = findViewById(R.id.txtTimesForClass)
        clLeftTimesForClass = findViewById(R.id.clLeftTimesForClass)
        txtLeftTimesForClass = findViewById(R.id.txtLeftTimesForClass)
        clLeftTermOfValidity = findViewById(R.id.clLeftTermOfValidity)
        txtLeftTermOfValidity = findViewById(R.id.txtLeftTermOfValidity)
        if (null != attrs) {
            // A missing attribute reads as 0, so a view declared in XML without these attributes
            // shows 0 in each field.
            val ta = context?.obtainStyledAttributes(attrs, R.styleable.MainMineStatisticsHeadView)
            // styleable indices: 0 = term of validity left, 1 = class times left, 2 = class times
            setTimesForClass(ta?.getInt(2, 0) ?: 0)
            setLeftTimesForClass(ta?.getInt(1, 0) ?: 0)
            setLeftTermOfValidity(ta?.getInt(0, 0) ?: 0)
            ta?.recycle()
        }
    }

    fun setTimesForClass(count: Int) {
        txtTimesForClass.text = buildCourseTimesSpanningText(count, "课时")
    }


    fun setLeftTimesForClass(count: Int) {
        txtLeftTimesForClass.text = buildCourseTimesSpanningText(count, "课时")
    }


    fun setLeftTermOfValidity(count: Int) {
        txtLeftTermOfValidity.text = buildCourseTimesSpanningText(count, "天")
    }

    fun setOnTimesForClassClick(listener: OnClickListener) {
        clTimesForClass.setOnClickListener(listener)
    }

    fun setOnLeftTimesForClassClick(listener: OnClickListener) {
        clLeftTimesForClass.setOnClickListener(listener)
    }

    fun setOnLeftTermOfValidityClick(listener: OnClickListener) {
        clLeftTermOfValidity.setOnClickListener(listener)
    }

    private fun buildCourseTimesSpanningText(value: Int, endSuffix: String): SpannedString {
        val builder = SpannableStringBuilder()

        // The digits are white at 21dp. The true argument makes the size density-independent.
        val spans = arrayOf(ForegroundColorSpan(Color.WHITE), AbsoluteSizeSpan(21, true))

        var start = builder.length
        builder.append("$value")
        // The spans cover only the digits, and their exclusive end keeps the suffix appended next
        // from taking the white color or the 21dp size. For a value of 12, indices 0 to 2 are
        // white at 21dp, and the suffix is 14dp in the TextView's own color.
        spans.forEach { builder.setSpan(it, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }

        builder.append(endSuffix, AbsoluteSizeSpan(14, true), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Copying into a SpannedString returns text that can no longer be edited.
        return SpannedString(builder)
    }
}
