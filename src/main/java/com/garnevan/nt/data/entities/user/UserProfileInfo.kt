/*
 * Gson model of the user's profile. Every field is nullable with a null default, so missing keys
 * stay null. freePackage and bindPhone are integer flags, read through isFreePackage and
 * isBindPhone, which return the raw Int? and not a Boolean.
 */
package com.garnevan.nt.data.entities.user

import com.google.gson.annotations.SerializedName

/**
 * 用户个人信息, freePackage / bindPhone 为 1 时表示是
 */
data class UserProfileInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("loginNum") val loginNum: Long? = null,
    @SerializedName("freePackage") private var freePackage: Int? = null,
    @SerializedName("bindPhone") var bindPhone: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("nameEn") val nameEn: String? = null,
    @SerializedName("phoneNum") val phoneNum: String? = null,
    @SerializedName("headUrl") val headUrl: String? = null,
    @SerializedName("born") val born: String? = null,
    @SerializedName("sex") val sex: String? = null,
    @SerializedName("qqNum") val qqNum: String? = null,
    @SerializedName("wechat") val wechat: String? = null,
    @SerializedName("materialId") val materialId: Long? = null,
    @SerializedName("laveClass") val laveClass: Int? = null,
    @SerializedName("classExpdate") val classExpdate: Int? = null,
    @SerializedName("countPeriods") val countPeriods: Int? = null
) {

    /**
     * Returns null when the key was absent, so a caller comparing with 1 treats a missing value as
     * no.
     */
    fun isFreePackage(): Int? = freePackage

    /**
     * This is the only way to change freePackage, because the property itself is private.
     */
    fun setFreePackage(value: Int) {
        freePackage = value
    }

    fun isBindPhone(): Int? = bindPhone
}
