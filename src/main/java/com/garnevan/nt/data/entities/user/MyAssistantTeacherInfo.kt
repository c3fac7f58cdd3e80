/*
 * Holds an assistant teacher's contact details decoded by Gson; phoneNumber reads the JSON key
 * phoneNum, and absent keys stay null.
 */
package com.garnevan.nt.data.entities.user

import com.google.gson.annotations.SerializedName

data class MyAssistantTeacherInfo(
    @SerializedName("phoneNum")
    val phoneNumber: String? = null,
    @SerializedName("headUrl")
    val headUrl: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("wechatQr")
    val wechatQr: String? = null
)
