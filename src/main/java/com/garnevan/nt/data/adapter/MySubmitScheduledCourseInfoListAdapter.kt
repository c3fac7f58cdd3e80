/*
 * Binds each row of the scheduled-course list through the lambda given to SimpleRecyclerAdapter.
 * It always fills the time. It then shows either the choose button or the material title,
 * depending on whether a material is attached. Finally it makes the whole row open material
 * selection for that row's position.
 */
package com.garnevan.nt.data.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.garnevan.nt.R
import com.garnevan.nt.data.entities.course.TeacherCourseTableInfo
import com.garnevan.nt.utils.common.removeMaterialNameSuffix
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ItemView
import com.telvilia.data.adapter.recyclerview.SimpleRecyclerAdapter
import com.telvilia.utils.view.findViewById
import com.telvilia.utils.view.setOnSingleTapListener

/**
 *   Description:我的课表列表
 */
@ItemView(R.layout.item_for_submit_scheduled_course_info)
@BackHandler
class MySubmitScheduledCourseInfoListAdapter(ctx: Context, dataSource: MutableList<TeacherCourseTableInfo>?) :
    SimpleRecyclerAdapter<TeacherCourseTableInfo>(ctx, R.layout.item_for_submit_scheduled_course_info, dataSource, { holder, position, info ->
        val txtCourseTime = holder.findViewById<TextView>(R.id.txtCourseTime)
        val txtCourseTitle = holder.findViewById<TextView>(R.id.txtCourseTitle)
        val btnChooseCourse = holder.findViewById<TextView>(R.id.btnChooseCourse)

        txtCourseTime.text = info.getCourseDateTimePeriod()
        /**
         * With no material attached, only the choose button shows, and GONE also removes the
         * title's space from the layout.
         */
        if (info.courseMaterialInfo == null) {
            btnChooseCourse.visibility = View.VISIBLE
            txtCourseTitle.visibility = View.GONE
        } else {
            btnChooseCourse.visibility = View.GONE
            // Trimming runs before newline removal, so " A\nB " becomes "AB". A null name chain
            // leaves the title text empty.
            txtCourseTitle.text = info.courseMaterialInfo?.materialName?.removeMaterialNameSuffix()
                ?.trim()
                ?.replace("\n", "")
            txtCourseTitle.visibility = View.VISIBLE
        }
        /**
         * The listener captures the position at bind time, and only that index, not the item
         * itself, is handed to the routed activity.
         */
        holder.itemView.setOnSingleTapListener {
            AppRouter.startChooseCourseMaterialsActivity(ctx, position)
        }
    })
