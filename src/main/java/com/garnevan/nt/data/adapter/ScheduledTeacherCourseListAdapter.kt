/*
 * Binds teacher entries into rows of the annotated scheduled-course layout through the base
 * adapter's bind callback. Tags, name, score, avatar and tap handling match
 * PrimaryScheduledTeacherCourseListAdapter, but no footer row is added.
 */
package com.garnevan.nt.data.adapter

import android.content.Context
import android.view.View
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.chip.ChipGroup
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.AlertUserNoCoursesDialog
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.data.entities.course.TeacherListInfo
import com.garnevan.nt.utils.route.AppRouter
import com.garnevan.nt.utils.view.setDataSource
import com.telvilia.annotation.ItemView
import com.telvilia.data.adapter.recyclerview.SimpleRecyclerAdapter
import com.telvilia.utils.image.applyOvalTransforms
import com.telvilia.utils.view.findViewById
import com.telvilia.utils.view.setOnSingleTapListener
import com.telvilia.utils.view.showDialog

@ItemView(R.layout.item_for_scheduled_course)
class ScheduledTeacherCourseListAdapter(
	ctx: Context, dataSource: MutableList<TeacherListInfo>?
) : SimpleRecyclerAdapter<TeacherListInfo>(ctx, dataSource = dataSource, onBindValues = { holder , _ , item ->
	val cgTeacherTag = holder.findViewById<ChipGroup>(R.id.cgTeacherTag)
	if (cgTeacherTag.childCount >= 0) {
		// Clearing first keeps a recycled holder from accumulating chips from earlier items; at
		// most two comma-separated tags are then added, and a null tag adds none.
		cgTeacherTag.removeAllViews()
	}
	cgTeacherTag.setDataSource(
		item.tag?.split(",")?.take(2) ?: arrayListOf()
	)
	holder.setText(R.id.txtTeacherName, item.teacherName ?: "")
	holder.setText(R.id.txtTeacherScore, "${item.score ?: "5.0"}分")
	val options = RequestOptions()
	options.placeholder(R.mipmap.ic_default_user_avatar)
	options.error(R.mipmap.ic_default_user_avatar)
	holder.setImage(
		R.id.imgTeacherAvatar, item.headUrl, options.applyOvalTransforms()
	)
	holder.findViewById<View>(R.id.cardView)
		.setOnSingleTapListener {
			// The class count check runs at tap time, so it reflects the user's state when tapped
			// rather than when the row was bound.
			if (!UserAuthData.hasEnoughClassCount) {
				showDialog(
					AlertUserNoCoursesDialog(
						ctx
					) {
						AppRouter.startCourseSetMealListActivity(ctx)
					})
				return@setOnSingleTapListener
			}
			AppRouter.startCourseDetailInfoActivity(ctx, item.id)
		}
})
