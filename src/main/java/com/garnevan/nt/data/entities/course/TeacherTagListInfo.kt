/*
 * Holds one tag entry that Gson fills from JSON by the SerializedName keys, plus an isSelected
 * flag that is not read from JSON and can change later. The entry moves between Android components
 * as a Parcel. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order. Each nullable number goes in as an int flag (1 or 0), and the value follows only when the
 * flag is 1. Strings are written directly, and isSelected is written last. Any new field must go
 * into both methods at the same position.
 */
package com.garnevan.nt.data.entities.course

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TeacherTagListInfo(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("dictDescription")
    val dictDescription: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("orderNo")
    val orderNo: Int? = null,
    @SerializedName("createTime")
    val createTime: String? = null,
    @SerializedName("parentCode")
    val parentCode: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("updateTime")
    val updateTime: String? = null,
    @SerializedName("dictCategory")
    val dictCategory: String? = null,
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("parentId")
    val parentId: Long? = null,
    /**
     * 是否被选择
     */
    var isSelected: Boolean = false
) : Parcelable {
    /**
     * Returns the name, or an empty string when name is null, so the text never reads as "null".
     */
    override fun toString(): String {
        return name ?: ""
    }

    // Nullable numbers are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the property into a local lets the null check smart-cast it to Long for
        // writeLong.
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(dictDescription)
        parcel.writeString(code)
        val orderNo = this.orderNo
        if (orderNo != null) {
            parcel.writeInt(1)
            parcel.writeInt(orderNo)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(createTime)
        parcel.writeString(parentCode)
        parcel.writeString(name)
        parcel.writeString(updateTime)
        parcel.writeString(dictCategory)
        parcel.writeString(version)
        parcel.writeString(value)
        val parentId = this.parentId
        if (parentId != null) {
            parcel.writeInt(1)
            parcel.writeLong(parentId)
        } else {
            parcel.writeInt(0)
        }
        // Parcel has no boolean writer used here, so the flag is stored as 1 or 0 and read back as
        // readInt() != 0.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android looks up the creator
         * by name when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TeacherTagListInfo> = Creator()
    }

    class Creator : Parcelable.Creator<TeacherTagListInfo> {
        override fun createFromParcel(parcel: Parcel): TeacherTagListInfo {
            // Arguments are read by position in the exact order they were written. For example, a
            // null id reads flag 0 and skips readLong, so the next read returns dictDescription.
            return TeacherTagListInfo(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readInt() != 0
            )
        }

        /**
         * Creates the typed array that Parcel uses for arrays of this class, with every slot
         * starting as null.
         */
        override fun newArray(size: Int): Array<TeacherTagListInfo?> {
            return arrayOfNulls(size)
        }
    }


}
