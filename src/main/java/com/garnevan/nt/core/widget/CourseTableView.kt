/*
 * Draws a grid of course cells, seven columns wide, and reports taps on cells that hold data. The
 * row count, cell height and colors come from XML attributes. setDataSource places the list in
 * row-major order, so index i lands in column i % 7 and row i / 7. draw recomputes cellWidth from
 * the measured width before drawCells and drawCellLines use it, and onTouchEvent reuses that last
 * cellWidth to map a tap back to the same index. Height is fixed at rows times cell height plus
 * vertical padding, while width takes what the parent offers. One Paint is shared by all drawing
 * steps, so each step sets its own color first.
 */
package com.garnevan.nt.core.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.ColorInt
import com.garnevan.nt.R
import com.garnevan.nt.data.entities.home.MyCourseInfo
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.convertSp2px
import kotlin.math.abs

/**
 * 课程表View
 */
class CourseTableView : View {

    /**
     * 格子高度.
     */
    private var cellHeight: Float = 0f

    /**
     * 行数.
     */
    private var cellRowCount: Int = 0

    /**
     * 格子宽度.
     * 等于表格总宽度的 1/7 - 考虑到 [paddingStart] 和 [paddingEnd]
     */
    private var cellWidth: Float = 0f

    /**
     * 格子中的文字字体大小.
     */
    private var textSize: Float = 0f

    /**
     * 表格border颜色.
     */
    @ColorInt
    private var cellBorderColor: Int = Color.LTGRAY

    /**
     * 当前格子上次点击位置X坐标.
     * 用于判断是否滑动事件.
     */
    private var tx: Float = 0f
    /**
     * Y coordinate of the last ACTION_DOWN, paired with tx so that ACTION_UP can tell a tap from a
     * drag.
     */
    private var ty: Float = 0f

    /**
     * 填充 View的Paint.
     */
    private val paint: Paint = Paint().apply {
        // Cell fills, labels and grid lines all share this paint, so each drawing step must set
        // its color and text size before use.
        isAntiAlias = true
    }

    /**
     * 已完成颜色.
     */
    @ColorInt
    private var doneColor: Int = Color.BLUE

    /**
     * 已安排颜色
     */
    @ColorInt
    private var scheduledColor: Int = Color.GREEN

    /**
     * 不可选颜色
     */
    @ColorInt
    private var unavailableColor: Int = Color.LTGRAY

    /**
     * cell data source.
     */
    private var cellDataSource: List<MyCourseInfo> = mutableListOf()

    /**
     * 时间表.
     */
    private var timeTableList: List<TimeTableInfo> = mutableListOf()

    /**
     * on cell click listener.
     */
    var onCellClick: ((CourseTableView, Int, Int, info: MyCourseInfo) -> Unit)? = null

    /**
     * Built from code, no attributes are read, so cellRowCount stays 0 and onMeasure yields only
     * the vertical padding as height.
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

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context, attrs)
    }


    /**
     * The dp and sp defaults (26dp cell height, 14sp text) are set first so the styled attributes
     * below can fall back to them. With a null context both stay 0.
     */
    private fun init(ctx: Context? = null, attrs: AttributeSet? = null) {

        cellHeight = ctx?.convertDip2px(26f) ?: 0f
        textSize = ctx?.convertSp2px(14f) ?: 0f

        attrs?.run {

            // An attribute missing from XML keeps the value already assigned, except the row
            // count, which falls back to 5.
            val t: TypedArray? =
                ctx?.obtainStyledAttributes(attrs, R.styleable.CourseTableView)

            cellRowCount = t?.getInt(R.styleable.CourseTableView_ctv_row_count, 5) ?: 5
            cellHeight =
                t?.getDimension(R.styleable.CourseTableView_ctv_cell_height, cellHeight)
                    ?: cellHeight
            textSize =
                t?.getDimension(R.styleable.CourseTableView_ctv_text_size, textSize) ?: textSize
            cellBorderColor =
                t?.getColor(R.styleable.CourseTableView_ctv_cell_border_color, cellBorderColor)
                    ?: cellBorderColor

            doneColor = t?.getColor(R.styleable.CourseTableView_ctv_color_done, doneColor)
                ?: doneColor

            scheduledColor =
                t?.getColor(R.styleable.CourseTableView_ctv_color_scheduled, scheduledColor)
                    ?: scheduledColor

            unavailableColor =
                t?.getColor(
                    R.styleable.CourseTableView_ctv_color_unavailable,
                    unavailableColor
                ) ?: unavailableColor

            // The TypedArray goes back to the framework pool here, so nothing may be read from t
            // afterwards.
            t?.recycle()
        }

        // 点击事件
        isClickable = true
    }

