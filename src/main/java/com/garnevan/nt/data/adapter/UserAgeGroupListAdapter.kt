/*
 * Shows four fixed age-group images in two columns, sized from the screen width, and swaps in the
 * matching highlighted image for the single selected position. Setting selectedIndex redraws the
 * list.
 */
package com.garnevan.nt.data.adapter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.garnevan.nt.R
import com.telvilia.annotation.ItemView
import com.telvilia.data.adapter.listview.BaseListAdapter
import com.telvilia.utils.app.getScreenWidth
import com.telvilia.utils.app.getSelectableItemBackground

@ItemView(R.layout.item_for_simple_image)
@Suppress("UNCHECKED_CAST")
class UserAgeGroupListAdapter(ctx: Context, private val extraValue: Float) :
    BaseListAdapter<Int>(ctx, mutableListOf(R.mipmap.ic_user_age_group0, R.mipmap.ic_user_age_group1, R.mipmap.ic_user_age_group2, R.mipmap.ic_user_age_group3)) {
    /**
     * -1 means no item is selected, and any new value triggers a redraw.
     */
    var selectedIndex: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private val selectedSource =
        mutableListOf(R.mipmap.ic_user_age_group0_selected, R.mipmap.ic_user_age_group1_selected, R.mipmap.ic_user_age_group2_selected, R.mipmap.ic_user_age_group3_selected)

    override fun bindValues(holder: ViewHolder, position: Int, item: Int) {
        holder.findViewById<ImageView>(R.id.img)?.run {
            (layoutParams as FrameLayout.LayoutParams).run {
                // With a 1080px screen and extraValue 60, the width is 510px and the height is 510
                // / 1.7083334, truncated to 298px.
                width = ((context.getScreenWidth() - extraValue) / 2f).toInt()
                height = (width / 1.7083334f).toInt()
                layoutParams = this
            }
            // selectedSource runs parallel to the four default images, so the same position picks
            // that group's highlighted version.
            setImageResource(if (selectedIndex == position) selectedSource[position] else item)
            (parent as View).background = context.getSelectableItemBackground()
        }
    }
}
