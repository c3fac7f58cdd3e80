/*
 * Lets data binding observe a view model directly: bound views register callbacks here, and the
 * notify methods send a change, for one field or for all, to every registered callback.
 */
package com.garnevan.nt.umodel.base

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

open class BaseObservableViewModel : BaseViewModel(), Observable {

    /**
     * Holds the registered callbacks; each notify call below walks this registry.
     */
    private val callbacks: PropertyChangeRegistry = PropertyChangeRegistry()

    /**
     * 添加监听者的回调
     * @param callback
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    /**
     * 移除监听的回调
     * @param callback
     */
    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    /**
     * 通知该类内的所有成员变量发生更新
     */
    fun notifyChange() {
        // Field id 0 tells data binding that every bindable property may have changed, so bound
        // views refresh all of them.
        callbacks.notifyCallbacks(this, 0, null)
    }

    /**
     * 通知该类某个标记了@Bindable注解字段进行更新
     * @param fieldId 指定唯一标识ID，及字段
     */
    fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyCallbacks(this, fieldId, null)
    }


}
