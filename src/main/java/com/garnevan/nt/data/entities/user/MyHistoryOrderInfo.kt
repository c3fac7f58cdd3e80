/*
 * Holds one past order, filled from JSON by Gson under the serialized key names, and lets it pass
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay
 * in lockstep: both walk the fields in constructor order, strings written directly and each
 * nullable number as an int flag followed by the value only when present. Adding, removing or
 * reordering a field means changing both methods together, or every later read takes bytes meant
 * for another field.
 */
package com.garnevan.nt.data.entities.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a JSON key missing from the response leaves
 * that field null. The payMothed key is matched by Gson exactly as spelled.
 */
data class MyHistoryOrderInfo(
        @SerializedName("id")
    val id: Long? = null,
        @SerializedName("orderNo")
    val orderNo: String? = null,
        @SerializedName("amount")
    val amount: String? = null,
        @SerializedName("updateTime")
    val updateTime: String? = null,
        @SerializedName("classNum")
    val classNum: Int? = null,
        @SerializedName("type")
    val type: String? = null,
        @SerializedName("userId")
    val userId: Long? = null,
        @SerializedName("expiredTime")
    val expiredTime: String? = null,
        @SerializedName("effectiveDay")
    val effectiveDay: Int? = null,
        @SerializedName("packId")
    val packId: Long? = null,
        @SerializedName("payMothed")
    val payMothed: String? = null,
        @SerializedName("protocolId")
    val protocolId: Int? = null,
        @SerializedName("teacherId")
    val teacherId: Long? = null,
        @SerializedName("createTime")
    val createTime: String? = null,
        @SerializedName("name")
    val name: String? = null,
        @SerializedName("status")
    val status: Int? = null,
        @SerializedName("desc")
    val desc: String? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<MyHistoryOrderInfo> {
        override fun createFromParcel(parcel: Parcel): MyHistoryOrderInfo {
            // Arguments are read positionally and left to right, and each flag read comes before
            // its value. For example, a null id wrote only flag 0, so no long is consumed and the
            // next read is orderNo's string.
            return MyHistoryOrderInfo(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MyHistoryOrderInfo?> {
            // Parcel calls this to get a typed array of the requested size, which it then fills.
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // No field holds a file descriptor, so there are no special contents to report.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag 1 and then the long; a null id writes just 0, matching the conditional
        // read in createFromParcel.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else parcel.writeInt(0)

        // writeString encodes null itself, so string fields need no separate flag.
        parcel.writeString(orderNo)
        parcel.writeString(amount)
        parcel.writeString(updateTime)

        if (classNum != null) {
            parcel.writeInt(1)
            parcel.writeInt(classNum)
        } else parcel.writeInt(0)

        parcel.writeString(type)

        if (userId != null) {
            parcel.writeInt(1)
            parcel.writeLong(userId)
        } else parcel.writeInt(0)

        parcel.writeString(expiredTime)

        if (effectiveDay != null) {
            parcel.writeInt(1)
            parcel.writeInt(effectiveDay)
        } else parcel.writeInt(0)

        if (packId != null) {
            parcel.writeInt(1)
            parcel.writeLong(packId)
        } else parcel.writeInt(0)

        parcel.writeString(payMothed)

        if (protocolId != null) {
            parcel.writeInt(1)
            parcel.writeInt(protocolId)
        } else parcel.writeInt(0)

        if (teacherId != null) {
            parcel.writeInt(1)
            parcel.writeLong(teacherId)
        } else parcel.writeInt(0)

        parcel.writeString(createTime)
        parcel.writeString(name)

        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else parcel.writeInt(0)

        // desc is the last value written and must remain the last one read.
        parcel.writeString(desc)
    }


}
