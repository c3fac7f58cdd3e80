/*
 * Holds one teacher evaluation record that Gson maps from JSON by the serialized names and Android
 * can parcel between components. hadEvaluationInfo reports whether any score or text was actually
 * filled in.
 */
package com.garnevan.nt.data.entities.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TeacherEvaluationInfo(

    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("feedback1")
    val feedback1: String? = null,
    @SerializedName("feedback2")
    val feedback2: String? = null,
    @SerializedName("feedback3")
    val feedback3: String? = null,
    @SerializedName("feedback4")
    val feedback4: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("teaId")
    val teaId: Long? = null,
    @SerializedName("userId")
    val userId: String? = null
) : Parcelable {
    /**
     * True if any of feedback1 to feedback4 parses as a nonzero float, or content is non-empty.
     * For example, feedback1 "0", feedback2 "abc" and content "" give false, while feedback3 "4.5"
     * gives true.
     */
    val hadEvaluationInfo: Boolean
        get() {
            // A null value, or text that is not a number such as "abc", is skipped just like "0".
            if(feedback1?.toFloatOrNull() != null && feedback1?.toFloatOrNull()!= 0f){
                return true
            }
            if(feedback2?.toFloatOrNull() != null && feedback2?.toFloatOrNull()!= 0f){
                return true
            }
            if(feedback3?.toFloatOrNull() != null && feedback3?.toFloatOrNull()!= 0f){
                return true
            }
            if(feedback4?.toFloatOrNull() != null && feedback4?.toFloatOrNull()!= 0f){
                return true
            }
            if(!content.isNullOrEmpty()){
                return true
            }
            return false
        }
}
