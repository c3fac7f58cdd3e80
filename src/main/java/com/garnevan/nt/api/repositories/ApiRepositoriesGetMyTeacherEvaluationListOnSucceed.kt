/*
 * Unwraps a ResponseInfo envelope holding the evaluation list and hands its data, with code and
 * message unchanged, to onSucceed.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.data.entities.base.ResponseInfo
import com.garnevan.nt.data.entities.user.MyTeacherEvaluationListInfo

/**
 * 获取我的 老师评价列表 API
 */
class ApiRepositoriesGetMyTeacherEvaluationListOnSucceed(private val onSucceed: (
    code: Int,
    message: String?,
    myTeacherEvaluationListInfo: List<MyTeacherEvaluationListInfo>?
) -> Unit) : (
    Int, String?, ResponseInfo<MutableList<MyTeacherEvaluationListInfo>>?
) -> Unit {
    override fun invoke(
        code: Int,
        message: String?,
        result: ResponseInfo<MutableList<MyTeacherEvaluationListInfo>>?
    )
    {
        // The MutableList reaches onSucceed typed as a read-only List, and a null result reaches
        // it as null.
        onSucceed(code, message, result?.data)
    }
}
