/*
 * Draws the image through three matrices. baseMatrix fits the drawable centered in the view,
 * zoomMatrix holds the pinch, drag and double-tap changes, and drawMatrix is their product, set as
 * the image matrix. Each gesture edits zoomMatrix, and then applyMatrix clamps it: the image is
 * centered on an axis where it is smaller than the view and leaves no gap where it is larger. A
 * new drawable or view size rebuilds baseMatrix and drops the zoom.
 */
package com.telvilia.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放（1-4 倍）、放大后拖动、双击在 1 倍与 2 倍间切换的 ImageView。图片先按 fitCenter 显示。
 */
public class PinchImageView extends ImageView {
    /**
     * Upper zoom limit relative to the fitted size; the lower limit of 1 is set inside onScale.
     */
    private static final float MAX_SCALE = 4f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes ImageView draw with the matrix given to setImageMatrix, not with its own
        // scaling.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getZoom();
                // Clamps the factor so the zoom stays within 1 to 4. At zoom 3, a factor of 2 is
                // cut to 4/3, giving 4. At zoom 1.25, a factor of 0.5 becomes 0.8, giving 1.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the old position minus the new one, so negating them moves the
                // image with the finger. applyMatrix then pulls it back, so at zoom 1 a drag
                // leaves no lasting offset.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 returns to the fitted size; otherwise the zoom doubles around
                // the tap point.
                if (getZoom() > 1f) zoomMatrix.reset();
                else zoomMatrix.postScale(2f, 2f, e.getX(), e.getY());
                applyMatrix();
                return true;
            }
        });
    }

    /** 当前相对 fitCenter 的缩放倍数。 */
    public float getZoom() {
        // Reading only the X scale is enough, because zoomMatrix only ever gets reset, uniform
        // scales and translations.
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造期间矩阵字段尚未初始化；尺寸确定后 onSizeChanged 会再计算
        if (baseMatrix != null) resetBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change refits the image and discards the current zoom.
        resetBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. Returning true keeps the gesture stream coming even when
        // neither detector used the event.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // 放大时不让 ViewPager 等父容器抢走拖动
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(getZoom() > 1f);
        return true;
    }

    private void resetBaseMatrix() {
        Drawable drawable = getDrawable();
        // The zoom is cleared first, so a new image or size always starts at the fitted size.
        zoomMatrix.reset();
        baseMatrix.reset();
        // Without a drawable, a laid-out view or a positive intrinsic size (a color drawable
        // reports -1), baseMatrix stays identity.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** 把缩放后的图片限制在视图内：比视图小时居中，比视图大时不留空白边。 */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The first pass finds where the image lands now. The correction is added to
            // zoomMatrix, so the next gesture starts from the clamped position, and drawMatrix is
            // rebuilt with it.
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            zoomMatrix.postTranslate(fixOffset(rect.left, rect.right, getWidth()), fixOffset(rect.top, rect.bottom, getHeight()));
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
        }
        setImageMatrix(drawMatrix);
    }

    private static float fixOffset(float start, float end, int size) {
        // Example with a size of 1000. A span of 100..700 fits, so this returns 400/2 - 100 = 100,
        // moving it to 200..800. A span of 50..1550 returns -50 to close the left gap. A span of
        // -900..600 returns 400 to close the right gap.
        if (end - start <= size) return (size - (end - start)) / 2f - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0f;
    }
}
