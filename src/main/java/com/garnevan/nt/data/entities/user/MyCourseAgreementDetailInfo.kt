/*
 * Holds one agreement record decoded by Gson. Only id is numeric; the times, type, version and
 * status all stay raw strings.
 */
package com.garnevan.nt.data.entities.user

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a sparse JSON object still decodes without error.
 */
data class MyCourseAgreementDetailInfo(
    @SerializedName("createTime")
    val createTime: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("updateTime")
    val updateTime: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("annex")
    val annex: String? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("status")
    val status: String? = null
)
