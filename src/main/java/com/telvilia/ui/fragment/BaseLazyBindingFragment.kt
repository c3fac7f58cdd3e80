/*
 * Calls onInitLoadData once, on the first onResume after each view creation, and after
 * super.onResume. onDestroyView resets the flag, so a recreated view loads again.
 */
package com.telvilia.ui.fragment

import androidx.databinding.ViewDataBinding

/**
 * 可供子类使用的Fragment基类（带DataBinding）
 *
 */

abstract class BaseLazyBindingFragment<B : ViewDataBinding> : BaseBindingFragment<B>() {

    /**
     * Fragment显示时，可重写方法，以供加载数据
     */
    protected abstract fun onInitLoadData()

    protected var isFirstLoad = true

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            onInitLoadData()
            isFirstLoad = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isFirstLoad = true
    }
}
