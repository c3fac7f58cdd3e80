/*
 * Fetches a course's detail and then its teacher evaluation, awaiting each request with the user
 * token and the same id, and hands both data fields to onSucceed as a pair. onStart runs first. On
 * success, onCompleted runs before onSucceed; on failure, it runs before onFailed. Cancellation is
 * rethrown without calling either.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.core.handleHttpErrorMessage
import com.garnevan.nt.api.service.GarnevanService
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.data.entities.home.MyCourseInfo
import com.garnevan.nt.data.entities.user.TeacherEvaluationInfo

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class ApiRepositoriesTeacherCourseEvaluationInfo {
    /**
     * 获取老师课程评价具体信息
     */
    suspend fun CoroutineScope.loadTeacherCourseEvaluationInfo(
        onStart: () -> Unit,
        httpApiService: GarnevanService,
        id: Long?,
        onCompleted: () -> Unit,
        onSucceed: (
            code: Int,
            message: String,
            data: Pair<MyCourseInfo?, TeacherEvaluationInfo?>
        ) -> Unit,
        onFailed: (exception: HttpApiCallException) -> Unit
    ) {
        onStart.invoke()

        try {
            // 获取 我的课程详情
            httpApiService
                .getMyCourseDetailAsync(UserAuthData.userToken, id)
                .await()
                .apply {
                    // Any non-zero code aborts here, which skips the evaluation request and jumps
                    // to the catch block.
                    if (code != 0) throw HttpApiCallException(code, message)
                }.let { myCourseInfo ->
                    // 获取 老师评价
                    httpApiService.getTeacherCourseEvaluationInfoAsync(UserAuthData.userToken, id)
                        .await()
                        .apply {
                            if (code != 0) throw HttpApiCallException(code, message)
                        }.let { teacherEvaluationInfo ->
                            onCompleted.invoke()

                            // Success always reports code 0 and a fixed message, not the server's
                            // own.
                            onSucceed.invoke(
                                0,
                                "获取数据成功",
                                Pair(
                                    myCourseInfo.data,
                                    teacherEvaluationInfo.data
                                )
                            )
                        }
                }

        } catch (ex: CancellationException) {
            // Rethrown so that cancellation propagates instead of being reported through onFailed.
            throw ex
        } catch (ex: Exception) {
            ex.printStackTrace()
            // onCompleted also runs on this path; if onSucceed itself threw, onCompleted has
            // already run once.
            onCompleted.invoke()
            onFailed(ex.handleHttpErrorMessage())
        }
    }
}
