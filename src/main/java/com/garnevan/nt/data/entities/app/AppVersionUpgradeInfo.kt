/*
 * Holds an app upgrade record whose JSON keys are bound by Gson's SerializedName, and passes it
 * between Android components as a Parcel. writeToParcel and Creator.createFromParcel must walk the
 * eight fields in the same order, so a change to one needs the matching change in the other. The
 * nullable Boolean and Int are each preceded by a presence int.
 */
package com.garnevan.nt.data.entities.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppVersionUpgradeInfo(
    @SerializedName("publishTime") val publishTime: String? = null,
    @SerializedName("versionValue") val versionValue: String? = null,
    @SerializedName("versionNo") val versionNo: String? = null,
    @SerializedName("appUrl") val appUrl: String? = null,
    @SerializedName("force") val force: Boolean? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("desc") val desc: String? = null,
    @SerializedName("status") val status: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(publishTime)
            writeString(versionValue)
            writeString(versionNo)
            writeString(appUrl)
            // A leading 1 or 0 marks whether force is present: force = false writes 1 then 0,
            // while null writes a single 0, so the reader knows whether a second int follows.
            if (force != null) {
                writeInt(1)
                writeInt(if (force) 1 else 0)
            } else {
                writeInt(0)
            }
            if (id != null) {
                writeInt(1)
                writeInt(id)
            } else {
                writeInt(0)
            }
            writeString(desc)
            writeString(status)
        }
    }

    class Creator : Parcelable.Creator<AppVersionUpgradeInfo> {
        /**
         * Each nullable number reads its presence flag first and consumes the value int only when
         * that flag is nonzero.
         */
        override fun createFromParcel(source: Parcel): AppVersionUpgradeInfo = AppVersionUpgradeInfo(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) source.readInt() != 0 else null,
            if (source.readInt() != 0) source.readInt() else null,
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<AppVersionUpgradeInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersionUpgradeInfo> = Creator()
    }
}
