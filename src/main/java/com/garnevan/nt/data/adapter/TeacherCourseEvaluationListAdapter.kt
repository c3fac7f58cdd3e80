/*
 * Binds each teacher evaluation item into a row showing the teacher's avatar, name, shortened
 * publish time, comment text and score. The whole binding lives in the onBindValues lambda passed
 * to SimpleRecyclerAdapter, so the class has no members of its own.
 */
package com.garnevan.nt.data.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.garnevan.nt.R
import com.garnevan.nt.data.entities.course.TeacherEvaluationCallbackInfo.TeacherEvaluationListInfo
import com.telvilia.annotation.ItemView
import com.telvilia.data.adapter.recyclerview.SimpleRecyclerAdapter
import com.telvilia.utils.common.toReservedDecimal
import com.telvilia.utils.image.applyOvalTransforms
import com.telvilia.utils.image.displayImage
import com.telvilia.utils.view.findViewById

/**
 * Null text fields become empty strings. The avatar falls back to the default image while loading
 * or on error, and is drawn oval. The publish time is cut at the first "T" or whitespace and
 * everything after it is dropped, so an ISO timestamp keeps only its date part. A null score is
 * shown as 0.0 before toReservedDecimal(1) formats it with the 分 suffix. The divider is hidden
 * only when the list passed in is non-null and the row is its last position.
 */
@ItemView(R.layout.item_for_teacher_course_evaluation_list)
@Suppress("UNCHECKED_CAST")
class TeacherCourseEvaluationListAdapter(ctx: Context, dataSource: MutableList<TeacherEvaluationListInfo>?) :
    SimpleRecyclerAdapter<TeacherEvaluationListInfo>(ctx, dataSource = dataSource, onBindValues = { holder, position, item ->
        holder.findViewById<ImageView>(R.id.imgTeacherAvatar).displayImage(
            ctx,
            item.headUrl.orEmpty(),
            RequestOptions().placeholder(R.mipmap.ic_default_user_avatar)
                .error(R.mipmap.ic_default_user_avatar).applyOvalTransforms()
        )
        holder.setText(R.id.txtTeacherName, item.teacherName.orEmpty())
        holder.setText(R.id.txtPubTime, item.createTime.orEmpty().replace("(T|\\s).*$".toRegex(), ""))
        holder.setText(R.id.txtEvaluationContent, item.content.orEmpty())
        holder.setText(R.id.txtTeacherScore, "${(item.score?.toDouble() ?: 0.0).toReservedDecimal(1)}分")

        // Hide the divider under the last item
        holder.findViewById<View>(R.id.vHDivider).visibility =
            if (dataSource == null || position != dataSource.size - 1) View.VISIBLE else View.GONE
    })
