/*
 * Turns the raw response callback into onSucceed by stripping the ResponseInfo envelope down to
 * its set meal list, keeping code and message.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.data.entities.base.ResponseInfo
import com.garnevan.nt.data.entities.course.CourseSetMealInfo

/**
 * 获取各种 课程套餐 API
 */
class ApiRepositoriesGetSetMealListOnSucceed(
    private val onSucceed: (
        code: Int,
        message: String?,
        setMealInfo: MutableList<CourseSetMealInfo>?
    ) -> Unit
) : (
    Int, String?, ResponseInfo<MutableList<CourseSetMealInfo>>?
) -> Unit {
    override fun invoke(
        code: Int,
        message: String?,
        result: ResponseInfo<MutableList<CourseSetMealInfo>>?
    ) {
        // With a null result, the list passed on is null too.
        onSucceed(code, message, result?.data)
    }
}
