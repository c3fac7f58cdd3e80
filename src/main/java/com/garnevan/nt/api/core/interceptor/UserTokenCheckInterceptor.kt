/*
 * Lets each request through, then posts OnUserUnauthorized on the default EventBus when the status
 * equals HttpConnectionState.HTTP_UNAUTHORIZED.
 */
package com.garnevan.nt.api.core.interceptor

import com.garnevan.nt.api.core.HttpConnectionState
import com.garnevan.nt.data.event.OnUserUnauthorized
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/**
 * 用户登录凭证失效(HTTP 401)时发送 [OnUserUnauthorized]
 */
class UserTokenCheckInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == HttpConnectionState.HTTP_UNAUTHORIZED) {
            EventBus.getDefault().post(OnUserUnauthorized())
        }
        // The response is returned untouched, so the caller still receives and handles that status
        // itself.
        return response
    }
}
