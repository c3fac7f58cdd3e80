/*
 * A no-argument callback object; calling invoke performs no action.
 */
package com.garnevan.nt.api.repositories

internal object UploadFilesOnStart : () -> Unit {
    override fun invoke() {
    }
}
