/*
 * Pages through a teacher's evaluations, keeping the accumulated list and the overall score in
 * LiveData. Each call requests the page after the page counter. On success that counter advances,
 * so a reload from the start needs it back at 0. Page 1 replaces the list and later pages append
 * to it.
 */
package com.garnevan.nt.umodel.main.course.detail

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.course.TeacherEvaluationCallbackInfo
import com.garnevan.nt.umodel.base.BaseViewModel

class TeacherCourseEvaluationListViewModel : BaseViewModel() {

    var teacherId: Long? = null

    /**
     * Starts at "5.0", and a response without sumScore resets it to "5.0".
     */
    val totalScore: MutableLiveData<String> = MutableLiveData("5.0")

    private val _evaluationList = MutableLiveData<MutableList<TeacherEvaluationCallbackInfo.TeacherEvaluationListInfo>>(ArrayList())
    var evaluationList: MutableList<TeacherEvaluationCallbackInfo.TeacherEvaluationListInfo>?
        get() = _evaluationList.value
        set(value) {
            _evaluationList.value = value
        }

    val hasEvaluationList: Boolean
        get() = (evaluationList?.isNotEmpty()) ?: false

    fun getTeacherEvaluationList(
        onStart: () -> Unit,
        onCompleted: () -> Unit = {},
        onFailed: (curPage: Int, err: HttpApiCallException) -> Unit,
        onSucceed: (Int, hasMore: Boolean) -> Unit
    ) {
        // After page 2 has loaded, page is 2, so this call asks for page 3.
        val curPage: Int = (page + 1)
        // page size and the repository's own onCompleted keep their defaults
        return ApiRepositories.getTeacherEvaluationList(
            this, teacherId, curPage, onStart = onStart,
            onFailed = {
                if (curPage == 1) {
                    // A failed first page empties the list so no earlier entries stay on screen;
                    // page is not advanced, so a retry asks for the same page.
                    evaluationList?.clear()
                }
                onCompleted.invoke()
                onFailed.invoke(curPage, it)
            }
        ) { _, _, data ->
            totalScore.value = data?.sumScore ?: "5.0"

            val retList = data?.list ?: ArrayList()
            if (curPage == 1) {
                evaluationList?.clear()
            }
            evaluationList?.addAll(retList)
            // The counter moves only on success, so a failure never skips a page.
            page = curPage
            onCompleted.invoke()
            // hasMore means only that this page was non-empty, so the end is found by one request
            // that returns nothing.
            onSucceed.invoke(curPage, retList.isNotEmpty())
        }
    }
}
