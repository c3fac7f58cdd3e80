/*
 * Holds one row of an agreement list decoded by Gson; id and proId decode as Long while signTime
 * stays a string, all nullable.
 */
package com.garnevan.nt.data.entities.user

import com.google.gson.annotations.SerializedName

data class MyCourseAgreementListInfo(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("packName")
    val packName: String? = null,
    @SerializedName("proId")
    val proId: Long? = null,
    @SerializedName("proName")
    val proName: String? = null,
    @SerializedName("signTime")
    val signTime: String? = null
)
