/*
 * Lists signed course agreements. Each row shows the package name and the signing time, with every
 * "T" in the time replaced by a space. A button on the row passes the item to the onItemClick
 * callback given at construction.
 */
package com.garnevan.nt.data.adapter

import android.content.Context
import android.view.View
import com.garnevan.nt.R
import com.garnevan.nt.core.widget.GeneralListItemView
import com.garnevan.nt.data.entities.user.MyCourseAgreementListInfo
import com.telvilia.annotation.ItemView
import com.telvilia.data.adapter.recyclerview.SimpleRecyclerAdapter
import com.telvilia.utils.view.findViewById

@ItemView(R.layout.item_for_course_agreement_list)
class MyCourseAgreementListAdapter(
        ctx: Context,
        dataSource: MutableList<MyCourseAgreementListInfo>? = null,
        onItemClick: ((MyCourseAgreementListInfo) -> Unit)
) : SimpleRecyclerAdapter<MyCourseAgreementListInfo>(ctx, dataSource = dataSource, onBindValues = { holder, _, itemData ->
    holder.findViewById<GeneralListItemView>(R.id.gliCourseSetMeal).subTitle = itemData.packName
    holder.findViewById<GeneralListItemView>(R.id.gliCourseCreateTime).subTitle = itemData.signTime?.replace("T", " ")
    holder.findViewById<View>(R.id.btnShowAgreement).setOnClickListener {
        // The callback is required and not nullable, so every button tap reaches it with this
        // row's item.
        onItemClick.invoke(itemData)
    }
})
