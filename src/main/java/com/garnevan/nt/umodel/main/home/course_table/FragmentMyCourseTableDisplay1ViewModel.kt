/*
 * Loads the course table for the current type page by page, 15 items per request, into a
 * LiveData-backed list that page 1 replaces and later pages extend. Each result first reports
 * onCompleted with true or false, then onSucceed or onFailed.
 */
package com.garnevan.nt.umodel.main.home.course_table

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.home.MyCourseInfo
import com.garnevan.nt.umodel.base.BaseViewModel

/**
 * 「我的课表」类型1子fragment
 */
class FragmentMyCourseTableDisplay1ViewModel : BaseViewModel() {

    /**
     * Read on every request, so it must be set before calling getMyCourseList.
     */
    public var type = 1

    private val _courseTableList = MutableLiveData<MutableList<MyCourseInfo>>(mutableListOf())
    public var courseTableList: MutableList<MyCourseInfo>?
        get() = _courseTableList.value
        set(value) {
            _courseTableList.value = value
        }
    public val hasCourseTableList: Boolean
        get() = !courseTableList.isNullOrEmpty()

    //-----------------------------------------------------------------------------

    //获取我的课表
    fun getMyCourseList(
        onStart: () -> Unit,
        onCompleted: (Boolean) -> Unit,
        onFailed: (Int, HttpApiCallException) -> Unit,
        onSucceed: (Int, Boolean) -> Unit
    ) {
        // Next page after the last successful one, for example page 0 leads to a request for page
        // 1, which clears the list first.
        val curPage = page + 1
        ApiRepositories.getMyCourseList(
            this,
            type,
            curPage,
            15,
            onStart = {
                onStart()
            },
            onFailed = {
                if (curPage == 1) {
                    // Only a first-page failure empties the list; later failures keep the loaded
                    // rows and the page number, so a retry repeats that page.
                    courseTableList?.clear()
                }
                onCompleted(false)
                onFailed(curPage, it)
            }
        ) { _, _, data ->
            val ret = data ?: mutableListOf()
            if (curPage == 1) {
                courseTableList?.clear()
            }
            courseTableList?.addAll(ret)
            page = curPage
            onCompleted(true)
            // False means this page came back empty.
            onSucceed(curPage, ret.isNotEmpty())
        }
    }

}
