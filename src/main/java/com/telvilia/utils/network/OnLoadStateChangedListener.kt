/*
 * Callback for load-state changes; showing a message is optional and does nothing by default.
 */
package com.telvilia.utils.network

interface OnLoadStateChangedListener {
    fun onStateChanged(state: LoadState)

    fun showMessage(message: String?) {}
}
