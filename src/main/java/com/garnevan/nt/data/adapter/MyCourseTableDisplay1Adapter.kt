/*
 * Builds the rows of a course timetable from MyCourseInfo items. For each row it works out a
 * status and a countdown label from the gap between curriculaTimeMillis and the current time. That
 * status sets the label's background, chooses which of the two detail buttons is shown and picks
 * which detail screen a tap opens. The enter-class button is shown from canEnterClassRoom alone
 * and hands the row item to the onStartClassin callback. The first row gets a triangle indicator
 * with an 8dp top margin, and every other row gets an oval one.
 */
package com.garnevan.nt.data.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.bumptech.glide.request.RequestOptions
import com.garnevan.nt.R
import com.garnevan.nt.data.entities.home.MyCourseInfo
import com.garnevan.nt.data.enums.CourseTimeStatus
import com.garnevan.nt.utils.common.removeMaterialNameSuffix
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.ItemView
import com.telvilia.data.adapter.recyclerview.BaseRecyclerAdapter
import com.telvilia.data.adapter.recyclerview.SimpleViewHolder
import com.telvilia.utils.app.getColorById
import com.telvilia.utils.image.applyOvalTransforms
import com.telvilia.utils.image.displayImage
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.findViewById

import org.joda.time.DateTime
import org.joda.time.Duration

import kotlin.math.abs

@ItemView(R.layout.item_for_my_course_table_display1)
class MyCourseTableDisplay1Adapter(ctx: Context, dataSource: MutableList<MyCourseInfo>?, private val onStartClassin: (MyCourseInfo) -> Unit) : BaseRecyclerAdapter<MyCourseInfo, SimpleViewHolder>(ctx, dataSource = dataSource) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        // Passing false inflates the view without attaching it, so RecyclerView can attach the row
        // itself.
        val itemView = inflater.inflate(layoutId, parent, false)
        return SimpleViewHolder(context, itemView)
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        // dataSource is asserted non-null, so a null list throws here.
        val item = dataSource!![position]
        // The value is positive while the start is still ahead and negative once it has passed;
        // for example, a start 90 minutes away gives 5,400,000.
        val durationMills = item.curriculaTimeMillis - DateTime.now().toDate().time
        val duration = Duration(durationMills)
        // This default stays for finished courses and for any branch below that does not set a
        // state, such as a start counted in past hours or days.
        var courseTimeState = CourseTimeStatus.Former

        // An in-progress course takes priority over both the finished check and the countdown.
        val courseAttachTime = if (item.isBetweenInCourseTime) {
            //正在上课
            courseTimeState = CourseTimeStatus.InProgress
            "正在上课"
        } else {
            if (item.isCourseFinished) {
                courseTimeState = CourseTimeStatus.Former
                "已完成"
            } else {
                // standardMinutes truncates toward zero, so a start 30 seconds away on either side
                // gives 0, and the direction then comes from durationMills.
                val minutes = abs(duration.standardMinutes)
                val isBiggerThenZero = durationMills > 0
                // Zero minutes falls through to the hours check unless the start is still ahead.
                if (minutes in 1..59 || (minutes == 0L && isBiggerThenZero)) {
                    // A start that has already passed keeps Former, so only an upcoming start
                    // within the hour becomes InMinutes.
                    if (isBiggerThenZero) {
                        courseTimeState = CourseTimeStatus.InMinutes
                    }
                    "$minutes" + "分钟" + (if (isBiggerThenZero) "后将" else "前已") + "上课"
                } else {
                    // For example, a start 90 minutes ahead gives 90 minutes, which is out of
                    // range, then 1 hour, which is positive, so the state is InHours with a
                    // one-hour label.
                    val hours = abs(duration.standardHours)
                    val isHoursBiggerThenZero = duration.standardHours > 0
                    if (hours in 1..23) {
                        if (isHoursBiggerThenZero) {
                            courseTimeState = CourseTimeStatus.InHours
                        }
                        "${hours}小时" + (if (duration.standardHours > 0) "后将" else "前已") + "上课"
                    } else {
                        // This branch is reached for gaps of a day or more, and also when the
                        // start passed less than a minute ago; hours and days are then both 0, so
                        // the state stays Former.
                        val isDaysBiggerThenZero = duration.standardDays > 0
                        if (isDaysBiggerThenZero) {
                            courseTimeState = CourseTimeStatus.InDays
                        }
                        "${abs(duration.standardDays)}天" + (if (duration.standardHours > 0) "后" else "前已") + "上课"
                    }
                }
            }
        }

        with(holder.findViewById<TextView>(R.id.txtCourseAttachTime)) {
            text = courseAttachTime
            setTextColor(context.getColorById(android.R.color.white))
            // The background comes from the state's bgColorId, so each status shows its own color
            // behind white text.
            setBackgroundResource(courseTimeState.bgColorId)
        }

        with(holder.findViewById<ImageView>(R.id.imgIndicator)) {
            //设置圆点样式
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The margin is reset to 0 on every row other than the first, because a recycled
                // view may still carry the 8dp from position 0.
                topMargin = if (position == 0) context.convertDip2px(8f).toInt() else 0
            }
            setBackgroundResource(if (position == 0) R.mipmap.ic_indicator_triangle else R.mipmap.ic_indicator_oval)
        }

        holder.setText(R.id.txtTime, item.courseStartTime)
        holder.setText(R.id.txtTeacherName, item.teacherName ?: "")
        holder.setText(R.id.txtCourseName, item.materialName?.removeMaterialNameSuffix() ?: "")
        with(holder.findViewById<ImageView>(R.id.imgTeacherAvatar)) {
            displayImage(this@MyCourseTableDisplay1Adapter.context, item.headUrl ?: "", RequestOptions()
                    .placeholder(R.mipmap.ic_default_teacher_avatar)
                    .error(R.mipmap.ic_default_teacher_avatar)
                    .applyOvalTransforms())
        }

        with(holder.findViewById<View>(R.id.btnShowDetail)) {
            // The primary button appears only for an upcoming start within the hour, and INVISIBLE
            // keeps its layout space.
            val isInTimeRange = courseTimeState == CourseTimeStatus.InMinutes
            visibility = if (isInTimeRange) View.VISIBLE else View.INVISIBLE
            isEnabled = isInTimeRange
            setOnClickListener {
                // Any state other than Former opens the scheduled-course detail with the row
                // position, while Former opens the finished-course detail.
                if (courseTimeState != CourseTimeStatus.Former) {
                    AppRouter.startMyScheduledCourseDetailActivity(context, item.id, position)
                } else {
                    AppRouter.startMyFinishedCourseDetailActivity(context, item.id)
                }
            }
        }

        with(holder.findViewById<View>(R.id.btnShowDetail1)) {
            // This button is shown exactly when btnShowDetail is not, so each row shows one of the
            // two detail buttons; when hidden it is GONE.
            isVisible = courseTimeState != CourseTimeStatus.InMinutes
            setOnClickListener {
                if (courseTimeState != CourseTimeStatus.Former) {
                    AppRouter.startMyScheduledCourseDetailActivity(context, item.id, position)
                } else {
                    AppRouter.startMyFinishedCourseDetailActivity(context, item.id)
                }
            }
        }

        with(holder.findViewById<View>(R.id.btnGotoClass)) {
            // Visibility ignores the time state, and a tap passes the row item to onStartClassin.
            isVisible = item.canEnterClassRoom
            setOnClickListener {
                onStartClassin(item)
            }
        }
    }
}
