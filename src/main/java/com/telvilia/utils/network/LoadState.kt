/*
 * Lists the four stages of a load, each with an integer code; failure is -1.
 */
package com.telvilia.utils.network

enum class LoadState(val value: Int) {
    Start(0), Loading(1), Succeed(2), Failed(-1)
}
