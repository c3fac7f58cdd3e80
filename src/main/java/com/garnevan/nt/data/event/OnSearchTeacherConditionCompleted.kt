/*
 * Event carrying the teacher search filters; any of them may be null.
 */
package com.garnevan.nt.data.event

import com.garnevan.nt.data.entities.course.TeacherTagListInfo

data class OnSearchTeacherConditionCompleted(
    val teacherName: String?,
    val sex: Int?,
    val tag: TeacherTagListInfo?
)
