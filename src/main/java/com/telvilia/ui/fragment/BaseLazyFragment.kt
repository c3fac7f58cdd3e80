/*
 * Runs onInitLoadData once per created view, before super.onResume. getAndSet(false) reads and
 * clears the flag in one step, and onDestroyView sets it back to true.
 */
package com.telvilia.ui.fragment

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Function: 可供子类使用的Fragment基类
 */

abstract class BaseLazyFragment : BaseFragment() {

    /**
     * Fragment显示时，可重写方法，以供加载数据
     */
    protected abstract fun onInitLoadData()

    @get:JvmName("isFirstLoadOf")
    protected var isFirstLoad = AtomicBoolean(true)

    protected fun isFirstLoad(): AtomicBoolean = isFirstLoad

    override fun onResume() {
        if (isFirstLoad.getAndSet(false)) {
            onInitLoadData()
        }
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isFirstLoad.set(true)
    }
}
