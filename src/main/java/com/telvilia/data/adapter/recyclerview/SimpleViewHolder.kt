/*
 * RecyclerView view holder that fills its item's child views by id, setting text from plain
 * strings or string resources and loading images through the displayImage helper.
 */
package com.telvilia.data.adapter.recyclerview

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.telvilia.utils.image.displayImage
import com.telvilia.utils.view.findViewById

open class SimpleViewHolder(
    private val context: Context,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun setText(@IdRes id: Int, text: String) {
            findViewById<TextView>(id).text = text
    }

    fun setText(@IdRes id: Int, @StringRes textId: Int, vararg params: Any) {
        // The one-argument getString is used when params is empty, so the resource text is shown
        // as written and is not run through formatting.
        findViewById<TextView>(id).text = if (params.isNotEmpty()) context.getString(textId, *params) else context.getString(textId)
    }

    fun setImage(@IdRes id: Int, uri: Any?, requestOptions: RequestOptions = RequestOptions()) {
        // The image uses the ImageView's own context rather than the holder's context field, and a
        // fresh RequestOptions is used when the caller passes none.
        findViewById<ImageView>(id).let {
            it.displayImage(it.context, uri, requestOptions)
        }
    }

}
