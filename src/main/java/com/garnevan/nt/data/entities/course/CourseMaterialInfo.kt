/*
 * Describes one course material node that Gson parses from JSON and that Android components pass
 * to each other as a Parcelable. writeToParcel and the Parcel constructor must handle all
 * seventeen fields in the same order. Each nullable Long or Int is preceded by an Int flag, 1 for
 * present and 0 for null, while Strings go through writeString and readString, which carry null
 * themselves. hasNextLevel has no backing field: it is recomputed from materialType and never
 * written to the parcel.
 */
package com.garnevan.nt.data.entities.course

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON is left as null rather than causing
 * an error.
 */
data class CourseMaterialInfo(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("pid")
    val pid: Long? = null,
    @SerializedName("materialDes")
    val materialDes: String? = null,
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("materialType")
    val materialType: Int? = null,
    @SerializedName("orderNum")
    val orderNum: String? = null,
    @SerializedName("updateTime")
    val updateTime: String? = null,
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("categoryName")
    val categoryName: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("categoryDesc")
    val categoryDesc: String? = null,
    @SerializedName("materialName")
    val materialName: String? = null,
    @SerializedName("createBy")
    val createBy: String? = null,
    @SerializedName("createTime")
    val createTime: String? = null,
    @SerializedName("updateBy")
    val updateBy: String? = null,
    @SerializedName("isDel")
    val isDel: String? = null,
    @SerializedName("downloadCount")
    val downloadCount: String? = null
) : Parcelable {

    // Material type 2 is a leaf; anything else may have children
    val hasNextLevel: Boolean
        get() = materialType == null || materialType != 2

    /**
     * Reads in writeToParcel's order: a flag of 1 is followed by the Long or Int value, while a
     * flag of 0 gives null and reads nothing more for that field.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(), if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null, parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: id = 5 and pid = null write 1, 5L, then 0, so the reader sees flag 1, reads 5,
        // then sees flag 0 and sets pid to null.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        if (pid != null) {
            parcel.writeInt(1)
            parcel.writeLong(pid)
        } else {
            parcel.writeInt(0)
        }
        // Strings need no flag because writeString records null itself.
        parcel.writeString(materialDes)
        if (level != null) {
            parcel.writeInt(1)
            parcel.writeInt(level)
        } else {
            parcel.writeInt(0)
        }
        if (materialType != null) {
            parcel.writeInt(1)
            parcel.writeInt(materialType)
        } else {
            parcel.writeInt(0)
        }
        // The remaining eleven strings follow. Adding, removing or reordering one here needs the
        // same change in the constructor, or every later value lands in the wrong field.
        parcel.writeString(orderNum)
        parcel.writeString(updateTime)
        parcel.writeString(version)
        parcel.writeString(categoryName)
        parcel.writeString(url)
        parcel.writeString(categoryDesc)
        parcel.writeString(materialName)
        parcel.writeString(createBy)
        parcel.writeString(createTime)
        parcel.writeString(updateBy)
        parcel.writeString(isDel)
        parcel.writeString(downloadCount)
    }

    /**
     * Zero, because no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery can find it when it rebuilds the object.
     */
    companion object CREATOR : Parcelable.Creator<CourseMaterialInfo> {
        override fun createFromParcel(parcel: Parcel): CourseMaterialInfo {
            return CourseMaterialInfo(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, as the Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<CourseMaterialInfo?> {
            return arrayOfNulls(size)
        }
    }


}
