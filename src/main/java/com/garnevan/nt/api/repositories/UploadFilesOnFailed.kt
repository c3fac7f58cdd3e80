/*
 * A callback accepting HttpApiCallException that does nothing with it.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.api.core.HttpApiCallException

internal object UploadFilesOnFailed : (HttpApiCallException) -> Unit {
    override fun invoke(it: HttpApiCallException) {
    }
}
