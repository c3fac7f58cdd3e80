/*
 * Gson target shared by the WeChat token and refresh replies, and Parcelable so it can be passed
 * in a Bundle. Every constructor parameter has a null default, so a no-argument constructor
 * exists, and absent keys stay null instead of breaking parsing.
 */
package com.garnevan.nt.data.entities.tencent

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GetWechatAccessTokenCallbackInfoEntity(
    @JvmField
    @SerializedName("errcode")
    val errCode: Int? = null,
    @JvmField
    @SerializedName("errmsg")
    val errMsg: String? = null,
    @JvmField
    @SerializedName("access_token")
    val accessToken: String? = null,
    @JvmField
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    @JvmField
    @SerializedName("scope")
    val scope: String? = null,
    @JvmField
    @SerializedName("openid")
    val openid: String? = null,
    @JvmField
    @SerializedName("expires_in")
    val expiresIn: Int? = null,
    @JvmField
    @SerializedName("unionid")
    var unionid: String? = null
) : Parcelable
