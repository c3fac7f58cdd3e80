/*
 * Turns the raw response callback into onSucceed by stripping the ResponseInfo envelope down to
 * its teacher list, keeping code and message.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.data.entities.base.ResponseInfo
import com.garnevan.nt.data.entities.course.TeacherListInfo

/**
 * 获取 指定项目老师列表 API
 */
class ApiRepositoriesGetTeacherListOnSucceed(
    private val onSucceed: (
        code: Int,
        message: String?,
        teacherListInfo: MutableList<TeacherListInfo>?
    ) -> Unit
) : (
    Int, String?, ResponseInfo<MutableList<TeacherListInfo>>?
) -> Unit {
    override fun invoke(
        code: Int,
        message: String?,
        result: ResponseInfo<MutableList<TeacherListInfo>>?
    ) {
        // With a null result, the list passed on is null too.
        onSucceed(code, message, result?.data)
    }
}
