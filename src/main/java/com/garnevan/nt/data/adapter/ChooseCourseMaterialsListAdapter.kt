/*
 * Shows course materials as a single-choice list. Each row shows the material name with its suffix
 * removed by removeMaterialNameSuffix, plus a checkbox image that is checked only for the row at
 * selectedIndex. Tapping a row records its position, redraws all rows so the old check clears,
 * then hands that row's item to onItemClick.
 */
package com.garnevan.nt.data.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garnevan.nt.R
import com.garnevan.nt.data.entities.course.CourseMaterialInfo
import com.garnevan.nt.utils.common.removeMaterialNameSuffix
import com.telvilia.annotation.ItemView
import com.telvilia.data.adapter.recyclerview.BaseRecyclerAdapter
import com.telvilia.data.adapter.recyclerview.SimpleViewHolder
import com.telvilia.utils.view.findViewById

@ItemView(R.layout.item_for_choose_course_materials)
class ChooseCourseMaterialsListAdapter(
        private val ctx: Context,
        dataSource: MutableList<CourseMaterialInfo>?
) : BaseRecyclerAdapter<CourseMaterialInfo, SimpleViewHolder>(ctx, dataSource = dataSource) {
    var onItemClick: ((CourseMaterialInfo?) -> Unit)? = null
    /**
     * -1 matches no position, so no row shows as checked until the first tap.
     */
    private var selectedIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        return SimpleViewHolder(ctx, inflater.inflate(layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        val itemData = dataSource?.get(position)
        holder.findViewById<TextView>(R.id.txtMaterialTitle).text = itemData?.materialName?.removeMaterialNameSuffix()
        val imgChecked: ImageView = holder.findViewById(R.id.imgChecked)
        imgChecked.setImageResource(if (selectedIndex == position) R.mipmap.ic_checkbox_checked else R.mipmap.ic_checkbox_uncheck)
        holder.itemView.setOnClickListener {
            // Uses the position captured when this row was bound. notifyDataSetChanged rebinds the
            // rows, which gives each one a fresh listener.
            selectedIndex = position
            notifyDataSetChanged()
            onItemClick?.invoke(itemData)
        }
    }
}
