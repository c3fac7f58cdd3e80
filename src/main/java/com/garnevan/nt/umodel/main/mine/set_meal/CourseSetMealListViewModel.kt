/*
 * Loads set meals one page at a time for the current packType and keeps the accumulated results in
 * LiveData-backed properties. getSetMealList asks for the page after the last one loaded. If that
 * is page 1 it replaces the list, otherwise it appends, so a call made while page is 0 reloads
 * from the start. The caller learns the outcome through onCompleted and then either onFailed or
 * onSucceed.
 */
package com.garnevan.nt.umodel.main.mine.set_meal

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.course.CourseSetMealInfo
import com.garnevan.nt.umodel.base.BaseViewModel

class CourseSetMealListViewModel : BaseViewModel() {

    private val _packType = MutableLiveData<Int?>()
    /**
     * Starts as an empty list so the clear and addAll calls in the callbacks have something to act
     * on. If it is set to null, those calls are skipped.
     */
    private val _setMealList = MutableLiveData<MutableList<CourseSetMealInfo>?>(mutableListOf())

    var packType: Int?
        get() = _packType.value
        set(value) {
            _packType.value = value
        }

    var setMealList: MutableList<CourseSetMealInfo>?
        get() = _setMealList.value
        set(value) {
            _setMealList.value = value
        }

    val hasSetMealList: Boolean
        get() = !setMealList.isNullOrEmpty()

    fun getSetMealList(onStart: (() -> Unit),
                       onCompleted: ((isSucceed: Boolean) -> Unit),
                       onFailed: ((page: Int, exception: HttpApiCallException) -> Unit),
                       onSucceed: (page: Int, hasData: Boolean) -> Unit) {
        // For example, after pages 1 and 2 have loaded, page is 2 and this requests page 3.
        val curPage = page + 1
        ApiRepositories.getSetMealList(this,
                packType,
                page = curPage,
                onStart,
                {
                    // A failed first page empties the list, so items from an earlier load are not
                    // left showing.
                    if (curPage == 1) {
                        setMealList?.clear()
                    }
                    // onCompleted always runs before onFailed or onSucceed. It gets false here and
                    // true on success.
                    onCompleted(false)
                    onFailed(curPage, it)
                },
                { _, _, data ->
                    val retData = data ?: mutableListOf()
                    // a full page of 15 items means more may follow
                    hasMoreData = retData.size == 15
                    if (curPage == 1) {
                        setMealList?.clear()
                    }
                    setMealList?.addAll(retData)
                    // page only advances after a successful load, so a failed request is retried
                    // with the same page number on the next call.
                    page = curPage
                    onCompleted(true)
                    onSucceed(curPage, retData.isNotEmpty())
                })
    }

}
