/*
 * Signs in with an account name and password, then loads the user's profile using the returned
 * access token, reporting each stage through the given callbacks.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.core.HttpApiManager
import com.garnevan.nt.api.core.handleHttpErrorMessage
import com.garnevan.nt.api.service.GarnevanService
import com.garnevan.nt.data.entities.user.UserProfileInfo
import kotlinx.coroutines.CancellationException

internal suspend fun loginAndGetUserProfileInfoCoroutine(
    accountName: String,
    password: String,
    onStart: () -> Unit,
    onCompleted: () -> Unit,
    onFailed: (it: HttpApiCallException) -> Unit,
    onSucceed: (code: Int, message: String, data: Pair<String, UserProfileInfo?>?) -> Unit
) {
    // onStart fires before any request is made.
    onStart()
    val httpApiService = HttpApiManager.getApiService(GarnevanService::class.java)
    val loginInfo = try {
        httpApiService.loginAsync(accountName, password).await()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // On each failure path onCompleted runs first, then onFailed with the converted error.
        onCompleted()
        onFailed(e.handleHttpErrorMessage())
        return
    }
    // A non-zero code is a server-side rejection, reported with the server's own code and message.
    if (loginInfo.code != 0) {
        onCompleted()
        onFailed(HttpApiCallException(loginInfo.code, loginInfo.message))
        return
    }
    // With code 0, the login data is expected to be a Map holding accessToken.
    val data = loginInfo.data as Map<*, *>
    val accessToken = data["accessToken"].toString()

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
    // On success the callback gets code 0 and the access token paired with the profile, which may
    // be null.
    onCompleted()
    onSucceed(0, "登录成功", Pair(accessToken, userProfileInfo.data))
}
