/*
 * Supplies data-binding adapters that load an image into an ImageView from the XML attributes url,
 * radius, cornerType, isOval, placeholder and errorholder. Each public overload fills in the
 * attributes it lacks with defaults: no drawables, not oval, radius 0, and corner type null or
 * "all". It then delegates to the private displayImage. That method builds one RequestOptions and
 * hands it, with the view's context, to ImageLoader.loadImage. Data binding picks the overload
 * whose attribute set matches what the layout declares.
 */
package com.telvilia.utils.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.request.RequestOptions
import com.telvilia.utils.image.ImageLoader
import com.telvilia.utils.image.applyRoundedTransforms
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType
import kotlin.jvm.JvmStatic

object ImageViewBinding {

    @JvmStatic
    @BindingAdapter("url")
    fun displayImage(imgView: ImageView, url: Any?) {
        // Radius 0 with no drawables means the load runs with empty options, so there is no
        // rounding, cropping or placeholder.
        displayImage(imgView, url, null, null, false, 0, null)
    }

    @JvmStatic
    @BindingAdapter("url", "radius")
    fun displayImage(imgView: ImageView, url: Any?, radius: Int) {
        // "all" is not one of the listed cases, so it falls to the else branch and rounds every
        // corner with CornerType.ALL.
        displayImage(imgView, url, null, null, false, radius, "all")
    }

    @JvmStatic
    @BindingAdapter("url", "radius", "cornerType")
    fun displayImage(imgView: ImageView, url: Any?, radius: Int, cornerType: String?) {
        displayImage(imgView, url, null, null, false, radius, cornerType)
    }

    @JvmStatic
    @BindingAdapter("url", "isOval")
    fun displayImage(imgView: ImageView, url: Any?, isOval: Boolean) {
        // With isOval false this gives the same result as the url-only adapter.
        displayImage(imgView, url, null, null, isOval, 0, null)
    }

    @JvmStatic
    @BindingAdapter("url", "placeholder", "errorholder")
    fun displayImage(imgView: ImageView, url: Any?, placeholder: Drawable?, errorholder: Drawable?) {
        displayImage(imgView, url, placeholder, errorholder, false, 0, null)
    }

    @JvmStatic
    @BindingAdapter("url", "placeholder", "errorholder", "radius")
    fun displayImage(
        imgView: ImageView,
        url: Any?,
        placeholder: Drawable?,
        errorholder: Drawable?,
        radius: Int
    ) {
        displayImage(imgView, url, placeholder, errorholder, false, radius, "all")
    }

    @JvmStatic
    @BindingAdapter("url", "placeholder", "errorholder", "radius", "cornerType")
    fun displayImage(
        imgView: ImageView,
        url: Any?,
        placeholder: Drawable?,
        errorholder: Drawable?,
        radius: Int,
        cornerType: String?
    ) {
        displayImage(imgView, url, placeholder, errorholder, false, radius, cornerType)
    }

    /**
     * url(圆形，就不兼容圆角了)
     */
    @JvmStatic
    @BindingAdapter("url", "isOval", "placeholder", "errorholder")
    fun displayImage(
        imgView: ImageView,
        url: Any?,
        isOval: Boolean,
        placeholder: Drawable?,
        errorholder: Drawable?,
    ) {
        // Circle crop takes precedence over rounding in the private method, so this overload sends
        // radius 0 and no corner type.
        displayImage(imgView, url, placeholder, errorholder, isOval, 0, null)
    }

    /**
     * Builds the options in a fixed order: placeholder and error drawables only when non-null,
     * then either a circle crop or rounded corners, then the load into imgView.
     */
    @JvmStatic
    private fun displayImage(
        imgView: ImageView,
        url: Any?,
        placeholder: Drawable?,
        errorholder: Drawable?,
        isOval: Boolean,
        radius: Int,
        cornerType: String?
    ) {
        // Any exception while building the options or starting the load is printed and swallowed,
        // so it never propagates to the binding code.
        try {
            var requestOptions = RequestOptions()
            if (placeholder != null) {
                requestOptions.placeholder(placeholder)
            }
            if (errorholder != null) {
                requestOptions.error(errorholder)
            }
            // When isOval is true, radius and cornerType are ignored; rounding applies only when
            // isOval is false and radius is above zero.
            if (isOval) {
                requestOptions.circleCrop()
            } else if (radius > 0) {
                // Maps the cornerType string to the library enum; null, "all" or any unlisted
                // string gives CornerType.ALL. For example, radius 8 with "top" gives
                // CornerType.TOP and a radius of 8f.
                val cornerTypeVal = when (cornerType) {
                    "top" -> CornerType.TOP
                    "right" -> CornerType.RIGHT
                    "left" -> CornerType.LEFT
                    "top_right" -> CornerType.TOP_RIGHT
                    "bottom" -> CornerType.BOTTOM
                    "top_left" -> CornerType.TOP_LEFT
                    "other_top_left" -> CornerType.OTHER_TOP_LEFT
                    "other_top_right" -> CornerType.OTHER_TOP_RIGHT
                    "bottom_right" -> CornerType.BOTTOM_RIGHT
                    "bottom_left" -> CornerType.BOTTOM_LEFT
                    "other_bottom_left" -> CornerType.OTHER_BOTTOM_LEFT
                    "other_bottom_right" -> CornerType.OTHER_BOTTOM_RIGHT
                    "diagonal_from_top_left" -> CornerType.DIAGONAL_FROM_TOP_LEFT
                    "diagonal_from_top_right" -> CornerType.DIAGONAL_FROM_TOP_RIGHT
                    else -> {
                        CornerType.ALL
                    }
                }
                // The options returned by applyRoundedTransforms replace requestOptions, so the
                // load uses them.
                requestOptions = requestOptions.applyRoundedTransforms(
                    imgView.context, radius.toFloat(), cornerType = cornerTypeVal
                )
            }
            // A null url becomes an empty string before it is passed as src.
            ImageLoader.loadImage(
                context = imgView.context,
                src = url ?: "",
                target = imgView,
                reqOptions = requestOptions
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
