/*
 * Feeds a banner carousel with ad images. The adapter starts with an empty list, and
 * resetDataSource swaps in new entries. Each page is a full-size, center-cropped ImageView that
 * its holder fills by loading the entry's image URL with rounded corners.
 */
package com.garnevan.nt.data.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.garnevan.nt.data.entities.home.AdBannerListInfo
import com.telvilia.utils.image.applyRoundedTransforms
import com.telvilia.utils.image.displayImage
import com.telvilia.utils.view.convertDip2px
import com.youth.banner.adapter.BannerAdapter

class AdBannerListAdapter(
        private val ctx: Context
) : BannerAdapter<AdBannerListInfo, AdBannerListAdapter.AdViewHolder>(ArrayList<AdBannerListInfo>()) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): AdViewHolder = AdViewHolder(
            ImageView(parent?.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
    )

    /**
     * Replaces the whole list and redraws every page. Call it whenever ad data arrives, because
     * the constructor always starts with an empty list.
     */
    fun resetDataSource(dataSource: List<AdBannerListInfo>) {
        setDatas(dataSource)
        notifyDataSetChanged()
    }

    override fun onBindView(holder: AdViewHolder?, data: AdBannerListInfo, position: Int, size: Int) {
        holder?.bindValues(data)
    }

    class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * A null imageUrl is passed as an empty string. Corner radius is 5dp converted to pixels
         * for the device's screen density.
         */
        fun bindValues(data: AdBannerListInfo) {
            (itemView as ImageView).displayImage(itemView.context, data.imageUrl
                    ?: "", RequestOptions().applyRoundedTransforms(itemView.context, convertDip2px(itemView.context, 5F)))
        }
    }
}