    /**
     * Returns the list that was set, not a copy, and onTouchEvent indexes into it.
     */
    fun getDataSource(): List<MyCourseInfo> = cellDataSource

    /**
     * Stores the list by reference and schedules a redraw. Ten items fill row 0 and the first
     * three cells of row 1.
     */
    fun setDataSource(value: List<MyCourseInfo>) {
        cellDataSource = value
        invalidate()
    }

    /**
     * A tap is a DOWN followed by an UP that has moved less than the scaled touch slop on both
     * axes. Anything else goes to the default View handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        event?.let {

            if (it.action == MotionEvent.ACTION_DOWN) {
                tx = it.x
                ty = it.y
            } else if (it.action == MotionEvent.ACTION_UP) {
                val configuration = ViewConfiguration.get(context)
                val touchSlop = configuration.scaledTouchSlop

                if (abs(tx - it.x) < touchSlop && abs(ty - it.y) < touchSlop) {
                    // Plain division maps the point to a cell. With cellWidth 100 and cellHeight
                    // 78, a tap at (250, 90) gives column 2, row 1, so list index 1 * 7 + 2 = 9.
                    val posiX: Int = (it.x / cellWidth).toInt()
                    val posiY: Int = (it.y / cellHeight).toInt()
                    // 点击事件 - 根据 posiX, posiY 计算其在 CellList中的索引位置
                    getDataSource().getOrNull(posiY * 7 + posiX)?.let { info ->
                        onCellClick?.invoke(
                            this,
                            posiX,
                            posiY,
                            info
                        )
                    }
                    // The tap is consumed even when no item exists at that index.
                    return true
                }
            }

        }

        return super.onTouchEvent(event)
    }

    /**
     * The height spec is ignored. Five rows of 78px with 10px top and bottom padding ask for 410px
     * whatever the parent allows.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 计算总宽高
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = cellHeight * cellRowCount + paddingTop + paddingBottom

        setMeasuredDimension(w, h.toInt())
    }

    override fun draw(canvas: Canvas?) {
        // The background is drawn first, then the cell fills, and the grid lines last so they sit
        // on top of the fills.
        super.draw(canvas)
        // 计算格子宽度
        cellWidth = (measuredWidth - paddingStart.toFloat() - paddingEnd.toFloat()) / 7f

        // 绘制课程格子
        drawCells(canvas = canvas)
        // 绘制网格线
        drawCellLines(canvas, cellWidth);
    }

    /**
     * Draws seven vertical lines at multiples of cellWidth and cellRowCount - 1 horizontal lines
     * between rows. Both sets start from the view's left and top edges, not from the padding.
     */
    private fun drawCellLines(canvas: Canvas?, cellWidth: Float) {

        paint.style = Paint.Style.FILL
        paint.color = cellBorderColor

        // 画列 I
        for (i in 1..7) {
            canvas?.drawLine(i * cellWidth, 0f, i * cellWidth, measuredHeight.toFloat(), paint)
        }

        // 画行 I
        for (j in 1 until cellRowCount) {
            canvas?.drawLine(0f, j * cellHeight, measuredWidth.toFloat(), j * cellHeight, paint)
        }
    }

