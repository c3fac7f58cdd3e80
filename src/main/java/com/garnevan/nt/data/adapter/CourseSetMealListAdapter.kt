/*
 * Lists course packages as cards. Each row gets horizontal and vertical margins, a card-type label
 * and corner color, the name, the validity in days (null becomes 0) and the price. The price is
 * formatted to 2 decimals, and a null price shows as 0.00. Tapping the card opens the package
 * detail screen through AppRouter.
 */
package com.garnevan.nt.data.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.garnevan.nt.R
import com.garnevan.nt.core.widget.CourseCardBackgroundView
import com.garnevan.nt.data.entities.course.CourseSetMealInfo
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.ItemView
import com.telvilia.data.adapter.recyclerview.SimpleRecyclerAdapter
import com.telvilia.utils.app.getColorById
import com.telvilia.utils.common.toReservedDecimal
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.findViewById
import com.telvilia.utils.view.setOnSingleTapListener

@ItemView(R.layout.item_for_course_set_meal_list)
class CourseSetMealListAdapter(
        ctx: Context,
        dataSource: MutableList<CourseSetMealInfo>?
) : SimpleRecyclerAdapter<CourseSetMealInfo>(ctx, dataSource = dataSource, onBindValues = { holder, position, itemData ->

    holder.itemView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        marginStart = convertDip2px(ctx, 20F).toInt()
        marginEnd = convertDip2px(ctx, 20F).toInt()
        // Adds 15dp at the list's ends: the first row gets it on top and the last row at the
        // bottom. With 3 items, row 0 gets 17dp on top, row 2 gets 17dp at the bottom, and row 1
        // gets 2dp on each side. An empty list gives -1, which matches no position.
        val topAddition = if (position == (dataSource?.size ?: 0) - 1) convertDip2px(ctx, 15F).toInt() else 0
        val bottomAddition = if (position == 0) convertDip2px(ctx, 15F).toInt() else 0
        topMargin = bottomAddition + convertDip2px(ctx, 2F).toInt()
        bottomMargin = topAddition + convertDip2px(ctx, 2F).toInt()
    }
    holder.findViewById<CourseCardBackgroundView>(R.id.cbv).apply {
        // Type 1 shows 月卡 (monthly card) with colorPrimary. Any other type shows 次卡 (per-session
        // card) with colorPrimaryDark.
        setCardTypeText(if (itemData.type == 1) "月卡" else "次卡")
        setTriangleAreaColor(getColorById(ctx, if (itemData.type == 1) R.color.colorPrimary else R.color.colorPrimaryDark))
    }
    holder.setText(R.id.txtSetMealName, itemData.name
            ?: "")
    holder.setText(R.id.txtCourseValidDate, "${itemData.validDay ?: 0}天内有效")
    holder.setText(R.id.txtPrice, "￥${(itemData.salePrice
            ?: "0.00").toReservedDecimal(2)}")
    holder.findViewById<View>(R.id.holder).setOnSingleTapListener {
        // Opens the detail screen with this row's package id, using the context passed to the
        // adapter.
        AppRouter.startCourseSetMealDetailActivity(ctx, itemData.id)
    }
})
