/*
 * A no-argument callback whose invoke does nothing when called.
 */
package com.garnevan.nt.api.repositories

internal object SendSmsCodeOnCompleted : () -> Unit {
    override fun invoke() {

    }
}
