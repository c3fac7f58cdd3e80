/*
 * Pairs a teacher's detail with their timetable slots, mapped by Gson from teacherInfo and
 * timeTables.
 */
package com.garnevan.nt.data.entities.course

import com.google.gson.annotations.SerializedName

data class TeacherDetailCallbackInfo(
    @SerializedName("teacherInfo")
    var teacherInfo: TeacherDetailInfo? = null,
    @SerializedName("timeTables")
    var timeTableInfoList: List<TeacherCourseTableInfo>
)
