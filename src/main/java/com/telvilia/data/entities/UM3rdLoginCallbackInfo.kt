/*
 * Holds a third-party login result's uid, name, sex and avatar as public Java fields, and prints
 * them as a JSON-like string.
 */
package com.telvilia.data.entities

import kotlin.jvm.JvmField

data class UM3rdLoginCallbackInfo(

    @JvmField
    var uid: String? = null,

    @JvmField
    var name: String? = null,

    @JvmField
    var sex: String? = null,

    @JvmField
    var avatar: String? = null,
) {

    /**
     * Reads the keys uid, name, gender and iconurl, so the map's gender fills sex and its iconurl
     * fills avatar; a null map or a missing key leaves that field null.
     */
    constructor(map: Map<String, String>?) : this(map?.get("uid"), map?.get("name"), map?.get("gender"), map?.get("iconurl"))

    override fun toString(): String = "{\"uid\":\"$uid\", \"name\":\"$name\", \"sex\":\"$sex\", \"avatar\":\"$avatar\"}"

}
