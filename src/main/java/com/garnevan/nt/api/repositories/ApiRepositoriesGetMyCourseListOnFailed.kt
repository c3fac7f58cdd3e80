/*
 * A function object that forwards every HttpApiCallException it receives, unchanged, to the
 * wrapped onFailed callback.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.api.core.HttpApiCallException

/**
 * 获取 我的课程列表 API
 */
class ApiRepositoriesGetMyCourseListOnFailed(
    private val onFailed: (HttpApiCallException) -> Unit
) : (
    HttpApiCallException
) -> Unit {
    override fun invoke(exception: HttpApiCallException) {
        onFailed(exception)
    }
}
