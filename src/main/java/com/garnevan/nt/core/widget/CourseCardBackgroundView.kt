/*
 * Draws a course card as stacked layers: a background image stretched over the view, a filled
 * right triangle in the top-left corner, a column of repeated side icons, and a type label beside
 * them. Colors, label, sizes, icon count and spacing come from XML attributes at construction and
 * can be changed later through setters, each calling invalidate so the next draw picks up the
 * value. Missing drawables are filled lazily from default mipmap resources during drawing, and one
 * shared Paint is reconfigured by each drawing step.
 */
package com.garnevan.nt.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.view.View

import com.garnevan.nt.R
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.getPaintTextDisplayMetrics

class CourseCardBackgroundView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 三角形区域颜色
     */
    private var triangleAreaColor: Int = Color.BLUE

    /**
     * 课表种类文本内容
     */
    private var cardTypeText: String = ""

    /**
     * 课表种类文本字号
     */
    private var cardTypeTextSize: Float = 30f

    /**
     * 课表种类文本颜色
     */
    private var cardTypeTextColor: Int = Color.WHITE

    /**
     * 五线谱凸起数量
     */
    private var sideDecorationCount: Int = 5

    /**
     * 每个凸起占用高度
     */
    private var sideDecorationSpace: Float = 30f

    /**
     * 背景图片资源
     */
    private var bgDrawable: Drawable? = null

    /**
     * 五线谱凸起图标
     */
    private var sideDecorationDrawable: Drawable? = null

    // Shared by every drawing step; each step sets only the style, color or size it needs, so the
    // label text inherits the FILL style left by drawTriangle.
    private val paint = Paint().apply {
        isAntiAlias = true
    }

    init {
        this.init(context, attrs)
    }

    // Reads attributes by positional index within R.styleable.CourseCardBackgroundView, keeping
    // each field's default when its attribute is absent; the two drawables become null if unset
    // and receive defaults at draw time. recycle must come after every read.
    private fun init(ctx: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = ctx.obtainStyledAttributes(it, R.styleable.CourseCardBackgroundView)
            with(typedArray) {
                triangleAreaColor = getColor(7, triangleAreaColor)
                cardTypeText = getString(1) ?: cardTypeText
                cardTypeTextSize = getDimension(3, cardTypeTextSize)
                cardTypeTextColor = getColor(2, cardTypeTextColor)
                sideDecorationCount = getInteger(4, sideDecorationCount)
                sideDecorationSpace = getDimension(6, sideDecorationSpace)
                sideDecorationDrawable = getDrawable(5)
                bgDrawable = getDrawable(0)
                recycle()
            }
        }
    }

    /**
     * 设置三角形区域颜色
     */
    fun setTriangleAreaColor(color: Int) {
        this.triangleAreaColor = color
        this.invalidate()
    }

    /**
     * 设置课表种类文本内容
     */
    fun setCardTypeText(text: String) {
        this.cardTypeText = text
        this.invalidate()
    }

    /**
     * 课表种类文本颜色
     */
    fun setCardTypeTextColor(color: Int) {
        this.cardTypeTextColor = color
        this.invalidate()
    }

    /**
     * 课表种类文本字号
     */
    fun setCardTypeTextSize(size: Float, unit: Int = COMPLEX_UNIT_DIP) {
        // With the default dip unit the size goes through convertDip2px; any other unit value is
        // used as pixels unchanged, e.g. 14 with COMPLEX_UNIT_PX stays 14.
        this.cardTypeTextSize = if (unit == COMPLEX_UNIT_DIP) context.convertDip2px(size) else size
        this.invalidate()
    }

    /**
     * 设置背景图片资源
     */
    fun setBgDrawable(drawable: Drawable) {
        this.bgDrawable = drawable
        this.invalidate()
    }

    /**
     * 设置背景图片资源
     */
    fun setBgDrawableResource(drawableId: Int) {
        val drawable = context.getDrawable(drawableId)
        // Bounds use the intrinsic size; drawBackground resets them the same way before drawing.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        this.bgDrawable = drawable
        this.invalidate()
    }

    // Runs after super.draw, so these layers paint over whatever View itself drew; the order
    // background, triangle, then icons and text decides which layer covers which.
    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        this.drawBackground(canvas) //绘制背景
        this.drawTriangle(canvas)
        this.drawSideDecorations(canvas)
    }

    private fun drawBackground(canvas: Canvas?) {
        //默认背景图片
        this.bgDrawable = this.bgDrawable ?: context.getDrawable(R.mipmap.bg_course_card_type_0)
        this.bgDrawable?.setBounds(0, 0, bgDrawable!!.intrinsicWidth, bgDrawable!!.intrinsicHeight)
        // The drawable is cast to BitmapDrawable, so any other drawable type reaching here throws
        // ClassCastException; the whole bitmap is then scaled into the measured size without
        // keeping its aspect ratio.
        val backgroundBitmap = (bgDrawable as BitmapDrawable).bitmap
        val bgWidth = backgroundBitmap.width
        val bgHeight = backgroundBitmap.height
        //绘制
        canvas?.drawBitmap(
            backgroundBitmap,
            rectFromWH(0, 0, bgWidth, bgHeight),
            rectFromWH(0, 0, measuredWidth, measuredHeight),
            paint
        )
    }

    private fun drawTriangle(canvas: Canvas?) {
        paint.style = Paint.Style.FILL
        paint.color = this.triangleAreaColor
        // Legs are 19% of width and 35% of height; a 400 by 200 view gives legs of 76 and 70 px,
        // and the fill closes the path back to the origin.
        val width = measuredWidth * 0.19F
        val height = measuredHeight * 0.35F
        val path = Path()
        path.moveTo(0F, 0F)
        path.lineTo(width, 0F)
        path.lineTo(0F, height)
        canvas?.drawPath(path, paint)
    }

    private fun drawSideDecorations(canvas: Canvas?) {
        //凸点向左偏移3像素绘制
        this.sideDecorationDrawable = sideDecorationDrawable ?: context.getDrawable(R.mipmap.ic_course_card_side_decoration)
        this.sideDecorationDrawable?.setBounds(0, 0, sideDecorationDrawable!!.intrinsicWidth, sideDecorationDrawable!!.intrinsicHeight)
        // The side icon has the same BitmapDrawable requirement as the background.
        val decorationBitmap = (sideDecorationDrawable as BitmapDrawable).bitmap
        val bWidth = decorationBitmap.width
        // Icon i (counting from 1) is drawn at x = -3 with top y = (i - 1) * bHeight + i *
        // sideDecorationSpace; with bHeight 10 and space 30 the tops are 30, 70, 110, and a count
        // below 1 draws no icons.
        val bHeight = decorationBitmap.height
        //绘制
        (1..sideDecorationCount).forEach { i ->
            canvas?.drawBitmap(
                decorationBitmap,
                rectFromWH(0, 0, bWidth, bHeight),
                rectFromWH(-3, (i - 1) * bHeight + (i * sideDecorationSpace).toInt(), bWidth, bHeight),
                paint
            )
        }
        paint.color = cardTypeTextColor
        paint.textSize = cardTypeTextSize
        // Measures the label so its height can position it vertically.
        val displayMetrics = paint.getPaintTextDisplayMetrics(cardTypeText)
        // The label starts right after the icon width.
        val x = bWidth.toFloat()
        // Centers the text height within a third of the triangle's height, then adds 2 dp; with
        // measuredHeight 300 and text height 15 this gives (35 - 15) / 2 = 10 px plus 2 dp, used
        // as the text baseline.
        val y = (measuredHeight * 0.35F / 3 - displayMetrics.height) / 2 + context.convertDip2px(2F)
        canvas?.drawText(this.cardTypeText, x, y, this.paint)
    }

    // Converts a position plus a size into Rect's left, top, right, bottom form.
    private fun rectFromWH(x: Int, y: Int, width: Int, height: Int): Rect = Rect(x, y, x + width, y + height)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
