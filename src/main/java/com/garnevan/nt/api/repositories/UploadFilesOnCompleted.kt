/*
 * A no-argument callback whose invoke body is empty and does nothing.
 */
package com.garnevan.nt.api.repositories

internal object UploadFilesOnCompleted : () -> Unit {
    override fun invoke() {
    }
}
