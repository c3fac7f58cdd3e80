/*
 * Shows each teacher evaluation as a card with avatar, teacher name, course title and lesson time,
 * plus a collapsible block of grammar and pronunciation feedback. onCreateViewHolder inflates the
 * layout named by layoutId, and onBindViewHolder fills it. The expanded state lives on each item's
 * isContentExpanded flag. The arrow toggles that flag and then asks the adapter to rebind only
 * that row.
 */
package com.garnevan.nt.data.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.garnevan.nt.R
import com.garnevan.nt.data.entities.user.MyTeacherEvaluationListInfo
import com.telvilia.annotation.ItemView
import com.telvilia.data.adapter.recyclerview.BaseRecyclerAdapter
import com.telvilia.data.adapter.recyclerview.SimpleViewHolder
import com.telvilia.utils.image.applyOvalTransforms
import com.telvilia.utils.image.displayImage
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.findViewById

/**
 *   Description:我老师的评价列表
 */
@ItemView(R.layout.item_for_my_teacher_evaluation_list)
class MyTeacherEvaluationListAdapter(ctx: Context, dataSource: MutableList<MyTeacherEvaluationListInfo>?) :
    BaseRecyclerAdapter<MyTeacherEvaluationListInfo, SimpleViewHolder>(ctx, dataSource = dataSource) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        return SimpleViewHolder(context, inflater.inflate(layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        // Every access below is null-safe, so a missing dataSource or field yields empty text
        // rather than a crash.
        val info = dataSource?.get(position)
        // The default avatar is used both as the loading placeholder and on error, and an empty
        // URL is passed when info is null.
        holder.findViewById<ImageView>(R.id.imgTeacherAvatar).displayImage(
            context,
            info?.headUrl ?: "",
            RequestOptions()
                .placeholder(R.mipmap.ic_default_teacher_avatar)
                .error(R.mipmap.ic_default_teacher_avatar)
                .applyOvalTransforms()
        )
        holder.setText(R.id.txtTeacherName, info?.teacherName ?: "")
        holder.setText(R.id.txtCourseName, info?.title ?: "")
        // With isToday true, date X, week name W and time T, this gives "今天X (W) T". The prefix is
        // joined to the date with no space.
        holder.setText(R.id.txtDateTime, "${if (info?.isToday == true) "今天" else ""}${info?.classDate} (${info?.getWeekName()}) ${info?.classTime}")
        val txtShowDetail = holder.findViewById<TextView>(R.id.txtShowDetail)
        // The arrow points up when the content is expanded and down when it is collapsed.
        val drawable = txtShowDetail.context.getDrawable(if (info?.isContentExpanded == true) R.mipmap.ic_arrow_up else R.mipmap.ic_arrow_down)
        // setCompoundDrawables uses the drawable's bounds as set, so without this line the icon
        // would have zero size.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        txtShowDetail.setCompoundDrawables(null, null, drawable, null)
        txtShowDetail.setOnClickListener {
            // Storing the flag on the item keeps the state across view recycling.
            // notifyItemChanged then rebinds this row with the new arrow and visibility.
            info?.isContentExpanded = !(info?.isContentExpanded ?: false)
            this@MyTeacherEvaluationListAdapter.notifyItemChanged(position)
        }
        val txtEvaluationContent = holder.findViewById<TextView>(R.id.txtEvaluationContent)
        txtEvaluationContent.visibility = if (info?.isContentExpanded == true) View.VISIBLE else View.GONE
        //设置评价内容
        val ssb = SpannableStringBuilder().apply {
            // The headings keep the TextView's own text size, and only the bodies get a fixed 14dp
            // size converted to pixels.
            append("语法\n")
            append(
                info?.grammar ?: "",
                AbsoluteSizeSpan(convertDip2px(txtEvaluationContent.context, 14F).toInt()),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The leading newline ends the grammar body before the pronunciation heading starts.
            append("\n发音\n")
            append(
                info?.pronunciation ?: "",
                AbsoluteSizeSpan(convertDip2px(txtEvaluationContent.context, 14F).toInt()),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // The builder is copied into an immutable SpannedString before it is assigned.
        txtEvaluationContent.text = SpannedString(ssb)
    }
}
