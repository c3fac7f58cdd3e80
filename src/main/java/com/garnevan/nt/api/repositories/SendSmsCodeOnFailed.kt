/*
 * A callback taking HttpApiCallException whose invoke ignores its argument entirely.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.api.core.HttpApiCallException

internal object SendSmsCodeOnFailed : (HttpApiCallException) -> Unit {
    override fun invoke(it: HttpApiCallException) {
    }
}
