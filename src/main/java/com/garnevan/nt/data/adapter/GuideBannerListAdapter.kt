/*
 * Supplies a banner carousel with guide pages. Each page is an Int handed to displayImage and
 * shown in a full-size, center-cropped ImageView with 5dp rounded corners. The list is fixed when
 * the adapter is built, and no method here replaces it.
 */
package com.garnevan.nt.data.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.telvilia.utils.image.applyRoundedTransforms
import com.telvilia.utils.image.displayImage
import com.telvilia.utils.view.convertDip2px
import com.youth.banner.adapter.BannerAdapter

class GuideBannerListAdapter(
        private val ctx: Context, dataSource: List<Int>?
) : BannerAdapter<Int, GuideBannerListAdapter.AdViewHolder>(dataSource) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): AdViewHolder = AdViewHolder(
            ImageView(parent?.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
    )

    /**
     * The holder is nullable in this signature, so a null holder simply skips binding.
     */
    override fun onBindView(holder: AdViewHolder?, data: Int, position: Int, size: Int) {
        holder?.bindValues(data)
    }

    class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindValues(data: Int) {
            (itemView as ImageView).displayImage(itemView.context, data,
                    RequestOptions().applyRoundedTransforms(itemView.context, convertDip2px(itemView.context, 5F)))
        }
    }
}