    /**
     * 绘制格子并且填充颜色
     */
    private fun drawCells(canvas: Canvas? = null) {

        // With no data only the fills are skipped; draw still paints the grid lines.
        if (cellDataSource.isEmpty()) return

        val size = cellDataSource.size

        for (i in 0 until size) {
            // Row-major placement: index 9 gives x = 2 and y = 1.
            val x = i % 7
            val y = i / 7
            val data = cellDataSource[i]
            // The label is the part of timePeriod before the first '-', so 08:00-08:45 gives
            // 08:00, plus a status line for codes 3, 12, 13 and 15. Label text is white for codes
            // 3 and 12 and grey for all others.
            drawColorCell(
                canvas,
                x,
                y,
                when (data.status) {
                    // Status 3 maps to the scheduled fill, 12, 13 and 15 map to done, and every
                    // other code gets the plain white fill.
                    3 -> STATE_SCHEDULED
                    13, 12, 15 -> STATE_DONE
                    else -> STATE_NORMAL
                },
                "${data.timePeriod?.split("-")?.firstOrNull()}${
                    when (data.status) {
                        3 -> "\n已预约"
                        13, 12, 15 -> "\n已上课"
                        else -> ""
                    }
                }",
                if (arrayOf(3, 12).contains(data.status)) Color.WHITE else Color.GRAY
            )
        }

    }

    /**
     * 给 格子填充颜色.
     * @param canvas 画布对象
     * @param x 被格子 x坐标
     * @param y 被格子 y坐标
     * @param state 格子状态 [STATE_NORMAL]  [STATE_DONE]  [STATE_SCHEDULED]  [STATE_UNAVAILABLE]
     */
    private fun drawColorCell(
        canvas: Canvas?,
        x: Int,
        y: Int,
        state: Int,
        text: String? = null,
        textColor: Int = Color.WHITE
    ) {

        // 格子 起始为值
        val posiX1 = cellWidth.toInt() * x + 1
        // The rect is inset 1px from a truncated cell origin so the fill stays clear of the grid
        // lines. With cellWidth 100.6, cell x = 2 spans 201 to 300.
        val posiY1 = cellHeight.toInt() * y + 1
        val posiX2 = (posiX1 + cellWidth).toInt() - 1
        val posiY2 = (posiY1 + cellHeight).toInt() - 1

        // STATE_NORMAL and any unlisted state fill white.
        paint.color = when (state) {
            STATE_DONE -> doneColor
            STATE_SCHEDULED -> scheduledColor
            STATE_UNAVAILABLE -> unavailableColor
            else -> Color.WHITE
        }

        canvas?.drawRect(Rect(posiX1, posiY1, posiX2, posiY2), paint)

        // The fill paint is reused for the text, so its color and size change only after the rect
        // has been drawn.
        paint.color = textColor
        paint.textSize = textSize

        text?.run {

            // save and restore bracket the translate so the next cell is drawn in untranslated
            // coordinates.
            canvas?.save()

            // The layout wraps the label to the cell width and centers each line. The older
            // constructor is used below API 23, where the builder is not available.
            val textLayout: StaticLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                StaticLayout.Builder
                    .obtain(this, 0, length, TextPaint(paint), cellWidth.toInt())
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build()
            else
                StaticLayout(
                    this,
                    TextPaint(paint),
                    cellWidth.toInt(),
                    Layout.Alignment.ALIGN_CENTER,
                    0F,
                    0F,
                    true
                )

            // The layout is as wide as the cell, so the horizontal offset is near 0 and
            // ALIGN_CENTER does the centering. Vertically, a 40px two-line block in a 78px cell
            // starts 19px below the top inset.
            canvas?.translate(
                posiX1 + (cellWidth - textLayout.width) / 2,
                (cellHeight - textLayout.height) / 2f + posiY1
            )

            textLayout.draw(canvas)

            canvas?.restore()

        }

    }

    /**
     * 课程格子状态.
     */
    companion object {

        /**
         * 状态 - 正常.
         */
        const val STATE_NORMAL = 0

        /**
         * 状态 - 已完成.
         */
        const val STATE_DONE = 1

        /**
         * 已安排.
         */
        const val STATE_SCHEDULED = 2

        /**
         * 不可选.
         */
        const val STATE_UNAVAILABLE = 3
    }

    private data class TimeTableInfo(
        /**
         * 索引.
         */
        val index: Int,
        val time: String?
    )

}
