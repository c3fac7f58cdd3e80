/*
 * Pages course materials for the id held in pid into materialList, and refreshes the user profile
 * kept in UserAuthData. Paging follows the inherited page counter. Each call requests page + 1, a
 * first page clears the list, and page advances only after success. isFirstLoad is a plain flag
 * backed by LiveData that starts as true.
 */
package com.garnevan.nt.umodel.main.course.detail

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.data.entities.course.CourseMaterialInfo
import com.garnevan.nt.data.entities.user.UserProfileInfo
import com.garnevan.nt.umodel.base.BaseViewModel

class ChooseCourseMaterialsViewModel : BaseViewModel() {
    private val _isFirstLoad = MutableLiveData<Boolean?>(true)
    val pid = MutableLiveData<Long>()
    var isFirstLoad: Boolean
        get() = _isFirstLoad.value ?: false
        set(value) {
            _isFirstLoad.value = value
        }
    val materialList = MutableLiveData<MutableList<CourseMaterialInfo>>(mutableListOf())
    val hasMaterialData: Boolean
        get() = materialList.value?.isNotEmpty() ?: false

    fun getCourseMaterialList(
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (page: Int, ex: HttpApiCallException) -> Unit,
        onSucceed: (page: Int, hasData: Boolean) -> Unit
    ) {
        // For example, page 0 gives a request for page 1, which replaces the list contents. Page 1
        // gives page 2, which is appended.
        val curPage = page + 1
        ApiRepositories.getCourseMaterialList(
            this,
            pid.value,
            curPage,
            onStart,
            onFailed = {
                if (curPage == 1) {
                    // Only a failed first page clears the list. Failures on later pages keep what
                    // was already loaded.
                    materialList.value?.clear()
                }
                onCompleted()
                onFailed(curPage, it)
            },
            onSucceed = { _, _, data ->
                val ret = data?.toMutableList() ?: mutableListOf()
                if (curPage == 1) {
                    materialList.value?.clear()
                }
                materialList.value?.addAll(ret)
                page = curPage
                onCompleted()
                onSucceed(curPage, ret.isNotEmpty())
            }
        )
    }

    /**
     * The default no-op callbacks let a caller refresh the profile without handling any result.
     */
    fun getUserProfileInfo(
        onStart: () -> Unit = {},
        onCompleted: () -> Unit = {},
        onFailed: (HttpApiCallException) -> Unit = {},
        onSucceed: (code: Int, msg: String, data: UserProfileInfo?) -> Unit = {_, _, _ ->}
    ) {
        ApiRepositories.getUserProfileInfo(
            viewModel = this,
            onStart = onStart,
            onCompleted = onCompleted,
            onFailed = onFailed,
            onSucceed = { code, msg, data ->
                UserAuthData.profileInfo = data
                onSucceed(code, msg, data)
            }
        )
    }
}
