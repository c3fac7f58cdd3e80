/*
 * Loads either a filtered, paged teacher list or the favorite teacher list into one shared mutable
 * list held in LiveData. Callers set the filter fields and then call getTeacherList repeatedly.
 * Each call requests the page after the inherited page counter. Page one replaces the list
 * contents and later pages append to them. getFavoriteTeacherList always replaces the contents and
 * leaves the page counter alone. Both fetchers call onCompleted themselves, before onFailed or
 * onSucceed.
 */
package com.garnevan.nt.umodel.main.course

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.course.TeacherListInfo
import com.garnevan.nt.umodel.base.BaseViewModel

class FragmentMainScheduledCourseListViewModel : BaseViewModel() {
    var startTime: String? = null
    var endTime: String? = null
    var teacherName: String? = null
    var sex: Int? = null
    var tag: String? = null
    private val _teacherList: MutableLiveData<MutableList<TeacherListInfo>> =
        MutableLiveData<MutableList<TeacherListInfo>>(mutableListOf())

    /**
     * The fetchers change this list in place. If it is set to null, their clear and addAll calls
     * are skipped through the safe calls.
     */
    var teacherList: MutableList<TeacherListInfo>?
        get() = _teacherList.value
        set(value) {
            _teacherList.value = value
        }

    val hasTeacherList: Boolean
        get() = teacherList?.isNotEmpty() ?: false

    fun getTeacherList(
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (page: Int, ex: HttpApiCallException) -> Unit,
        onSucceed: (page: Int, hasData: Boolean) -> Unit
    ) {
        // With page 0 this requests page 1 and clears the list. With page 2 it requests page 3 and
        // appends.
        val curPage = page + 1
        ApiRepositories.getTeacherList(
            this,
            startTime,
            endTime,
            teacherName,
            sex,
            tag,
            curPage,
            15,
            onStart,
            onFailed = {
                if (curPage == 1) {
                    // A failed first page empties the list so results from an earlier filter do
                    // not remain. A failure on a later page keeps the items already loaded.
                    teacherList?.clear()
                }
                onCompleted()
                onFailed(curPage, it)
            },
            onSucceed = { _, _, data ->
                val ret = data ?: listOf()
                if (curPage == 1) {
                    teacherList?.clear()
                }
                teacherList?.addAll(ret)
                page = curPage
                onCompleted()
                onSucceed(curPage, ret.isNotEmpty())
            }
        )
    }

    fun getFavoriteTeacherList(
        onStart: () -> Unit,
        onCompleted: (hasData: Boolean) -> Unit,
        onFailed: (ex: HttpApiCallException) -> Unit,
        onSucceed: (hasData: Boolean) -> Unit
    ) {
        ApiRepositories.getFavoriteTeacherList(
            this,
            onStart,
            onFailed = {
                teacherList?.clear()
                onCompleted(false)
                onFailed(it)
            },
            onSucceed = { _, _, data ->
                val ret = data ?: listOf()
                teacherList?.clear()
                teacherList?.addAll(ret)
                onCompleted(true)
                onSucceed(ret.isNotEmpty())
            }
        )
    }
}
