/*
 * Adapts a caller's favorite-teacher-list callback to accept the full response wrapper, keeping
 * the code and message. Only the teacher list is passed on, and it is null when the response is
 * null.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.data.entities.base.ResponseInfo
import com.garnevan.nt.data.entities.course.TeacherListInfo

class FavoriteTeacherListOnSucceed(private val onSucceed: (code: Int, message: String?, dataList: List<TeacherListInfo>?) -> Unit) :
    (Int, String, ResponseInfo<List<TeacherListInfo>>?) -> Unit {
    override operator fun invoke(
        code: Int,
        message: String,
        result: ResponseInfo<List<TeacherListInfo>>?
    ) {
        this.onSucceed(code, message, result?.data)
    }
}
