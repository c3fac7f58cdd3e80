/*
 * Holds one scheduled lesson, read from JSON through the Gson field names and passed between
 * Android components as a Parcelable, with every field nullable. Derived properties turn the date
 * string tdate and the "start-end" timePeriod into Joda DateTime values. They then compare these
 * with the current time to tell whether the lesson is today, under way, finished or open for
 * entry. The getters build on one another: courseDate feeds the start and end strings, which feed
 * the DateTime getters that the rest use.
 */
package com.garnevan.nt.data.entities.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnevan.nt.utils.time.toWeekDescription
import kotlinx.android.parcel.Parcelize
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

@Parcelize
data class MyCourseInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("tmid") val tmId: Long? = null,
    @SerializedName("teacherId") val teacherId: Long? = null,
    @SerializedName("headUrl") val headUrl: String? = null,
    @SerializedName("teacherName") val teacherName: String? = null,
    @SerializedName("audioUrl") val audioUrl: String? = null,
    @SerializedName("introduction") val introduction: String? = null,
    @SerializedName("orderNum") val orderNum: String? = null,
    @SerializedName("useClass") val useClass: String? = null,
    @SerializedName("materialId") var materialId: Long? = null,
    @SerializedName("pmaterialName") val pMaterialName: String? = null,
    @SerializedName("materialName") var materialName: String? = null,
    @SerializedName("materialUrl") var materialUrl: String? = null,
    @SerializedName("materialUpNum") var materialUpNum: Int? = null,
    @SerializedName("stuCanCancel") var stuCanCancel: Boolean? = null,
    @SerializedName("deductionAmount") val deductionAmount: String? = null,
    @SerializedName("studentId") val studentId: Long? = null,
    @SerializedName("studentName") val studentName: String? = null,
    @SerializedName("grammar") val grammar: String? = null,
    @SerializedName("pronunciation") val pronunciation: String? = null,
    @SerializedName("week") val week: String? = null,
    @SerializedName("tdate") val tdate: String? = null,
    @SerializedName("timePeriod") val timePeriod: String? = null,
    @SerializedName("orderNo") val orderNo: String? = null,
    @SerializedName("status") var status: Int? = null,
    @SerializedName("operStatus") val operStatus: Int? = null,
    @SerializedName("timeStart") val timeStart: String? = null,
    @SerializedName("updateTime") val updateTime: String? = null,
    @SerializedName("timeEnd") val timeEnd: String? = null,
    @SerializedName("disable") val disable: Int? = null

) : Parcelable {

    // Compares today's yyyy-MM-dd text with courseDate, so a null tdate gives false.
    val isToday: Boolean
        get() = DateTime.now().toString(DateTimeFormat.forPattern("yyyy-MM-dd")) == courseDate

    // Drops the time part ("T..." or after whitespace) from tdate
    val courseDate: String?
        get() = tdate?.replace(Regex("(T.*$|\\s.*$)"), "")

    // For tdate "2020-03-05 00:00:00" and timePeriod "09:00-09:30" this gives "2020-03-05 09:00".
    // If timePeriod has no dash, the start and end are both the whole value.
    val courseStartTime: String
        get() = "$courseDate ${timePeriod?.split("-")?.firstOrNull()}"

    val courseEndTime: String
        get() = "$courseDate ${timePeriod?.split("-")?.lastOrNull()}"

    // Joda throws IllegalArgumentException when the text does not match the pattern, for example
    // "null 09:00". Every getter below that reads this value fails the same way.
    val curriculaTime: DateTime
        get() = DateTime.parse(courseStartTime, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"))

    val courseFinishedTime: DateTime
        get() = DateTime.parse(courseEndTime, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"))

    // The pattern has no zone, so the text is read in the default time zone before it is turned
    // into epoch milliseconds.
    val curriculaTimeMillis: Long
        get() = curriculaTime.toDate().time

    // True once the start is less than two hours away, and also after the start has passed.
    val isCourseTimeIn2Hours: Boolean
        get() = curriculaTime.plusHours(-2).isBefore(DateTime.now())

    val weekName: String
        get() = curriculaTime.dayOfWeek.toWeekDescription()

    // Status 12 or 15 counts as finished whatever the time, and short-circuiting skips parsing
    // courseFinishedTime in that case.
    val isCourseFinished: Boolean
        get() = (status in arrayOf(12, 15)
                || courseFinishedTime.isBeforeNow)

    val isBetweenInCourseTime: Boolean
        get() {
            val now = DateTime.now()
            // Both bounds are exclusive, so the exact start and end instants give false.
            return now.isAfter(curriculaTime) && now.isBefore(courseFinishedTime)
        }

    val canEnterClassRoom: Boolean
        get() {
            val now = DateTime.now()
            // Entry opens ten minutes early: for a 09:00 to 09:30 lesson it is allowed after 08:50
            // and before 09:30.
            return now.isAfter(curriculaTime.plusMinutes(-10))
                    && now.isBefore(courseFinishedTime)
        }

    // Status 15 also makes isCourseFinished true.
    val canAddEvaluation: Boolean
        get() = status in arrayOf(13, 15)

}
