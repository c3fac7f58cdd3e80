/*
 * Holds one banner entry that Gson fills from JSON by the SerializedName keys, and passes it
 * between Android components as a Parcel. writeToParcel and Creator.createFromParcel must keep the
 * same field order. Only the nullable id uses a presence flag (1 or 0) before its value. The eight
 * string fields follow, from type to status.
 */
package com.garnevan.nt.data.entities.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdBannerListInfo(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("createTime")
    val createTime: String? = null,
    @SerializedName("updateTime")
    val updateTime: String? = null,
    @SerializedName("status")
    val status: String? = null
) : Parcelable {
    /**
     * Returns imageUrl, or an empty string when it is null.
     */
    override fun toString(): String {
        return imageUrl ?: ""
    }

    // The nullable id is written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the null check smart-cast id to Long for writeLong.
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(imageUrl)
        parcel.writeString(desc)
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android reads when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AdBannerListInfo> = Creator()
    }

    class Creator : Parcelable.Creator<AdBannerListInfo> {
        override fun createFromParcel(parcel: Parcel): AdBannerListInfo {
            // Reads the id flag first, and readLong runs only when the flag is nonzero. Then it
            // reads the eight strings in write order, from type to status.
            return AdBannerListInfo(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Allocates an array of nulls of the requested size for Parcel array reads.
         */
        override fun newArray(size: Int): Array<AdBannerListInfo?> {
            return arrayOfNulls(size)
        }
    }
}
