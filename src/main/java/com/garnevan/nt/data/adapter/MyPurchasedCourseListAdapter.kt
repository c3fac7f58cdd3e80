/*
 * Binds each purchased course row. The course start time is compared with now to pick a
 * relative-time label and a CourseTimeStatus, whose bgColorId colors that label. The teacher
 * avatar, schedule line, teacher name and course name are then filled. The detail button opens the
 * finished or the scheduled course detail, depending on isCourseFinished.
 */
package com.garnevan.nt.data.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.garnevan.nt.R
import com.garnevan.nt.data.entities.home.MyCourseInfo
import com.garnevan.nt.data.enums.CourseTimeStatus.Former
import com.garnevan.nt.data.enums.CourseTimeStatus.InDays
import com.garnevan.nt.data.enums.CourseTimeStatus.InHours
import com.garnevan.nt.data.enums.CourseTimeStatus.InMinutes
import com.garnevan.nt.data.enums.CourseTimeStatus.InProgress
import com.garnevan.nt.utils.common.removeMaterialNameSuffix
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.ItemView
import com.telvilia.data.adapter.recyclerview.SimpleRecyclerAdapter
import com.telvilia.utils.app.getColorById
import com.telvilia.utils.image.applyOvalTransforms
import com.telvilia.utils.image.displayImage
import com.telvilia.utils.view.findViewById
import com.telvilia.utils.view.setOnSingleTapListener
import org.joda.time.DateTime
import org.joda.time.Duration

@ItemView(value = R.layout.item_for_my_purchased_course)
class MyPurchasedCourseListAdapter(ctx: Context, dataSource: MutableList<MyCourseInfo>?) :
    SimpleRecyclerAdapter<MyCourseInfo>(ctx, dataSource = dataSource, onBindValues = { holder, position, item ->
        val timeSpan = item.curriculaTimeMillis - DateTime.now().toDate().time
        val duration = Duration(timeSpan)
        val (courseTimeDescription, courseTimeState) = when {
            // This is checked before isCourseFinished, so a course flagged both ways shows as in
            // progress.
            item.isBetweenInCourseTime -> "正在上课" to InProgress
            item.isCourseFinished -> "已完成" to Former
            else -> {
                // timeSpan is course start minus now in milliseconds, positive for a future
                // course, and Joda's standard minutes, hours and days truncate toward zero. The
                // label uses minutes for 1 to 59, else hours for 1 to 23, else days. For example,
                // 2 days 5 hours ahead gives 3180 minutes and 53 hours, both out of range, so the
                // label is 2天后上课 with InDays. Three hours ago gives -3 hours, so the label is
                // 3小时前已上课 with Former.
                when {
                    // A future span under one minute truncates to 0 minutes and still lands here,
                    // shown as 0分钟后将上课 with InMinutes. A span of 90 seconds ago gives -1 minute,
                    // shown as 1分钟前已上课 with Former.
                    Math.abs(duration.standardMinutes) in 1..59 || (duration.standardMinutes == 0L && timeSpan > 0) -> {
                        (Math.abs(duration.standardMinutes).toString() + "分钟" + (if (timeSpan > 0) "后将" else "前已") + "上课") to (if (timeSpan > 0) InMinutes else Former)
                    }
                    // A past span under one minute reaches the days branch with 0 days. It then
                    // reads as already started and gets Former.
                    Math.abs(duration.standardHours) in 1..23 -> {
                        (Math.abs(duration.standardHours).toString() + "小时" + (if (duration.standardHours > 0) "后将" else "前已") + "上课") to (if (duration.standardHours > 0) InHours else Former)
                    }
                    else -> {
                        (Math.abs(duration.standardDays).toString() + "天" + (if (duration.standardHours > 0) "后" else "前已") + "上课") to (if (duration.standardDays > 0) InDays else Former)
                    }
                }
            }
        }
        holder.findViewById<TextView>(R.id.txtCourseAttachTime).apply {
            // The label text is always white; only the background changes with the state.
            text = courseTimeDescription
            setTextColor(getColorById(ctx, android.R.color.white))
            setBackgroundResource(courseTimeState.bgColorId)
        }
        holder.findViewById<ImageView>(R.id.imgTeacherAvatar).displayImage(
            ctx,
            item.headUrl ?: "",
            RequestOptions()
                .error(R.mipmap.ic_default_teacher_avatar)
                .placeholder(R.mipmap.ic_default_teacher_avatar)
                .applyOvalTransforms()
        )
        holder.setText(R.id.txtTime, (if (item.isToday) "今天" else "") + item.courseDate + " (" + item.weekName + ") " + item.timePeriod)
        holder.setText(R.id.txtTeacherName, item.teacherName ?: "")
        holder.setText(R.id.txtCourseName, item.materialName?.removeMaterialNameSuffix() ?: "")
        holder.findViewById<View>(R.id.btnShowDetail).setOnSingleTapListener {
            // The finished detail gets only tmId, while the scheduled detail also gets the row
            // position.
            if (item.isCourseFinished) AppRouter.startMyFinishedCourseDetailActivity(
                ctx,
                item.tmId
            ) else AppRouter.startMyScheduledCourseDetailActivity(
                ctx,
                item.tmId,
                position
            )
        }
    })
