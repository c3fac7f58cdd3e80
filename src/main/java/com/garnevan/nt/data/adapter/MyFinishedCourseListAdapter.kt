/*
 * Fills each finished-course row inside SimpleRecyclerAdapter's onBindValues lambda, which is the
 * only binding code here. It shows the avatar, teacher, useClass value, a date line and the
 * trimmed material name, and its detail button opens the finished-course detail screen keyed by
 * tmid.
 */
package com.garnevan.nt.data.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.request.RequestOptions
import com.garnevan.nt.R
import com.garnevan.nt.data.entities.user.MyFinishedCourseListInfo
import com.garnevan.nt.utils.common.removeMaterialNameSuffix
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.ItemView
import com.telvilia.data.adapter.recyclerview.SimpleRecyclerAdapter
import com.telvilia.utils.image.applyOvalTransforms
import com.telvilia.utils.image.displayImage
import com.telvilia.utils.view.findViewById

/**
 * A missing useClass shows "1" and missing names show as empty. The date line gets a today prefix
 * when isToday is set, followed by courseDate, weekName in parentheses and timePeriod.
 */
@ItemView(R.layout.item_for_my_finished_course)
class MyFinishedCourseListAdapter(ctx: Context, dataSource: MutableList<MyFinishedCourseListInfo>?) : SimpleRecyclerAdapter<MyFinishedCourseListInfo>(ctx,
        dataSource = dataSource,
        onBindValues = { holder, _, item ->
            with(holder.findViewById<ImageView>(R.id.imgTeacherAvatar)) {
                // A null headUrl becomes an empty URL. The default user avatar serves as both
                // placeholder and error image, and the image is cropped to an oval.
                displayImage(ctx, item.headUrl ?: "", RequestOptions()
                        .placeholder(R.mipmap.ic_default_user_avatar)
                        .error(R.mipmap.ic_default_user_avatar)
                        .applyOvalTransforms())
            }
            holder.setText(R.id.txtTeacherName, item.teacherName ?: "")
            holder.setText(R.id.txtCoursePrice, item.useClass ?: "1")
            holder.setText(R.id.txtDateTime, "${if (item.isToday) "今天" else ""}${item.courseDate} (${item.weekName}) ${item.timePeriod}")
            holder.setText(R.id.txtCourseName, item.materialName?.removeMaterialNameSuffix() ?: "")

            holder.findViewById<View>(R.id.btnShowDetail).setOnClickListener {
                // The constructor's ctx, captured by the lambda, is the context used for
                // navigation.
                AppRouter.startMyFinishedCourseDetailActivity(ctx, item.tmid)
            }
        }
)
