/*
 * Holds one teacher timetable slot that Gson fills from JSON, and derives course date, start time
 * and weekday from the tdate and timePeriod strings. The time helpers chain together:
 * getCourseDate trims tdate to its date part, getCourseStartTime appends the period's start, and
 * getCurriculaTime parses that text. The millis, two-hour and weekday helpers are all built on
 * getCurriculaTime. writeToParcel and CREATOR must keep the same field order, with a 1/0 presence
 * flag before each nullable number and before the nested material info.
 */
package com.garnevan.nt.data.entities.course

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnevan.nt.utils.time.toWeekDescription
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.util.Date

/**
 * 教师排课信息
 */
data class TeacherCourseTableInfo(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("disable")
    val disable: String? = null,   // 是否可设置课程 "0" = 可以,  "1" = 不可以
    @SerializedName("timePeriod")
    val timePeriod: String? = null,
    @SerializedName("useClass")
    val useClass: Int? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("tdate")
    val tdate: String? = null,
    var isSelected: Boolean = false,
    //课程配置信息
    var courseMaterialInfo: CourseMaterialInfo? = null,
) : Parcelable {

    fun isEnabled(): Boolean {
        // Any disable value other than the number 1 counts as enabled, including null, "0" and
        // non-numeric text.
        return disable?.toIntOrNull() != 1
    }

    fun getShortTDate(): String? {
        // This splits only on 'T', so "yyyy-MM-ddTHH:mm:ss" gives the part before T, and a
        // space-separated date-time comes back whole.
        val list = tdate?.split("T")
        return list?.firstOrNull()
    }

    /** 获取时间段对应课程日期 */
    fun getCourseDateTimePeriod(): String {
        return "${getShortTDate()} $timePeriod"
    }

    /** 是否是今天 */
    fun isToday(): Boolean {
        val currentDate = DateTime.now().toString(DateTimeFormat.forPattern("yyyy-MM-dd"))
        return currentDate == getCourseDate()
    }

    /** 获取课程日期 */
    fun getCourseDate(): String? {
        // This removes everything from the first T or whitespace to the end, so both the ISO form
        // and the space-separated form reduce to yyyy-MM-dd. A null tdate gives null.
        return tdate?.replace(Regex("(T.*$|\\s.*$)"), "")
    }

    /** 获取课程开始时间 */
    fun getCourseStartTime(): String {
        // A period such as "08:00-09:00" gives the start time "08:00".
        val startTime = timePeriod?.split("-")?.firstOrNull()
        return "${getCourseDate()} $startTime"
    }

    /** 获取课程时间 */
    fun getCurriculaTime(): DateTime {
        // Joda throws IllegalArgumentException when the text does not match the pattern.
        return DateTime.parse(getCourseStartTime(), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"))
    }

    fun getCurriculaTimeMillis(): Long {
        return getCurriculaTime().toDate().time
    }

    /** 课程时间是否在两小时内 */
    fun isCourseTimeIn2Hours(): Boolean {
        val date = getCurriculaTime().toDate()
        // This is true for every future start, and for a past start until 2 × 60 × 60 × 1000 =
        // 7,200,000 ms have passed.
        return date.time + 2 * 60 * 60 * 1000 >= Date().time
    }

    // 获取星期几的对应名称
    fun getWeekName(): String {
        // Joda numbers the days from 1 (Monday) to 7 (Sunday).
        val dayOfWeek = getCurriculaTime().dayOfWeek
        return dayOfWeek.toWeekDescription()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (id != null) {
                writeInt(1)
                writeLong(id)
            } else {
                writeInt(0)
            }
            writeString(disable)
            writeString(timePeriod)
            if (useClass != null) {
                writeInt(1)
                writeInt(useClass)
            } else {
                writeInt(0)
            }
            if (status != null) {
                writeInt(1)
                // Because status is a var, the elvis supplies a non-null Int. The null check above
                // already guarantees a value.
                writeInt(status ?: -1)
            } else {
                writeInt(0)
            }
            writeString(tdate)
            writeInt(if (isSelected) 1 else 0)
            if (courseMaterialInfo != null) {
                writeInt(1)
                // The nested object is written inline after its flag, and CREATOR reads it back
                // from the same position.
                courseMaterialInfo?.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TeacherCourseTableInfo> {
        override fun createFromParcel(parcel: Parcel): TeacherCourseTableInfo {
            // The named arguments are evaluated in the order written, so the reads match the order
            // of writeToParcel.
            return TeacherCourseTableInfo(
                id = if (parcel.readInt() != 0) parcel.readLong() else null,
                disable = parcel.readString(),
                timePeriod = parcel.readString(),
                useClass = if (parcel.readInt() != 0) parcel.readInt() else null,
                status = if (parcel.readInt() != 0) parcel.readInt() else null,
                tdate = parcel.readString(),
                isSelected = parcel.readInt() != 0,
                courseMaterialInfo = if (parcel.readInt() != 0) {
                    CourseMaterialInfo.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<TeacherCourseTableInfo?> {
            return arrayOfNulls(size)
        }
    }
}
