/*
 * Holds one teacher's profile as Gson parses it from JSON, and carries it between Android
 * components as a Parcelable. The secondary constructor and writeToParcel work as a pair.
 * writeToParcel emits thirteen strings, then the collect flag, then the introduction, and the
 * constructor reads them back in that same order, so the two must change together. CREATOR is what
 * the platform calls to rebuild instances.
 */
package com.garnevan.nt.data.entities.course

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TeacherDetailInfo(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("headUrl")
    val headUrl: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("sex")
    val sex: String? = null,
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("score")
    val score: String? = null,
    @SerializedName("useClass")
    val useClass: String? = null,
    @SerializedName("audioName")
    val audioName: String? = null,
    @SerializedName("audioUrl")
    val audioUrl: String? = null,
    @SerializedName("descEn")
    val descEn: String? = null,
    @SerializedName("descCn")
    val descCn: String? = null,
    @SerializedName("level")
    val certificationPic: String? = null,
    @JvmField
    @SerializedName("collect")
    var isCollect: Boolean? = null,
    @SerializedName("introduction")
    val introduction: String? = null,
) : Parcelable {
    /**
     * Each read takes the next value in the parcel, so the argument order must mirror
     * writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // A presence flag precedes the value; 0 means null
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(headUrl)
        parcel.writeString(name)
        parcel.writeString(sex)
        parcel.writeString(tag)
        parcel.writeString(email)
        parcel.writeString(score)
        parcel.writeString(useClass)
        parcel.writeString(audioName)
        parcel.writeString(audioUrl)
        parcel.writeString(descEn)
        parcel.writeString(descCn)
        parcel.writeString(certificationPic)
        // Copying to a local lets the null check and the write use one value of the mutable
        // property. True writes 1 then 1, false writes 1 then 0, and null writes a single 0.
        val collect = isCollect
        if (collect != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (collect) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(introduction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeacherDetailInfo> {
        override fun createFromParcel(parcel: Parcel): TeacherDetailInfo {
            return TeacherDetailInfo(parcel)
        }

        override fun newArray(size: Int): Array<TeacherDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
