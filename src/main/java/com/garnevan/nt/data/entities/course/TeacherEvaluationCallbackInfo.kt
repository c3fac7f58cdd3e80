/*
 * Models a teacher-evaluation response for Gson: an overall sumScore string plus a list of
 * entries, each with a Float score. The entry key "teachername" is all lowercase, unlike its
 * property.
 */
package com.garnevan.nt.data.entities.course

import com.google.gson.annotations.SerializedName

data class TeacherEvaluationCallbackInfo(
    @SerializedName("sumScore")
    val sumScore: String? = null,
    @SerializedName("list")
    val list: List<TeacherEvaluationListInfo>? = null
) {
    data class TeacherEvaluationListInfo(
        @SerializedName("headUrl")
        val headUrl: String? = null,
        @SerializedName("teachername")
        val teacherName: String? = null,
        @SerializedName("score")
        val score: Float? = null,
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("createTime")
        val createTime: String? = null
    )
}
