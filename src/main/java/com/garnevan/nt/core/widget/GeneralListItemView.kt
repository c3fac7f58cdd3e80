/*
 * Shows a title and a subtitle by inflating a fixed child layout into this ConstraintLayout and
 * passing text, color, size, icon and icon padding to its two TextViews. Every constructor must
 * call init before any property or setter is used, because the lateinit TextView references are
 * bound from that layout. XML attributes are applied only when an AttributeSet is given; otherwise
 * the inflated layout's own styling stays. Every setter returns the view itself so calls can be
 * chained.
 */
package com.garnevan.nt.core.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.garnevan.nt.R
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.convertSp2px

/**
 * 通用ListItemView
 */
class GeneralListItemView : ConstraintLayout {

    /**
     * Root Child View.
     */
    private lateinit var rootChildView: View

    /**
     * Holds the title text and the start icon.
     */
    private lateinit var txtTitle: TextView

    /**
     * Holds the subtitle text and the end icon.
     */
    private lateinit var txtSubTitle: TextView

    /**
     * Built from code, no attributes are read, so text, colors and sizes come from the inflated
     * layout alone.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Base Init.
     *
     * @param ctx Context context.
     * @param attrs Attribute Set.
     */
    private fun init(ctx: Context? = null, attrs: AttributeSet? = null) {

        // Inflating with attachToRoot true adds the layout's views as children of this view and
        // returns this view, so the lookups below search those children.
        rootChildView = LayoutInflater.from(ctx)
            .inflate(R.layout.widget_general_listitem_view, this, true)
        txtTitle = rootChildView.findViewById(R.id.txtTitle)
        txtSubTitle = rootChildView.findViewById(R.id.txtSubTitle)

        if (null != attrs) {
            // These defaults are converted from sp and dp through the context. The raw 30, 25 and
            // 10 pixel fallbacks apply only when ctx is null.
            val defaultTitleTextSize = ctx?.convertSp2px(17f) ?: 30f
            val defaultSubTitleTextSize = ctx?.convertSp2px(14f) ?: 25f
            val defaultDrawablePadding = ctx?.convertDip2px(5f) ?: 10f

            ctx?.obtainStyledAttributes(attrs, R.styleable.GeneralListItemView)
                ?.run {

                    // A missing attribute sets empty text rather than keeping the layout's text.
                    title = getString(R.styleable.GeneralListItemView_gliv_title) ?: ""

                    subTitle = getString(R.styleable.GeneralListItemView_gliv_sub_title) ?: ""

                    getColor(
                        R.styleable.GeneralListItemView_gliv_title_text_color,
                        DefaultTitleTextColor
                    )
                        .apply {
                            setTitleTextColor(this)
                        }

                    getColor(
                        R.styleable.GeneralListItemView_gliv_sub_title_text_color,
                        DefaultSubTitleTextColor
                    )
                        .apply {
                            setSubTitleTextColor(this)
                        }

                    // getDimension already returns pixels, which matches the COMPLEX_UNIT_PX
                    // default of setTitleTextSize, so the size is not scaled twice.
                    getDimension(
                        R.styleable.GeneralListItemView_gliv_title_text_size,
                        defaultTitleTextSize
                    )
                        .apply {
                            setTitleTextSize(this)
                        }

                    getDimension(
                        R.styleable.GeneralListItemView_gliv_sub_title_sub_title_text_size,
                        defaultSubTitleTextSize
                    )
                        .apply {
                            setSubTitleTextSize(this)
                        }

                    // Bounds are set to the intrinsic size because setCompoundDrawables draws a
                    // drawable at its existing bounds. A missing attribute passes null and clears
                    // the start icon.
                    getDrawable(R.styleable.GeneralListItemView_gliv_drawable_ss2)?.run {
                        setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
                        this
                    }.apply {
                        setDrawableStart(this)
                    }

                    getDimension(
                        R.styleable.GeneralListItemView_gliv_drawable_start_padding,
                        defaultDrawablePadding
                    )
                        .apply {
                            setDrawableStartPadding(this.toInt())
                        }

                    // Same bounds handling for the end icon on the subtitle. A missing attribute
                    // clears it.
                    getDrawable(R.styleable.GeneralListItemView_gliv_drawable_se2)?.run {
                        setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
                        this
                    }.apply {
                        setDrawableEnd(this)
                    }

                    getDimension(
                        R.styleable.GeneralListItemView_gliv_drawable_start_padding,
                        defaultDrawablePadding
                    )
                        .apply {
                            setDrawableEndPadding(this.toInt())
                        }

                    // Returns the TypedArray to the pool once every attribute has been read.
                    recycle()

                }
        }
    }

    /**
     * Title.
     */
    var title: String?
        get() = txtTitle.text?.toString()
        set(value) {
            // Reads and writes the title TextView directly, so the property always reflects what
            // is currently shown.
            txtTitle.text = value
        }

    /**
     * Sub Title.
     */
    var subTitle: String?
        get() = txtSubTitle.text?.toString()
        set(value) {
            txtSubTitle.text = value
        }

    fun setTitleTextColor(@ColorInt color: Int): GeneralListItemView {
        txtTitle.setTextColor(color)
        return this
    }

    fun setSubTitleTextColor(@ColorInt color: Int): GeneralListItemView {
        txtSubTitle.setTextColor(color)
        return this
    }

    /**
     * Size is in pixels by default. Passing TypedValue.COMPLEX_UNIT_SP with 17f sizes it in sp
     * instead.
     */
    fun setTitleTextSize(size: Float, unit: Int = TypedValue.COMPLEX_UNIT_PX): GeneralListItemView {
        txtTitle.setTextSize(unit, size)
        return this
    }

    fun setSubTitleTextSize(
        size: Float,
        unit: Int = TypedValue.COMPLEX_UNIT_PX
    ): GeneralListItemView {
        txtSubTitle.setTextSize(unit, size)
        return this
    }

    /**
     * Replaces all four compound drawables of the title, so any top, end or bottom icon is
     * cleared. The drawable needs its bounds set beforehand.
     */
    fun setDrawableStart(drawable: Drawable?): GeneralListItemView {
        txtTitle.setCompoundDrawables(
            drawable,
            null,
            null,
            null
        )
        return this
    }

    /**
     * Replaces all four compound drawables of the subtitle, keeping only the end icon.
     */
    fun setDrawableEnd(drawable: Drawable?): GeneralListItemView {
        txtSubTitle.setCompoundDrawables(
            null,
            null,
            drawable,
            null
        )
        return this
    }

    /**
     * Gap in pixels between the title text and its start icon.
     */
    fun setDrawableStartPadding(padding: Int): GeneralListItemView {
        txtTitle.compoundDrawablePadding = padding
        return this
    }

    fun setDrawableEndPadding(padding: Int): GeneralListItemView {
        txtSubTitle.compoundDrawablePadding = padding
        return this
    }

    companion object {
        /**
         * Colors used when the XML leaves the title or subtitle color unset.
         */
        private const val DefaultTitleTextColor = Color.BLACK
        private const val DefaultSubTitleTextColor = Color.GRAY
    }

}
