/*
 * Signs in via loginBy3rdAsync with a platform type, union id, user name and avatar, then fetches
 * the profile with the returned access token. Progress is reported through the start, completed,
 * failed and succeed callbacks.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.core.HttpApiManager
import com.garnevan.nt.api.core.handleHttpErrorMessage
import com.garnevan.nt.api.service.GarnevanService
import com.garnevan.nt.data.entities.user.UserProfileInfo
import kotlinx.coroutines.CancellationException

internal suspend fun loginBy3rdAndGetUserProfileInfoCoroutine(
    platType: String,
    unionId: String,
    userName: String,
    userAvatar: String,
    onStart: () -> Unit,
    onCompleted: () -> Unit,
    onFailed: (it: HttpApiCallException) -> Unit,
    onSucceed: (code: Int, message: String, data: Pair<String, UserProfileInfo?>?) -> Unit
) {
    // onStart fires before any network call.
    onStart()
    val httpApiService = HttpApiManager.getApiService(GarnevanService::class.java)
    val loginInfo = try {
        httpApiService.loginBy3rdAsync(platType, unionId, userName, userAvatar).await()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // onCompleted always precedes onFailed, so callers can end loading state before showing
        // the error.
        onCompleted()
        onFailed(e.handleHttpErrorMessage())
        return
    }
    // The request itself succeeded but the server returned a non-zero code; that code and message
    // become the failure.
    if (loginInfo.code != 0) {
        onCompleted()
        onFailed(HttpApiCallException(loginInfo.code, loginInfo.message))
        return
    }
    // The access token is read from the login data map under the key accessToken.
    val data = loginInfo.data as Map<*, *>
    val accessToken = data["accessToken"].toString()

    // The profile request reuses the same service and the same failure handling as the login step.
    val userProfileInfo = try {
        httpApiService.getUserProfileInfoAsync(accessToken).await()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        onCompleted()
        onFailed(e.handleHttpErrorMessage())
        return
    }
    if (userProfileInfo.code != 0) {
        onCompleted()
        onFailed(HttpApiCallException(userProfileInfo.code, userProfileInfo.message))
        return
    }
    // Success reports code 0 with the token and the profile data, which may be null.
    onCompleted()
    onSucceed(0, "登录成功", Pair(accessToken, userProfileInfo.data))
}
