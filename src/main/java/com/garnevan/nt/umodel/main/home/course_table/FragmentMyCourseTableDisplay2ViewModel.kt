/*
 * Loads the whole course table in one request with type 0 and no page or size, keeping no paging
 * state. Success replaces the list and then calls onCompleted(true) and onSucceed, while failure
 * clears it and then calls onCompleted(false) and onFailed.
 */
package com.garnevan.nt.umodel.main.home.course_table

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.home.MyCourseInfo
import com.garnevan.nt.umodel.base.BaseViewModel

/**
 * 「我的课表」类型2子fragment
 */
class FragmentMyCourseTableDisplay2ViewModel : BaseViewModel() {

    /**
     * Exposed as the LiveData itself; assigning value on success notifies observers, while
     * clearing in place on failure does not.
     */
    public val courseTableList = MutableLiveData<MutableList<MyCourseInfo>>(mutableListOf())
    public val hasCourseTableList: Boolean
        get() = !courseTableList.value.isNullOrEmpty()

    //-----------------------------------------------------------------------------

    //获取我的课表
    fun getMyCourseList(
        onStart: () -> Unit,
        onCompleted: (Boolean) -> Unit,
        onFailed: (HttpApiCallException) -> Unit,
        onSucceed: (Boolean) -> Unit
    ) {
        // Type 0 with null page and size asks for the full table rather than one page.
        ApiRepositories.getMyCourseList(
            this,
            0,
            null,
            null,
            onStart = {
                onStart()
            },
            onFailed = {
                courseTableList.value?.clear()
                onCompleted(false)
                onFailed(it)
            }
        ) { _, _, data ->
            val ret = data ?: mutableListOf()
            // Replaces the whole list instead of appending, since each call fetches everything.
            courseTableList.value = ret
            onCompleted(true)
            onSucceed(ret.isNotEmpty())
        }
    }

}
