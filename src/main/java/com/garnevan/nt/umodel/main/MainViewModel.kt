/*
 * Fetches the teacher tag list through ApiRepositories and keeps the result in a private LiveData,
 * which is exposed read-only together with a non-empty check. The caller's start, completion and
 * failure callbacks are passed through unchanged. Only onSucceed is wrapped, so the cached list is
 * stored before the caller is told whether any data arrived.
 */
package com.garnevan.nt.umodel.main

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.course.TeacherTagListInfo
import com.garnevan.nt.umodel.base.BaseViewModel

class MainViewModel : BaseViewModel() {
    private val _teacherTagList = MutableLiveData<List<TeacherTagListInfo>>()
    val teacherTagList: List<TeacherTagListInfo>?
        get() = _teacherTagList.value
    /**
     * This is false both before any successful load and when the server returned null or an empty
     * list.
     */
    val hasTeacherTagList: Boolean
        get() = teacherTagList?.isNotEmpty() ?: false

    fun getTeacherTagList(
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (HttpApiCallException) -> Unit,
        onSucceed: (hasData: Boolean) -> Unit
    ) {
        ApiRepositories.getTeacherTagList(
            this,
            onStart,
            onCompleted,
            onFailed,
            onSucceed = { _, _, data: List<TeacherTagListInfo>? ->
                _teacherTagList.value = data
                onSucceed(data?.isNotEmpty() ?: false)
            }
        )
    }
}
