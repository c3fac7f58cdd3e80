/*
 * Draws teacher timetable slots as fixed-size text cells, seven per row, and lets the user toggle
 * selection of slots whose status is 2. Selection lives in each item's isSelected flag. Every
 * click redraws the whole list and reports the new selected count through onSelectedChanged.
 * Callers read the selection as copies and can then mark those slots as status 3, which also
 * clears all selection.
 */
package com.garnevan.nt.data.adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garnevan.nt.R
import com.garnevan.nt.data.entities.course.TeacherCourseTableInfo
import com.telvilia.annotation.ItemView
import com.telvilia.data.adapter.recyclerview.BaseRecyclerAdapter
import com.telvilia.data.adapter.recyclerview.SimpleViewHolder
import com.telvilia.utils.app.getColorById
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.findViewById

@Suppress("UNCHECKED_CAST")
@ItemView(android.R.layout.simple_list_item_1)
class TeacherCourseTableListAdapter(
    private val ctx: Context, private val courseTableAreaWidth: Float, dataSource: MutableList<TeacherCourseTableInfo>? = null
) : BaseRecyclerAdapter<TeacherCourseTableInfo, SimpleViewHolder>(ctx, dataSource = dataSource) {
    /**
     * Receives the number of selected items after each toggle.
     */
    var onSelectedChanged: ((Int) -> Unit)? = null
    /**
     * Must return true before an unselected slot can be selected; while it is null, no new
     * selection is possible.
     */
    var onCheckUserCourseEnough: (() -> Boolean)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        return SimpleViewHolder(ctx, inflater.inflate(layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        val item: TeacherCourseTableInfo? = dataSource?.get(position)
        val status = item?.status
        holder.findViewById<TextView>(android.R.id.text1).apply {
            // Each cell takes a seventh of the area minus 3dp, and the 1.5dp margins on both sides
            // add that 3dp back. For an area of 700px at density 2, the cell is 100 - 6 = 94px
            // wide, and 100px with its margins.
            layoutParams = ViewGroup.MarginLayoutParams((courseTableAreaWidth / 7f - ctx.convertDip2px(3f)).toInt(), ctx.convertDip2px(35f).toInt()).apply {
                val margin = ctx.convertDip2px(1.5f).toInt()
                setMargins(margin, margin, margin, margin)
            }
            if (item?.isEnabled() == true) {
                // The highlighted styles are used only for status 2 slots starting at least one
                // hour from now. For a 14:00 slot viewed at 13:30, one hour earlier is already
                // past, so it is drawn as unavailable.
                if (status == 2 && item.getCurriculaTime().isBeforeNow.not() && item.getCurriculaTime().plusHours(-1).isBeforeNow.not()) {
                    if (item.isSelected)
                    {
                        setTextColor(ctx.getColorById(android.R.color.white))
                        setBackgroundResource(R.drawable.shape_r5rect_colorprimary)
                    }
                    else
                    {
                        setTextColor(ctx.getColorById(android.R.color.black))
                        setBackgroundResource(R.drawable.shape_rb5rect_colorprimary)
                    }
                }
                else
                {
                    setTextColor(ctx.getColorById(android.R.color.black))
                    setBackgroundResource(R.drawable.shape_r5rect_unavailable)
                }
            }
            else
            {
                setTextColor(ctx.getColorById(android.R.color.black))
                setBackgroundResource(R.drawable.shape_r5rect_unavailable)
            }
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setPadding(0, 0, 0, 0)
            // Shows only the start of the period, so "09:00-10:00" becomes "09:00".
            text = item?.timePeriod?.split("-")?.firstOrNull()
            setOnClickListener(
                if (item != null && status == 2)
                    View.OnClickListener {
                        // Deselecting is always allowed, but selecting needs the check callback to
                        // return true.
                        if ((item.isSelected == false) && onCheckUserCourseEnough?.invoke() != true) return@OnClickListener
                        item.isSelected = item.isSelected == false
                        notifyDataSetChanged()
                        onSelectedChanged?.invoke(dataSource?.count { it.isSelected } ?: 0)
                    }
                else null
            )
        }
    }

    fun getSelectedData(): MutableList<TeacherCourseTableInfo> {
        return dataSource?.filter { it.isSelected }?.map {
            // The items are copied, so changes made by the caller do not reach the adapter's list.
            it.copy()
        }?.toMutableList() ?: mutableListOf()
    }

    fun getSelectedCourseUseCount(): Int = getSelectedData().sumOf {
        // A slot with a null useClass counts as one.
        it.useClass ?: 1
    }

    fun makeSelectedDataStateToScheduled() {
        // Matches by id against the copied selection, and status 3 stops these slots from getting
        // a click listener on the next bind.
        dataSource?.filter { selected -> getSelectedData().any { selected.id == it.id } }?.forEach {
            it.status = 3
        }
        // Selection is cleared only after the status update, because the filter above depends on
        // it.
        dataSource?.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }
}
