/*
 * Holds one teacher evaluation entry read by Gson from the JSON keys in the annotations, and
 * passes it between Android components as a Parcelable. The computed properties strip the time
 * part from classDate and compare the result with today's date. writeToParcel and
 * CREATOR.createFromParcel must read and write the same fields in the same order. Nullable week
 * travels as a presence flag followed by its value. isContentExpanded is mutable UI state that is
 * also kept in the parcel.
 */
package com.garnevan.nt.data.entities.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnevan.nt.utils.time.toWeekDescription
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

data class MyTeacherEvaluationListInfo(

    // 课程日期
    @SerializedName("classDate")
    val classDate: String? = null,
    // 课程星期
    @SerializedName("week")
    val week: Int? = null,
    // 老师姓名
    @SerializedName("teacherName")
    val teacherName: String? = null,
    // 老师头像地址
    @SerializedName("headUrl")
    val headUrl: String? = null,
    // 老师评价标题
    @SerializedName("title")
    val title: String? = null,
    // 上课时间
    @SerializedName("classTime")
    val classTime: String? = null,
    // 老师评价内容
    @SerializedName("content")
    val content: String? = null,
    // 语法评语
    @SerializedName("grammar")
    val grammar: String? = null,
    // 发音评语
    @SerializedName("pronunciation")
    val pronunciation: String? = null,
    // 点评内容是否展开
    @SerializedName("isExpended")
    var isContentExpanded: Boolean = false

) : Parcelable {

    /**
     * Compares the trimmed courseDate with the current date, formatted as yyyy-MM-dd in the
     * default time zone. It is false when classDate is null or uses another layout. A value such
     * as a date followed by "T08:00" is cut at the T first, so only the date part is compared.
     */
    val isToday: Boolean
        get() = courseDate == DateTime.now().toString(DateTimeFormat.forPattern("yyyy-MM-dd"))

    // 去掉日期中的时间部分（"T..." 或空格之后的内容）
    val courseDate: String?
        get() = classDate?.replace("(T.*$|\\s.*$)".toRegex(), "")


    /**
     * Returns null without calling toWeekDescription when week is absent.
     */
    fun getWeekName(): String? {
        return week?.toWeekDescription()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.classDate)
        // Writes 1 and then the value, or only 0, so the reader can tell null apart from any real
        // int.
        if (this.week != null) {
            dest.writeInt(1)
            dest.writeInt(this.week)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(this.teacherName)
        dest.writeString(this.headUrl)
        dest.writeString(this.title)
        dest.writeString(this.classTime)
        dest.writeString(this.content)
        dest.writeString(this.grammar)
        dest.writeString(this.pronunciation)
        // The Boolean is stored as an int, and createFromParcel reads it back as true for any
        // non-zero value.
        dest.writeInt(if (this.isContentExpanded) 1 else 0)
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * shifts every later field.
     */
    companion object CREATOR : Parcelable.Creator<MyTeacherEvaluationListInfo> {
        override fun createFromParcel(parcel: Parcel): MyTeacherEvaluationListInfo {
            return MyTeacherEvaluationListInfo(
                classDate = parcel.readString(),
                week = if (parcel.readInt() != 0) parcel.readInt() else null,
                teacherName = parcel.readString(),
                headUrl = parcel.readString(),
                title = parcel.readString(),
                classTime = parcel.readString(),
                content = parcel.readString(),
                grammar = parcel.readString(),
                pronunciation = parcel.readString(),
                isContentExpanded = parcel.readInt() != 0
            )
        }

        /**
         * Gives a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<MyTeacherEvaluationListInfo?> {
            return arrayOfNulls(size)
        }
    }
}
