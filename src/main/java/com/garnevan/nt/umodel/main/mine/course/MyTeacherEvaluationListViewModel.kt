/*
 * Loads the teacher evaluation list page by page into a list held in LiveData. Each
 * getMyTeacherEvaluationList call requests the page after the stored page. A first-page result,
 * whether success or failure, clears the list first, while later pages append. The stored page
 * advances only on success, so a failed page is requested again on the next call.
 */
package com.garnevan.nt.umodel.main.mine.course

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.user.MyTeacherEvaluationListInfo
import com.garnevan.nt.umodel.base.BaseViewModel

class MyTeacherEvaluationListViewModel : BaseViewModel() {
    /**
     * Starts as an empty list, so the getter returns non-null unless null is assigned through the
     * setter.
     */
    private val _teacherEvaluationList = MutableLiveData(
        mutableListOf<MyTeacherEvaluationListInfo>()
    )

    var teacherEvaluationList: MutableList<MyTeacherEvaluationListInfo>?
        get() = _teacherEvaluationList.value
        set(value) {
            _teacherEvaluationList.value = value
        }

    /**
     * False both when the list is null and when it is empty.
     */
    val hasTeacherEvaluationList: Boolean
        get() = !teacherEvaluationList.isNullOrEmpty()

    fun getMyTeacherEvaluationList(
        onStart: () -> Unit,
        onCompleted: (Boolean) -> Unit,
        onFailed: (Int, error: HttpApiCallException) -> Unit,
        onSucceed: (Int, Boolean) -> Unit
    ) {
        val page = this.page
        // For example, a stored page of 2 requests page 3, and the stored page becomes 3 only if
        // that request succeeds.
        val curPage = page + 1
        ApiRepositories.getMyTeacherEvaluationList(
            this,
            curPage,
            onStart,
            onFailed = {
                if (curPage == 1) {
                    // A failed first-page load drops the earlier rows instead of keeping them.
                    // onCompleted(false) then runs before onFailed.
                    teacherEvaluationList?.clear()
                }

                onCompleted(false)

                onFailed(
                    curPage, it
                )
            },
            onSucceed = { _, _, ret ->

                val r = ret ?: mutableListOf()
                if (curPage == 1) {
                    // Page 1 replaces the list and other pages append. A null result counts as
                    // empty, and onSucceed's Boolean reports whether this page returned any items.
                    teacherEvaluationList?.clear()
                }

                teacherEvaluationList?.addAll(r)

                this.page = curPage

                onCompleted(true)

                onSucceed(
                    curPage,
                    r.isNotEmpty()
                )
            }
        )
    }
}
