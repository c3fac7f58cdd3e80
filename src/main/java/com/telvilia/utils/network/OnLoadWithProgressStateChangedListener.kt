/*
 * Adds an optional progress callback to the load-state listener; its showMessage override only
 * calls the parent's empty default.
 */
package com.telvilia.utils.network

interface OnLoadWithProgressStateChangedListener : OnLoadStateChangedListener {
    fun onLoadProgress(total: Long, progress: Long) {}

    override fun showMessage(message: String?) {
        super.showMessage(message)
    }
}
