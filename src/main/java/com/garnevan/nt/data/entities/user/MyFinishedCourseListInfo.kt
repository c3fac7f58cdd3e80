/*
 * Holds one finished course as mapped by Gson from its JSON keys, and can be passed through an
 * Android Parcel. Its derived properties build a start time from two strings. courseDate cuts the
 * time off tdate, courseStartTime appends the first half of timePeriod, and curriculaTime parses
 * the result; curriculaTimeMillis, isCourseTimeIn2Hours and weekName all read that parsed value.
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.garnevan.nt.data.entities.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnevan.nt.utils.time.toWeekDescription
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.util.Date

data class MyFinishedCourseListInfo(

    @SerializedName("tmid")
    val tmid: Long? = null,

    @SerializedName("headUrl")
    val headUrl: String? = null,

    @SerializedName("teacherId")
    val teacherId: Long? = null,

    @SerializedName("teacherName")
    val teacherName: String? = null,

    @SerializedName("materialId")
    val materialId: Long? = null,

    @SerializedName("materialName")
    val materialName: String? = null,

    @SerializedName("pmaterialName")
    val pMaterialName: String? = null,
    /**
     * 2020-02-20T19:30:00.000+0000
     */
    @SerializedName("tdate")
    val tdate: String? = null,

    @SerializedName("grammar")
    val grammar: String? = null,

    @SerializedName("pronunciation")
    val pronunciation: String? = null,

    @SerializedName("useClass")
    val useClass: String? = null,
    /**
     * 19:30-20:30
     */
    @SerializedName("timePeriod")
    val timePeriod: String? = null
) : Parcelable {
    /**
     * Compares against the date written in tdate, taking no account of its offset. A null tdate
     * gives null here, so the result is false.
     */
    val isToday: Boolean
        get() = DateTime.now().toString(DateTimeFormat.forPattern("yyyy-MM-dd")) == courseDate

    /**
     * The regex drops everything from the first "T" or whitespace to the end, so
     * "2020-02-20T19:30:00.000+0000" becomes "2020-02-20".
     */
    val courseDate: String?
        get() = tdate?.replace("(T.*$|\\s.*$)".toRegex(), "")

    /**
     * With timePeriod "19:30-20:30" this gives "2020-02-20 19:30". A null part is inserted as the
     * text "null".
     */
    val courseStartTime: String
        get() = "$courseDate ${timePeriod?.split("-")?.firstOrNull()}"

    val curriculaTime: DateTime
        get() {
            // Parses in the default time zone. It throws IllegalArgumentException when
            // courseStartTime does not fit the pattern, for example when tdate or timePeriod is
            // null.
            return DateTime.parse(
                    courseStartTime,
                    DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"))
        }

    val curriculaTimeMillis: Long
        get() = curriculaTime.toDate().time

    /**
     * True from any future start until two hours (7,200,000 ms) after it. For a 19:30 start, it
     * turns false after 21:30.
     */
    val isCourseTimeIn2Hours: Boolean
        get() = curriculaTime.toDate().time + 2 * 60 * 60 * 1000 >= Date().time

    /**
     * Joda numbers days from 1 for Monday to 7 for Sunday.
     */
    val weekName: String
        get() = curriculaTime.dayOfWeek.toWeekDescription()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Long is written as a flag, 0 for null and 1 for present, followed by the value
     * only when present. Strings carry their own nulls.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (tmid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(tmid)
        }
        dest.writeString(headUrl)
        if (teacherId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(teacherId)
        }
        dest.writeString(teacherName)
        if (materialId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(materialId)
        }
        dest.writeString(materialName)
        dest.writeString(pMaterialName)
        dest.writeString(tdate)
        dest.writeString(grammar)
        dest.writeString(pronunciation)
        dest.writeString(useClass)
        dest.writeString(timePeriod)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<MyFinishedCourseListInfo?> {
            override fun createFromParcel(`in`: Parcel): MyFinishedCourseListInfo? {
                // Reads fields in exactly the writeToParcel order. Any change to one side must be
                // made to the other, or later fields are read from the wrong bytes.
                val tmid: Long? = if (`in`.readInt() != 0) `in`.readLong() else null
                val headUrl = `in`.readString()
                val teacherId: Long? = if (`in`.readInt() != 0) `in`.readLong() else null
                val teacherName = `in`.readString()
                val materialId: Long? = if (`in`.readInt() != 0) `in`.readLong() else null
                val materialName = `in`.readString()
                val pMaterialName = `in`.readString()
                val tdate = `in`.readString()
                val grammar = `in`.readString()
                val pronunciation = `in`.readString()
                val useClass = `in`.readString()
                val timePeriod = `in`.readString()
                return MyFinishedCourseListInfo(tmid,
                        headUrl,
                        teacherId,
                        teacherName,
                        materialId,
                        materialName,
                        pMaterialName,
                        tdate,
                        grammar,
                        pronunciation,
                        useClass,
                        timePeriod)
            }

            override fun newArray(size: Int): Array<MyFinishedCourseListInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
