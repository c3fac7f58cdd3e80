/*
 * Loads an image through Glide's generated API, either straight into an ImageView or into a
 * callback. Both methods choose a request manager from the runtime type of `context`. They then
 * build a request from `src`, apply the options and start the load, in that order. An unsupported
 * context throws before any request exists.
 */
package com.telvilia.utils.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telvilia.utils.image.config.GlideApp

import java.io.File
import java.net.URL

/**
 * 图片加载工具类
 */
object ImageLoader {

    /**
     * Note: Starting with Glide v4 you must create an application module either annotated
     * with [GlideModule], for app integration or annotated with [LibraryGlideModule],
     * for library integration, to access Glide's generated API.
     *      [GlideApp] generated !
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Any?, src: Any?, target: ImageView,
                  reqOptions: RequestOptions = RequestOptions(), reqListener: RequestListener<Drawable>? = null) {
        // Activity is tested before Context because an Activity is also a Context, so it gets its
        // own request manager. A null or unknown context throws a plain Exception.
        val glideInstance = when (context) {
            is View -> GlideApp.with(context)
            is Fragment -> GlideApp.with(context)
            is Activity -> GlideApp.with(context)
            is Context -> GlideApp.with(context)
            else -> throw Exception("UnKnown context ??? ")
        }
        // Each branch picks the load overload for the smart-cast type of `src`. The else branch
        // hands `src` on as an untyped object. Inside run, `this` is the listener, while
        // `listener(...)` resolves to the request builder. So the listener is attached only when
        // one is given. into(target) starts the load and binds it to the view.
        when (src) {
            is Uri -> glideInstance.load(src)
            is String -> glideInstance.load(src)
            is File -> glideInstance.load(src)
            is Drawable -> glideInstance.load(src)
            is Int -> glideInstance.load(src)
            is ByteArray -> glideInstance.load(src)
            is URL -> glideInstance.load(src)
            is Bitmap -> glideInstance.load(src)
            else -> glideInstance.load(src)
        }.apply(reqOptions).apply { reqListener?.run { listener(this) } }.into(target)
    }


    /**
     * 通过 [CustomTarget] 加载图片，结果交给 funOnPublishResult
     */
    @JvmStatic
    @JvmOverloads
    fun applyImage(context: Any?, src: Any?, reqOptions: RequestOptions = RequestOptions(),
                   funOnPublishResult: (ok: Boolean, data: Drawable?) -> Unit
    ) {
        // The same context dispatch as loadImage, throwing on an unsupported type.
        val glideInstance = when (context) {
            is View -> GlideApp.with(context)
            is Fragment -> GlideApp.with(context)
            is Activity -> GlideApp.with(context)
            is Context -> GlideApp.with(context)
            else -> throw Exception("UnKnown context ??? ")
        }
        // No listener is attached here. The result goes only to the anonymous CustomTarget.
        // Because that target is built with its no-argument constructor, Glide loads at the
        // original size.
        when (src) {
            is Uri -> glideInstance.load(src)
            is String -> glideInstance.load(src)
            is File -> glideInstance.load(src)
            is Drawable -> glideInstance.load(src)
            is Int -> glideInstance.load(src)
            is ByteArray -> glideInstance.load(src)
            is URL -> glideInstance.load(src)
            is Bitmap -> glideInstance.load(src)
            else -> glideInstance.load(src)
        }.apply(reqOptions).into(object : CustomTarget<Drawable>() {
            // Glide calls this when the request is cleared. The callback gets false together with
            // the placeholder.
            override fun onLoadCleared(placeholder: Drawable?) {
                funOnPublishResult(false, placeholder)
            }

            // The superclass handler runs first. The callback then gets false together with the
            // error drawable, which may be null.
            override fun onLoadFailed(errDrawable: Drawable?) {
                super.onLoadFailed(errDrawable)
                funOnPublishResult(false, errDrawable)
            }

            // This is the only path that reports true. The transition is ignored, so the drawable
            // is handed over without animation.
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                funOnPublishResult(true, resource)
            }
        })
    }
}
