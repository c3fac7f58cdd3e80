/*
 * Describes one teacher-list row for Gson, with a Long id and the score kept as a string.
 */
package com.garnevan.nt.data.entities.course

import com.google.gson.annotations.SerializedName

data class TeacherListInfo(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("headUrl")
    val headUrl: String? = null,
    @SerializedName("teacherName")
    val teacherName: String? = null,
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("score")
    val score: String? = null,
)
