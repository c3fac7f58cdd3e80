/*
 * Shows a list of teacher entries followed by one centered footer text row. Tapping an entry opens
 * that teacher's course detail page, or, when the user lacks enough class count, a dialog that
 * leads to the course package list. getItemCount adds one row for the footer, and getItemViewType
 * marks the last position as that footer. onCreateViewHolder then picks the holder class from the
 * type, and onBindViewHolder fills it. A null or empty list yields no rows at all, footer
 * included.
 */
package com.garnevan.nt.data.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.chip.ChipGroup
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.AlertUserNoCoursesDialog
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.data.entities.course.TeacherListInfo
import com.garnevan.nt.utils.route.AppRouter
import com.garnevan.nt.utils.view.setDataSource
import com.telvilia.data.adapter.recyclerview.SimpleViewHolder
import com.telvilia.utils.image.applyOvalTransforms
import com.telvilia.utils.view.findViewById
import com.telvilia.utils.view.setOnSingleTapListener
import com.telvilia.utils.view.showDialog

class PrimaryScheduledTeacherCourseListAdapter(
	private val ctx: Context,
	private val dataSource: List<TeacherListInfo>?
) : RecyclerView.Adapter<SimpleViewHolder>() {

	/**
	 * Created on first use from the adapter's context and passed to both holder types for
	 * inflation.
	 */
	private val inflater by lazy {
		LayoutInflater.from(ctx)
	}

	override fun getItemViewType(position: Int): Int {
		// With 3 teachers itemCount is 4, so positions 0 to 2 are normal rows and position 3 is
		// the footer; the final branch is reached only for positions outside that range.
		return if (position in 0 until itemCount - 1) {
			ITEM_TYPE_NORMAL
		} else if (position == itemCount - 1) {
			ITEM_TYPE_FOOTER
		} else {
			super.getItemViewType(position)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
		return if (viewType == ITEM_TYPE_NORMAL) {
			ScheduledTeacherCourseItemViewHolder(ctx, inflater, parent)
		} else {
			ScheduledTeacherCourseItemFooterViewHolder(ctx, inflater, parent)
		}
	}

	// One extra row for the footer when there is data
	override fun getItemCount(): Int {
		return if (dataSource.isNullOrEmpty()) {
			0
		} else {
			dataSource.size + 1
		}
	}

	override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
		if (holder is ScheduledTeacherCourseItemViewHolder) {
			// The non-null assertion holds because normal rows exist only when getItemCount found
			// a non-empty list, and their positions map directly to list indices.
			holder.bindValues(dataSource!![position])
		} else if (holder is ScheduledTeacherCourseItemFooterViewHolder) {
			holder.bindValues()
		}
	}

	class ScheduledTeacherCourseItemViewHolder(
		val ctx: Context, inflater: LayoutInflater, parent: ViewGroup
	) : SimpleViewHolder(ctx, inflater.inflate(R.layout.item_for_scheduled_course, parent, false)) {
		fun bindValues(item: TeacherListInfo) {
			// Chips are cleared before refilling so a recycled row does not keep the previous
			// teacher's tags.
			val cgTeacherTag = findViewById<ChipGroup>(R.id.cgTeacherTag)
			if (cgTeacherTag.childCount >= 0) {
				cgTeacherTag.removeAllViews()
			}
			// Only the first two comma-separated tags become chips, e.g. a,b,c gives a and b; a
			// null tag gives none.
			cgTeacherTag.setDataSource(
				item.tag?.split(",")?.take(2) ?: arrayListOf()
			)
			setText(R.id.txtTeacherName, item.teacherName ?: "")
			// A missing score is shown as 5.0.
			setText(R.id.txtTeacherScore, "${item.score ?: "5.0"}分")
			val options = RequestOptions()
			options.placeholder(R.mipmap.ic_default_user_avatar)
			options.error(R.mipmap.ic_default_user_avatar)
			setImage(
				R.id.imgTeacherAvatar, item.headUrl, options.applyOvalTransforms()
			)
			findViewById<View>(R.id.cardView)
				.setOnSingleTapListener {
					// Users without enough class count get a dialog whose action opens the course
					// package list instead of the detail page.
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
		}
	}

	/**
	 * Reuses the platform single-text list item layout and shows one fixed line of centered text.
	 */
	class ScheduledTeacherCourseItemFooterViewHolder(
		ctx: Context, inflater: LayoutInflater, parent: ViewGroup
	) : SimpleViewHolder(
		ctx, inflater.inflate(
			android.R.layout.simple_list_item_1,
			parent,
			false
		)
	) {
		fun bindValues() {
			findViewById<TextView>(android.R.id.text1)
				.run {
					gravity = Gravity.CENTER
					text = "联系你的助教，可分配更多的专属外教"
				}
		}
	}

	companion object {
		private const val ITEM_TYPE_NORMAL = 1
		private const val ITEM_TYPE_FOOTER = 2
	}

}
