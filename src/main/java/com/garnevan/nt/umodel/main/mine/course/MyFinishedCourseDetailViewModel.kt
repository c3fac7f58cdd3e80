/*
 * Loads the detail of one finished course, chosen by courseId, which must be set before the call.
 * The result is kept in a LiveData and read through the courseInfo property.
 */
package com.garnevan.nt.umodel.main.mine.course

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.home.MyCourseInfo
import com.garnevan.nt.umodel.base.BaseViewModel

class MyFinishedCourseDetailViewModel : BaseViewModel() {

    var courseId: Long? = null

    private val _courseInfo: MutableLiveData<MyCourseInfo> = MutableLiveData<MyCourseInfo>()

    var courseInfo: MyCourseInfo?
        get() = _courseInfo.value
        set(value) {
            _courseInfo.value = value
        }

    fun getMyCourseDetailInfo(
        onStart: () -> Unit,
        onCompleted: () -> Unit = {},
        onFailed: (HttpApiCallException) -> Unit,
        onSucceed: () -> Unit
    ) {
        ApiRepositories.getMyCourseDetail(
            viewModel = this,
            id = courseId,
            onStart = onStart,
            onCompleted = onCompleted,
            onFailed = onFailed
        ) { _, _, data ->
            this.courseInfo = data
            // courseInfo has already been replaced with whatever the response held, null included,
            // so callers can read it as soon as this runs.
            onSucceed()
        }
    }
}
