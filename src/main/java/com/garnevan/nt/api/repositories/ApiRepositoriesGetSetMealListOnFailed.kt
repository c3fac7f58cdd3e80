/*
 * A function object that forwards every HttpApiCallException it receives, unchanged, to the
 * wrapped onFailed callback.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.api.core.HttpApiCallException

/**
 * 获取流程各种 课程套餐 API
 */
class ApiRepositoriesGetSetMealListOnFailed(
    private val onFailed: (HttpApiCallException) -> Unit
) : (
    HttpApiCallException
) -> Unit {
    override fun invoke(exception: HttpApiCallException) {
        onFailed(exception)
    }
}
