/*
 * Gson-mapped fields of a QQ login callback: a result code and message, plus access, pay and
 * platform tokens, the openid, and the expiry as text.
 */
package com.garnevan.nt.data.http.response.tencent

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so keys missing from the JSON stay null instead of
 * failing the parse.
 */
data class QQLoginCallbackInfoEntity(
    @SerializedName("ret")
    val ret: Int? = null,
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("pfkey")
    val pfkey: String? = null,
    @SerializedName("pay_token")
    val payToken: String? = null,
    @SerializedName("pf")
    val pf: String? = null,
    @SerializedName("openid")
    val openid: String? = null,
    @SerializedName("expires_in")
    val expiresIn: String? = null
)
