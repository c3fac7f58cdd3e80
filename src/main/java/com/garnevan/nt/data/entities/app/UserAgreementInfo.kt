/*
 * Carries a user agreement record decoded from JSON through Gson SerializedName keys and flattened
 * into an Android Parcel. The layout is an optional Long id followed by nine strings in
 * declaration order. writeToParcel and Creator.createFromParcel must stay in step: moving a write
 * without moving the matching read shifts every later field.
 */
package com.garnevan.nt.data.entities.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserAgreementInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("createTime") val createTime: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("updateTime") val updateTime: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("version") val version: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("annex") val annex: String? = null,
    @SerializedName("desc") val desc: String? = null,
    @SerializedName("status") val status: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A non-null id is written as a 1 and then the long value, while a null id writes only
            // 0, so the stream is shorter by one long.
            if (id != null) {
                writeInt(1)
                writeLong(id)
            } else {
                writeInt(0)
            }
            writeString(createTime)
            writeString(name)
            writeString(updateTime)
            writeString(type)
            writeString(version)
            writeString(content)
            writeString(annex)
            writeString(desc)
            writeString(status)
        }
    }

    class Creator : Parcelable.Creator<UserAgreementInfo> {
        /**
         * The first readInt is the presence flag: when it is nonzero the next long is the id,
         * otherwise reading moves straight on to createTime.
         */
        override fun createFromParcel(source: Parcel): UserAgreementInfo = UserAgreementInfo(
            if (source.readInt() != 0) source.readLong() else null,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        /**
         * Returns a null-filled array, which the framework fills in when it unparcels arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<UserAgreementInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAgreementInfo> = Creator()
    }
}
