/*
 * Keeps a teacher record and a list of timetable entries in LiveData for a submission screen, and
 * sends that list to the repository. Callers set courseTableList first, then check
 * isCompletedChooseMaterials, then call submitScheduledCourseData.
 */
package com.garnevan.nt.umodel.main.course.detail

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.course.TeacherCourseTableInfo
import com.garnevan.nt.data.entities.course.TeacherDetailInfo
import com.garnevan.nt.umodel.base.BaseViewModel

class SubmitScheduledCourseInfoViewModel : BaseViewModel() {

    private val _teacherInfo = MutableLiveData<TeacherDetailInfo>()
    var teacherInfo: TeacherDetailInfo?
        get() = _teacherInfo.value
        set(value) {
            // Setting LiveData.value must happen on the main thread.
            _teacherInfo.value = value
        }

    private val selectedCourseList = MutableLiveData<List<TeacherCourseTableInfo>>()
    var courseTableList: List<TeacherCourseTableInfo>?
        get() = selectedCourseList.value
        set(value) {
            selectedCourseList.value = value
        }

    fun isCompletedChooseMaterials(): Boolean {
        // True when every entry has courseMaterialInfo, and also when the list is null or empty;
        // three entries with one missing material give false.
        return !(courseTableList?.any { it.courseMaterialInfo == null } ?: false)
    }

    fun submitScheduledCourseData(
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (err: HttpApiCallException) -> Unit,
        onSucceed: () -> Unit
    ) {
        // A null list is sent as an empty list, and the repository's success data is dropped so
        // that only onSucceed fires.
        ApiRepositories.submitScheduledCourseData(
            this,
            courseTableList ?: mutableListOf(),
            onStart,
            onCompleted,
            onFailed
        ) { _, _, _ -> onSucceed.invoke() }
    }
}
