/*
 * Adds image transformations to Glide RequestOptions, and each function returns the result of
 * transform so the calls can be chained. Every variant puts a CenterCrop before its shape or blur
 * step. The rounded variants read `radius` as pixels or dip and convert dip with convertDip2px.
 * They throw for any other unit.
 */
package com.telvilia.utils.image

import android.content.Context
import android.util.TypedValue

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.telvilia.utils.view.convertDip2px

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * CenterCrop
 *
 * CircleCrop
 *
 */
fun RequestOptions.applyOvalTransforms(): RequestOptions = transform(CenterCrop(), CircleCrop())

/**
 *
 * @param radius 圆角半径，单位由 unit 决定（PX 或 DIP）
 */
fun RequestOptions.applyRoundedTransforms(context: Context, radius: Float,
                                          unit: Int = TypedValue.COMPLEX_UNIT_PX,
                                          cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
): RequestOptions {
    // Only COMPLEX_UNIT_PX and COMPLEX_UNIT_DIP are allowed. Any other unit, such as SP, throws
    // before a transform is added.
    if (!arrayOf(TypedValue.COMPLEX_UNIT_PX,
                    TypedValue.COMPLEX_UNIT_DIP).contains(unit)) throw Exception("此处单位应该为：DIP或者PX")
             // CenterCrop fills the frame first, so the rounded corners fall on the cropped edges.
             // The margin is 0, and `cornerType` chooses which corners are rounded.
             return transform(CenterCrop(),
                    RoundedCornersTransformation(radius.run {
                        // Pixels pass through unchanged and dip is converted. toInt then truncates
                        // the result, so 10.7 px becomes 10.
                        when (unit) {
                            TypedValue.COMPLEX_UNIT_PX -> this
                            else -> convertDip2px(context, this)
                        }
                    }.toInt(), 0, cornerType))
}

/**
 *
 * @param radius 圆角半径，单位由 unit 决定（PX 或 DIP）
 */
fun RequestOptions.applyRoundedTransforms(context: Context, radius: Float,
                                          unit: Int = TypedValue.COMPLEX_UNIT_PX): RequestOptions {
    // This overload has the same unit check as the one above.
    if (!arrayOf(TypedValue.COMPLEX_UNIT_PX, TypedValue.COMPLEX_UNIT_DIP).contains(unit))
        throw Exception("此处单位应该为：DIP或者PX")
    // This uses Glide's own RoundedCorners, which always rounds all four corners. The radius is
    // truncated to an Int in the same way as above.
    return transform(CenterCrop(), RoundedCorners(radius //
                .run { if (unit == TypedValue.COMPLEX_UNIT_PX) this else convertDip2px(context, this) }.toInt()))
}

/**
 * 高斯模糊
 * @param radius 模糊半径，最大为25
 * @param sampling 采样比
 */
fun RequestOptions.applyBlurTransforms(radius: Int = 25, sampling: Int = 1): RequestOptions {
    // A radius above 25 is clamped to 25, so 40 becomes 25. Smaller values pass through unchanged,
    // zero and negative ones included. `sampling` is passed on unchecked.
    return transform(CenterCrop(), BlurTransformation((if (radius <= 25) radius else 25), sampling))
}
