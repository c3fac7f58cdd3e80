/*
 * Gson target for the QQ user-info reply, and Parcelable so it can travel in a Bundle. Every field
 * defaults to null, so missing keys stay null; figureurl reads the figureurl_qq_2 key.
 */
package com.garnevan.nt.data.entities.tencent

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GetQQUserInfoEntity(
    @JvmField
    @SerializedName("ret")
    val ret: Int? = null,
    @JvmField
    @SerializedName("msg")
    val msg: String? = null,
    @JvmField
    @SerializedName("nickname")
    val nickname: String? = null,
    @JvmField
    @SerializedName("figureurl_qq_2")
    val figureurl: String? = null
) : Parcelable
