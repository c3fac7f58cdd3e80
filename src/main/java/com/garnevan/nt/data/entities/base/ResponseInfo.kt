/*
 * Generic wrapper for a server reply: Gson maps code, count, desc (into message) and data, and
 * toString renders the whole object back to JSON text.
 */
package com.garnevan.nt.data.entities.base

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class ResponseInfo<T> @JvmOverloads constructor(
    @JvmField
    @SerializedName("code")
    var code: Int = 0,
    @JvmField
    @SerializedName("count")
    var count: Int? = 0,
    @JvmField
    @SerializedName("desc")
    var message: String? = "",
    @JvmField
    var isShowMessage: Boolean = true,
    @JvmField
    @SerializedName("data")
    var data: T? = null
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
