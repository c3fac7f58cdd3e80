/*
 * Builds a seven-row list of weekday labels and month-day dates, starting from the current day,
 * and binds it into a recycler list. The companion builder runs once, when the adapter is
 * constructed, and produces maps keyed "week" and "date". The bind lambda then reads those same
 * keys for each row. If layout params are supplied, every row receives that one params object.
 */
package com.garnevan.nt.data.adapter

import android.content.Context
import android.view.ViewGroup
import com.garnevan.nt.R
import com.telvilia.data.adapter.recyclerview.SimpleRecyclerAdapter
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class WeekAndDateAdapter(ctx: Context, private val itemLayoutParams: ViewGroup.LayoutParams? = null) :
    SimpleRecyclerAdapter<HashMap<String, String>>(ctx, R.layout.item_for_my_course_week, buildWeekAndDateDataSource(),
        { holder, _, item ->
            itemLayoutParams?.let { holder.itemView.layoutParams = it }
            /**
             * Keys must match the builder; a missing key would display the text "null".
             */
            holder.setText(R.id.txtWeek, item["week"].toString())
            holder.setText(R.id.txtDate, item["date"].toString())
        }) {
    companion object {
        /**
         * Keyed by Joda dayOfWeek numbers, 1 for Monday through 7 for Sunday.
         */
        private val weekTable = hashMapOf(
            1 to "周一",
            2 to "周二",
            3 to "周三",
            4 to "周四",
            5 to "周五",
            6 to "周六",
            7 to "周日"
        )

        fun buildWeekAndDateDataSource(): MutableList<HashMap<String, String>> {
            val maxDateCount = 7
            val dataSource = mutableListOf<HashMap<String, String>>()
            var dateTime = DateTime.now()
            // For example, a start on Friday yields Friday through Thursday; plusDays rolls over
            // month ends correctly.
            repeat(maxDateCount) {
                dataSource.add(
                    hashMapOf(
                        Pair("week", weekTable[dateTime.dayOfWeek].toString()),
                        Pair("date", dateTime.toString(DateTimeFormat.forPattern("MM-dd")))
                    )
                )
                dateTime = dateTime.plusDays(1)
            }
            return dataSource
        }
    }
}
