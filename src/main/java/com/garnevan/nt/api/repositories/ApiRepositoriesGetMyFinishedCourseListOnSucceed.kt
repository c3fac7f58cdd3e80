/*
 * Unwraps a ResponseInfo envelope holding the finished-course list and hands its data, with code
 * and message unchanged, to onSucceed.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.data.entities.base.ResponseInfo
import com.garnevan.nt.data.entities.user.MyFinishedCourseListInfo

/**
 * 获取 我的 已完成 课程列表 API
 */
class ApiRepositoriesGetMyFinishedCourseListOnSucceed(
    private val onSucceed: (
        code: Int,
        message: String?,
        MyFinishedCourseListInfo: List<MyFinishedCourseListInfo>?
    ) -> Unit
) : (
    Int, String?, ResponseInfo<MutableList<MyFinishedCourseListInfo>>?
) -> Unit {
    override fun invoke(
        code: Int,
        message: String?,
        result: ResponseInfo<MutableList<MyFinishedCourseListInfo>>?
    ) {
        // The MutableList reaches onSucceed typed as a read-only List, and a null result reaches
        // it as null.
        onSucceed(code, message, result?.data)
    }
}
