/*
 * Loads the home page in one suspend call. On page 1 it refreshes the stored user profile and
 * fetches banners, then on every page it fetches a page of scheduled courses. Profile and banner
 * errors are only printed, so the outcome depends on the course request alone. Once that request
 * returns or fails, onCompleted runs, then one of onSucceed or onFailed.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.core.HttpApiManager
import com.garnevan.nt.api.core.handleHttpErrorMessage
import com.garnevan.nt.api.service.GarnevanService
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.data.entities.base.ResponseInfo
import com.garnevan.nt.data.entities.home.AdBannerListInfo
import com.garnevan.nt.data.entities.home.MyCourseInfo
import com.garnevan.nt.data.event.OnUserProfileInfoChanged

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

import org.greenrobot.eventbus.EventBus

suspend fun CoroutineScope.loadHomePageDataInfo(
    onStart: () -> Unit = onHomePageDataInfoStart,
    page: Int,
    onCompleted: () -> Unit = onHomePageDataInfoCompleted,
    onFailed: (HttpApiCallException) -> Unit = onHomePageDataInfoFailed,
    onSucceed: (code: Int, message: String, result: Pair<List<AdBannerListInfo>?, List<MyCourseInfo>?>) -> Unit
) {
    onStart.invoke()
    val reliableApiService = HttpApiManager.getApiService(GarnevanService::class.java)
    // Profile and banners are only refreshed when loading the first page
    if (page == 1) {
        try {
            val profileInfoCall = reliableApiService.getUserProfileInfoAsync(UserAuthData.userToken)
            val profileInfoCallback = profileInfoCall.await()
            // Only a zero code counts as success here; any other code leaves the stored profile
            // unchanged and posts no event.
            if (profileInfoCallback.code == 0) {
                UserAuthData.profileInfo = profileInfoCallback.data
                // Subscribers on the default EventBus are told about the newly stored profile.
                EventBus.getDefault().post(OnUserProfileInfoChanged(profileInfoCallback.data))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    // This stays null on later pages or when the banner request throws, so the first element of
    // the success Pair is then null.
    var bannerListCallback: ResponseInfo<MutableList<AdBannerListInfo>>? = null
    if (page == 1) {
        try {
            val bannerListCall = reliableApiService.getBannerListAsync(type = 1)
            bannerListCallback = bannerListCall.await()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }
    val courseListCallback: ResponseInfo<List<MyCourseInfo>>
    try {
        val courseListCall = reliableApiService.getMyScheduledCourseListAsync(
            token = UserAuthData.userToken,
            page = page,
            perPage = 15
        )
        courseListCallback = courseListCall.await()
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Throwable) {
        ex.printStackTrace()
        onCompleted.invoke()
        // Other errors go through handleHttpErrorMessage before they reach onFailed, which runs
        // after onCompleted.
        onFailed.invoke(ex.handleHttpErrorMessage())
        return
    }
    if (courseListCallback.code == 0) {
        onCompleted.invoke()
        // On success the code is always 0 and the message is fixed, whatever message the server
        // sent.
        onSucceed.invoke(
            0,
            "获取成功",
            Pair(bannerListCallback?.data, courseListCallback.data)
        )
    } else {
        onCompleted.invoke()
        // A nonzero course code becomes a failure carrying the server's code and message, even
        // when the banners loaded.
        onFailed.invoke(
            HttpApiCallException(
                code = courseListCallback.code,
                message = courseListCallback.message
            )
        )
    }
}
