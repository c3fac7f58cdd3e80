package com.telvilia.utils.image

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

/**
 * ImageView 扩展方法
 *
 * @param src             接受多种类型的图片 Uri/String/File/Drawable/Int/ByteArray/URL/Bitmap
 *
 */
fun ImageView.displayImage(context: Any?, src: Any?, reqOptions: RequestOptions = RequestOptions(),
                           reqListener: RequestListener<Drawable>? = null
) = ImageLoader.loadImage(context, src, this, reqOptions, reqListener)

/**
 * Circle Display image
 */
fun ImageView.displayOvalImage(context: Any?, src: Any?, reqOptions: RequestOptions = RequestOptions().applyOvalTransforms(),
                               reqListener: RequestListener<Drawable>? = null
) = ImageLoader.loadImage(context, src, this, reqOptions, reqListener)
