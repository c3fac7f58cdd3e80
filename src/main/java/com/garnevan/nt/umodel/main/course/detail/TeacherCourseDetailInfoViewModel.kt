/*
 * Loads one teacher's detail, the teacher record plus timetable entries, into detailInfo through
 * the repository. The getters read from that stored value, and so does the favourite toggle. Until
 * getTeacherDetailInfo succeeds, the getters return null and the toggle sends a null teacher id.
 */
package com.garnevan.nt.umodel.main.course.detail

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.course.TeacherCourseTableInfo
import com.garnevan.nt.data.entities.course.TeacherDetailCallbackInfo
import com.garnevan.nt.data.entities.course.TeacherDetailInfo
import com.garnevan.nt.umodel.base.BaseViewModel

class TeacherCourseDetailInfoViewModel : BaseViewModel() {

    val detailInfo = MutableLiveData<TeacherDetailCallbackInfo>()
    fun getTeacherInfo(): TeacherDetailInfo? = detailInfo.value?.teacherInfo
    fun isTeacherAudioUrlEnabled(): Boolean =
        (getTeacherInfo()?.audioUrl?.isNotEmpty() ?: false) && (getTeacherInfo()?.audioUrl?.matches(
            Regex("^http(s)?://.*", RegexOption.IGNORE_CASE)
        ) ?: false)

    fun getCourseTimeTableList(): List<TeacherCourseTableInfo>? = detailInfo.value?.timeTableInfoList

    fun getTeacherDetailInfo(
        id: Long?,
        onStart: () -> Unit,
        onCompleted: () -> Unit = {},
        onFailed: (err: HttpApiCallException) -> Unit,
        onSucceed: () -> Unit
    ) = ApiRepositories.getTeacherDetailInfo(
        this,
        id,
        onStart,
        onCompleted,
        onFailed
    ) { _, _, data ->
        detailInfo.value = data
        // detailInfo is assigned before onSucceed so the callback can already read the getters;
        // null data replaces any earlier detail with null.
        onSucceed.invoke()
    }


    /**
     * Sends the id of the teacher currently held in detailInfo, and passes the repository's
     * success values straight to onSucceed.
     */
    fun favorOrNotTeacher(
        isFavor: Boolean,
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (err: HttpApiCallException) -> Unit,
        onSucceed: (msg: Int?, message: String?, data: Any?) -> Unit
    ) =
        ApiRepositories.favorOrNotTeacher(
            this,
            isFavor,
            getTeacherInfo()?.id,
            onStart,
            onCompleted,
            onFailed,
            onSucceed
        )
}
