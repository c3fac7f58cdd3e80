/*
 * Turns the raw response callback into onSucceed by stripping the ResponseInfo envelope down to
 * its data list, keeping code and message.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.data.entities.base.ResponseInfo
import com.garnevan.nt.data.entities.home.MyCourseInfo

/**
 * 获取 我的课程列表 API
 */
class ApiRepositoriesGetMyCourseListOnSucceed(
    private val onSucceed: (
        code: Int,
        message: String?,
        myCourseInfo: MutableList<MyCourseInfo>?
    ) -> Unit
) : (
    Int, String?, ResponseInfo<MutableList<MyCourseInfo>>?
) -> Unit {
    override fun invoke(
        code: Int,
        message: String?,
        result: ResponseInfo<MutableList<MyCourseInfo>>?
    ) {
        // With a null result, the list passed on is null too.
        onSucceed(code, message, result?.data)
    }
}
