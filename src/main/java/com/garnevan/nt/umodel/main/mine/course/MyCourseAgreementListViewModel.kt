/*
 * Pages through the user's course agreements into a LiveData-backed list. Each call asks for the
 * page after the last one loaded, then either replaces the list or extends it, and reports the
 * page number to the caller.
 */
package com.garnevan.nt.umodel.main.mine.course

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.user.MyCourseAgreementListInfo
import com.garnevan.nt.umodel.base.BaseViewModel

class MyCourseAgreementListViewModel : BaseViewModel() {

    private val _agreementList: MutableLiveData<MutableList<MyCourseAgreementListInfo>> = MutableLiveData(mutableListOf())

    var agreementList: MutableList<MyCourseAgreementListInfo>?
        get() = _agreementList.value
        set(value) {
            _agreementList.value = value
        }

    val hasAgreementList get(): Boolean = !agreementList.isNullOrEmpty()

    /**
     * Page 1 replaces the list and later pages append to it. The page counter moves only on
     * success, so after a failure the next call asks for the same page again. The Boolean passed
     * to onSucceed tells whether that page returned any items.
     */
    fun getMyCourseAgreementList(
        onStart: () -> Unit,
        onCompleted: (Boolean) -> Unit,
        onFailed: (Int, HttpApiCallException) -> Unit,
        onSucceed: (Int, Boolean) -> Unit
    ) {
        // 请求下一页
        val curPage = this.page + 1

        ApiRepositories.getMyCourseAgreementList(
            viewModel = this,
            page = curPage,
            onStart = onStart,
            onFailed = {
                if (curPage == 1)
                    agreementList?.clear()

                onCompleted.invoke(false)
                onFailed.invoke(curPage, it)
            }
        ) { _, _, data ->
            val ret = data ?: mutableListOf()
            // A null result counts as an empty list, so nothing is appended and onSucceed gets
            // false.
            if (curPage == 1)
                agreementList?.clear()
            agreementList?.addAll(ret)

            page = curPage
            onCompleted.invoke(true)
            onSucceed.invoke(curPage, ret.isNotEmpty())
        }
    }

}
