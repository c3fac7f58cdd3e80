/*
 * Holds the parsed reply for a student's scheduled courses, which Gson maps through the
 * SerializedName keys into one teacher record and a list of timetable entries, both typed as
 * MyCourseInfo. teacherInfo is a var with a null default, so callers may set it later.
 * timeTableList has no default, so code that constructs this class must pass it, though it may be
 * null.
 */
package com.garnevan.nt.data.entities.user

import com.google.gson.annotations.SerializedName
import com.garnevan.nt.data.entities.home.MyCourseInfo

/**
 *   Description  : 我约定的课程
 *
 */
data class MyScheduledCourseCallbackInfo(

    // 老师信息
    @SerializedName("teacherInfo")
    var teacherInfo: MyCourseInfo? = null, // 老师信息

    // 老师的上课时间表
    @SerializedName("timeTables")
    val timeTableList: List<MyCourseInfo>?

) {
    /**
     * Describes one booked time slot with keys matching the JSON names. Every field is nullable
     * with a null default, so a missing key stays null. Times, dates and amounts are kept as
     * strings and need parsing before use, while studentId and id are Int.
     */
    data class TeacherTimeTableInfo(
        @SerializedName("timeEnd")
        val timeEnd: String? = null,
        @SerializedName("exceptionType")
        val exceptionType: String? = null,
        @SerializedName("week")
        val week: String? = null, // 周几
        @SerializedName("exceptionUrl")
        val exceptionUrl: String? = null,
        @SerializedName("orderNo")
        val orderNo: String? = null, // 订单编号
        @SerializedName("teacherName")
        val teacherName: String? = null,
        @SerializedName("orderNum")
        val orderNum: String? = null,
        @SerializedName("updateTime")
        val updateTime: String? = null,
        @SerializedName("materialId")
        val materialId: String? = null,
        @SerializedName("studentId")
        val studentId: Int? = null,
        @SerializedName("materialName")
        val materialName: String? = null,
        @SerializedName("teacherId")
        val teacherId: String? = null,
        @SerializedName("timeStart")
        val timeStart: String? = null,
        @SerializedName("tdate")
        val tdate: String? = null,
        @SerializedName("deductionAmount")
        val deductionAmount: String? = null,
        @SerializedName("updateBy")
        val updateBy: String? = null,
        @SerializedName("disable")
        val disable: String? = null,
        @SerializedName("studentName")
        val studentName: String? = null,
        @SerializedName("timePeriod")
        val timePeriod: String? = null,
        @SerializedName("operStatus")
        val operStatus: String? = null,
        @SerializedName("exceptionReason")
        val exceptionReason: String? = null,
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("status")
        val status: String? = null
    )
}
