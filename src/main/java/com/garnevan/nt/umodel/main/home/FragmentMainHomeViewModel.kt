/*
 * Keeps the home screen's banner list and course list in LiveData-backed mutable lists and fills
 * them from ApiRepositories through caller-supplied callbacks. getHomePageDataInfo pages through
 * the home data: page 1 replaces both lists, and later pages only append courses. getBannerList
 * reloads the banners alone, and submitAndGetFreeCourse forwards a request and its result without
 * touching state. The lists are changed in place, so LiveData observers get no update from these
 * loads, and only the callbacks report a change.
 */
package com.garnevan.nt.umodel.main.home

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.home.AdBannerListInfo
import com.garnevan.nt.data.entities.home.MyCourseInfo
import com.garnevan.nt.umodel.base.BaseObservableViewModel

/**
 * 「首页」
 */
class FragmentMainHomeViewModel : BaseObservableViewModel() {

    /**
     * Starts as an empty list so the getter returns non-null and the in-place updates below take
     * effect; if bannerList is set to null, the ?.run blocks are skipped and loaded banners are
     * dropped.
     */
    private val _bannerList = MutableLiveData<MutableList<AdBannerListInfo>>(mutableListOf())
    public var bannerList: MutableList<AdBannerListInfo>?
        get() = _bannerList.value
        set(value) {
            _bannerList.value = value
        }
    /**
     * True only when the list is non-null and holds at least one item.
     */
    public val hasBannerList: Boolean
        get() = !bannerList.isNullOrEmpty()

    private val _courseList = MutableLiveData<MutableList<MyCourseInfo>>(mutableListOf())
    public var courseList: MutableList<MyCourseInfo>?
        get() = _courseList.value
        set(value) {
            _courseList.value = value
        }
    public val hasCourseList: Boolean
        get() = !courseList.isNullOrEmpty()

    //-----------------------------------------------------------------------------

    //获取banner列表
    fun getBannerList(
        onStart: () -> Unit = {},
        onCompleted: () -> Unit = {},
        onFailed: (HttpApiCallException) -> Unit = {},
        onSucceed: () -> Unit,
    ) {
        // Banners are always requested as page 1, and the shared page counter is neither read nor
        // advanced here.
        val curPage = 1
        ApiRepositories.getBannerList(
            this,
            curPage,
            onStart = {
                onStart()
            },
            onCompleted = {
                onCompleted()
            },
            onFailed = onFailed
        ) { _, _, data ->
            bannerList?.run {
                clear()
                // A null response empties the banners rather than keeping the old ones.
                addAll(data ?: mutableListOf())
            }
            onSucceed()
        }
    }

    //获取首页数据
    fun getHomePageDataInfo(
        onStart: () -> Unit,
        onCompleted: () -> Unit = {},
        onFailed: (Int, HttpApiCallException) -> Unit,
        onSucceed: (Int, Boolean) -> Unit
    ) {
        // Requests the page after the last one that loaded successfully, for example page 0 gives
        // a request for 1, which resets the lists, and page 2 gives 3, which appends.
        val curPage = page + 1
        ApiRepositories.getHomePageDataInfo(
            this,
            curPage,
            onStart = {
                onStart()
            },
            onCompleted = {
                onCompleted()
            },
            onFailed = {
                if (curPage == 1) {
                    // When the first page fails, both lists are emptied so no stale data remains;
                    // a failure on a later page keeps the loaded items and leaves page unchanged,
                    // so a retry asks for the same page.
                    bannerList?.clear()
                    courseList?.clear()
                }
                onFailed(curPage, it)
            }
        ) { _, _, data ->
            //banner
            if (curPage == 1) {
                bannerList?.run {
                    clear()
                    // The response pair carries banners in first and courses in second; banners
                    // are refreshed only with page 1.
                    addAll(data?.first ?: mutableListOf())
                }
            }
            //课程
            val ret = data?.second ?: mutableListOf()
            if (curPage == 1) {
                courseList?.clear()
            }
            courseList?.addAll(ret)
            // The counter advances only on success.
            page = curPage
            // The flag is false when this page returned no courses.
            onSucceed(curPage, ret.isNotEmpty())
        }
    }




    //提交免费体验课
    fun submitAndGetFreeCourse(
        userName: String?,
        contactTime: String?,
        classTime: String?,
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (HttpApiCallException) -> Unit,
        onSucceed: (Int, String, Any?) -> Unit
    ) {
        //提交免费体验课
        ApiRepositories.submitAndGetFreeCourse(
            this,
            userName,
            contactTime,
            classTime,
            onStart = {
                onStart()
            },
            onCompleted = {
                onCompleted()
            },
            onFailed = {
                onFailed(it)
            }
        ) { code, msg, data ->
            onSucceed(code, msg, data)
        }
    }

}
