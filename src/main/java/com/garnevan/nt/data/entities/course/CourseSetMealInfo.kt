/*
 * Describes a course package offer that Gson deserializes and Android components pass to each
 * other as a Parcelable. id, type and validDay are nullable numbers, while amount and salePrice
 * are kept as Strings. writeToParcel and the Parcel constructor must follow the same order: id,
 * type, name, amount, salePrice, validDay. Each nullable number is prefixed by a presence flag of
 * 1 or 0.
 */
package com.garnevan.nt.data.entities.course

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CourseSetMealInfo(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("salePrice")
    val salePrice: String? = null,
    @SerializedName("validDay")
    val validDay: Int? = null
) : Parcelable {
    /**
     * validDay's flag is the last value read, so any change in the write order would make it read
     * the wrong data.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(), parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    /**
     * Example: type = null and validDay = 30 write flag 0 with no value after it for type, and
     * later flag 1 followed by 30.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeInt(type)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(amount)
        parcel.writeString(salePrice)
        if (validDay != null) {
            parcel.writeInt(1)
            parcel.writeInt(validDay)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseSetMealInfo> {
        override fun createFromParcel(parcel: Parcel): CourseSetMealInfo {
            return CourseSetMealInfo(parcel)
        }

        override fun newArray(size: Int): Array<CourseSetMealInfo?> {
            return arrayOfNulls(size)
        }
    }
}
