/*
 * Holds a user profile reply that Gson decodes. Each @SerializedName maps a snake-case JSON key
 * onto a Kotlin property, and any key missing from the JSON leaves its property null. The error
 * keys errcode and errmsg sit beside the profile keys in the same type.
 */
package com.garnevan.nt.data.entities.tencent

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GetWechatUserInfoEntity(
    @JvmField
    @SerializedName("errcode")
    val errCode: Int? = null,
    @JvmField
    @SerializedName("errmsg")
    val errMsg: String? = null,
    @JvmField
    @SerializedName("country")
    val country: String? = null,
    @JvmField
    @SerializedName("unionid")
    val unionid: String? = null,
    @JvmField
    @SerializedName("province")
    val province: String? = null,
    @JvmField
    @SerializedName("city")
    val city: String? = null,
    @JvmField
    @SerializedName("openid")
    val openid: String? = null,
    @JvmField
    @SerializedName("sex")
    val sex: Int? = null,
    @JvmField
    @SerializedName("nickname")
    val nickname: String? = null,
    @JvmField
    @SerializedName("headimgurl")
    val headimgurl: String? = null,
    @JvmField
    @SerializedName("privilege")
    val privilege: List<String>? = null
) : Parcelable
