/*
 * A function object that passes every HttpApiCallException it is invoked with straight to the
 * wrapped onFailed callback, adding nothing.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.api.core.HttpApiCallException

/**
 * 获取 我的 已完成 课程列表 API
 */
class ApiRepositoriesGetMyFinishedCourseListOnFailed(
    private val onFailed: (HttpApiCallException) -> Unit
) : (
    HttpApiCallException
) -> Unit {
    override fun invoke(exception: HttpApiCallException) {
        onFailed(exception)
    }
}
