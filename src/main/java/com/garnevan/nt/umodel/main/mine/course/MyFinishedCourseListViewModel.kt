/*
 * Pages through the user's finished courses into a LiveData-backed list. Every request asks for
 * the page after the last one that succeeded, so repeated calls walk forward one page at a time.
 */
package com.garnevan.nt.umodel.main.mine.course

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.user.MyFinishedCourseListInfo
import com.garnevan.nt.umodel.base.BaseViewModel

class MyFinishedCourseListViewModel : BaseViewModel() {

    private val _courseList: MutableLiveData<MutableList<MyFinishedCourseListInfo>> = MutableLiveData(mutableListOf())

    var courseList: MutableList<MyFinishedCourseListInfo>?
        get() = _courseList.value
        set(value) {
            _courseList.value = value
        }

    val hasCourseList get(): Boolean = !courseList.isNullOrEmpty()

    /**
     * A failure on page 1 empties the list, so a failed refresh shows nothing rather than stale
     * rows. The page counter is left unchanged, and a retry asks for the same page.
     */
    fun getMyFinishedCourseList(
        onStart: () -> Unit,
        onCompleted: (Boolean) -> Unit,
        onFailed: (Int, HttpApiCallException) -> Unit,
        onSucceed: (Int, Boolean) -> Unit
    ) {
        // 请求下一页
        val curPage = this.page + 1

        ApiRepositories.getMyFinishedCourseList(
            viewModel = this,
            page = curPage,
            onStart = onStart,
            onFailed = {
                if (curPage == 1)
                    courseList?.clear()

                onCompleted.invoke(false)
                onFailed.invoke(curPage, it)
            }
        ) { _, _, data ->
            val retData = data ?: mutableListOf()
            // Page 1 replaces earlier rows and any later page appends. With page at 2, the next
            // call asks for 3, and a null result appends nothing and reports false.
            if (curPage == 1)
                courseList?.clear()
            courseList?.addAll(retData)

            page = curPage
            onCompleted.invoke(true)
            onSucceed.invoke(curPage, retData.isNotEmpty())
        }
    }
}
