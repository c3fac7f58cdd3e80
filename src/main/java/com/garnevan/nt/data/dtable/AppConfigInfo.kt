package com.garnevan.nt.data.dtable

import com.google.gson.Gson

/**
 * 安卓客户端Dtable[AppConfigInfo]
 */
data class AppConfigInfo(
    @JvmField
    var id: Long = 0,

    /**
     * key, unique
     */
    @JvmField
    var name: String? = null,

    /**
     *  s value: string
     */
    @JvmField
    var sValue: String? = null,

    /**
     *  i value: int
     */
    @JvmField
    var iValue: Int? = null,

    /**
     *  l value: long
     */
    @JvmField
    var lValue: Long? = null,

    /**
     *  f value: float
     */
    @JvmField
    var fValue: Float? = null,

    /**
     *  d value: double
     */
    @JvmField
    var dValue: Double? = null,

    /**
     *  b value: boolean
     */
    @JvmField
    var bValue: Boolean? = null,
) {
    /**
     * Builds a new Gson on each call; by default Gson leaves null fields out of the JSON.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
