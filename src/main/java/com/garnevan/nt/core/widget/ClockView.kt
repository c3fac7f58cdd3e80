/*
 * Custom view that strokes one red circle outline on each draw; the constructors only forward to
 * the matching View constructors, so it can be built in code or inflated from XML.
 */
package com.garnevan.nt.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ClockView : View {
    private val paint = Paint().apply {
        isAntiAlias = true
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.color = Color.RED
        paint.style = Paint.Style.STROKE
        // Center and radius are fixed pixel values, so the circle spans 50 to 450 on both axes
        // whatever the view's size.
        canvas?.drawCircle(250F, 250F, 200F, paint)

    }
}
