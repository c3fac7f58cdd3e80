/*
 * A no-argument callback object; invoking it has no effect.
 */
package com.garnevan.nt.api.repositories

internal object SendSmsCodeOnStart : () -> Unit {
    override fun invoke() {
    }
}
