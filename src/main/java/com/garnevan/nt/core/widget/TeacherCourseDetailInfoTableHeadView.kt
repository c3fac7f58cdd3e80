/*
 * Provides a table header cell with a title, an icon and an indicator, all inflated from one
 * layout that fills this frame. The three public properties read and write the child views
 * directly, so they rely on init, which every constructor runs. XML attributes, when present, set
 * the initial title, icon and indicator state.
 */
package com.garnevan.nt.core.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garnevan.nt.R

class TeacherCourseDetailInfoTableHeadView : FrameLayout {
    private lateinit var txtTitle: TextView
    private lateinit var imgIcon: ImageView
    private lateinit var indicator: View

    var title: CharSequence
        get() {
            return txtTitle.text
        }
        set(value) {
            txtTitle.text = value
        }

    var iconDrawable: Drawable?
        get() {
            return imgIcon.drawable
        }
        set(value) {
            imgIcon.setImageDrawable(value)
        }

    /**
     * The getter treats INVISIBLE as not visible. The setter uses GONE, so a hidden indicator
     * takes no layout space.
     */
    var isIndicatorVisible: Boolean
        get() = indicator.visibility == View.VISIBLE
        set(value) {
            indicator.visibility = if (value) View.VISIBLE else View.GONE
        }

    constructor (context: Context) : super(context) {
        init(context, null)
    }

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val view = View.inflate(context, R.layout.widget_teacher_course_detail_info_table_head, null)
        addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        txtTitle = findViewById(R.id.lbTableHeadTitle)
        imgIcon = findViewById(R.id.imgTableHeadIcon)
        indicator = findViewById(R.id.lbTableIndicator)
        if (null != attrs) {
            val tv = context.obtainStyledAttributes(attrs, R.styleable.TeacherCourseDetailInfoTableHeadView)
            // styleable indices: 0 = icon, 1 = title, 2 = show indicator
            txtTitle.text = tv.getString(1)
            val drawable = tv.getDrawable(0)
            // The icon is sized to its intrinsic dimensions. A missing icon stays null and clears
            // the image.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            imgIcon.setImageDrawable(drawable)
            indicator.visibility = if (tv.getBoolean(2, false)) View.VISIBLE else View.GONE
            tv.recycle()
        }

    }
}
