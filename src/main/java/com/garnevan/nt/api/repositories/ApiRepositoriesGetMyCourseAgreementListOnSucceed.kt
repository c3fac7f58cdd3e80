/*
 * Unwraps a ResponseInfo envelope holding the agreement list and hands its data, with code and
 * message unchanged, to onSucceed.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.data.entities.base.ResponseInfo
import com.garnevan.nt.data.entities.user.MyCourseAgreementListInfo

/**
 * 获取 我的约课列表 API
 */
class ApiRepositoriesGetMyCourseAgreementListOnSucceed(
    private val onSucceed: (
        code: Int,
        message: String?,
        MyCourseAgreementListInfo: List<MyCourseAgreementListInfo>?
    ) -> Unit
) : (
    Int, String?, ResponseInfo<MutableList<MyCourseAgreementListInfo>>?
) -> Unit {
    override fun invoke(
        code: Int,
        message: String?,
        result: ResponseInfo<MutableList<MyCourseAgreementListInfo>>?
    ) {
        // The MutableList reaches onSucceed typed as a read-only List, and a null result reaches
        // it as null.
        onSucceed(code, message, result?.data)
    }
}
