/*
 * Holds a ResponseInfo in a LiveData and exposes its code, message, flag and data as properties.
 * Most setters change the held object in place and pass it back through setValue so that observers
 * are notified again. Load-state changes go to at most one registered listener.
 */
package com.garnevan.nt.data.livedata

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.data.entities.base.ResponseInfo
import com.telvilia.utils.network.LoadState
import com.telvilia.utils.network.OnLoadStateChangedListener

class RespInfoLiveData<T> : MutableLiveData<ResponseInfo<T>> {
    /**
     * Each register call replaces the previous listener.
     */
    private var listener: OnLoadStateChangedListener? = null

    constructor() : super()

    constructor(value: ResponseInfo<T>) : super(value)

    /**
     * Returns this so that registration can be chained.
     */
    fun register(listener: OnLoadStateChangedListener): RespInfoLiveData<T> {
        this.listener = listener
        return this
    }

    /**
     * Yields null when no listener is registered.
     */
    fun onLoadStateChanged(state: LoadState): Unit? {
        return listener?.onStateChanged(state)
    }

    var code: Int
        get() {
            // Yields -1 when no ResponseInfo is held.
            return value?.code ?: -1
        }
        set(value) {
            this.value?.code = value
            // With no ResponseInfo held, the write is dropped and observers still receive null.
            super.setValue(this.value)
        }

    var message: String?
        get() {
            return value?.message
        }
        set(value) {
            this.value?.message = value
            super.setValue(this.value)
        }

    var isShowMessage: Boolean
        get() {
            // Defaults to true when no ResponseInfo is held.
            return value?.isShowMessage ?: true
        }
        set(value) {
            this.value?.isShowMessage = value
        }

    var data: T?
        get() {
            return value?.data
        }
        set(value) {
            this.value?.data = value
            super.setValue(this.value)
        }
}
