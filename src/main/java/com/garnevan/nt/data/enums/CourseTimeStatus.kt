/*
 * Lists the timing states of a course, from Former (-1) through InDays (3), each with an integer
 * code and a rounded background drawable.
 */
package com.garnevan.nt.data.enums

import com.garnevan.nt.R

enum class CourseTimeStatus(val value: Int, val bgColorId: Int) {
    /**
     * 以前的
     */
    Former(-1, R.drawable.shape_rounder_skybluelight),

    /**
     * 进行中
     */
    InProgress(0, R.drawable.shape_rounder_inprogress),

    InMinutes(1, R.drawable.shape_rounder_waring),

    InHours(2, R.drawable.shape_rounder_skyblue),

    InDays(3, R.drawable.shape_rounder_success)
}
