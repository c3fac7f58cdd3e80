/*
 * Stamps device type, model, OS release and app version headers on each request, then lets it
 * proceed.
 */
package com.garnevan.nt.api.core.interceptor

import android.os.Build
import com.garnevan.nt.BuildConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求头中附加设备信息
 */
class DeviceInfoInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any earlier value under the same name; a null model or release becomes
        // an empty string, because OkHttp rejects null values.
        val request = chain.request().newBuilder()
                .header("deviceType", "android")
                .header("deviceModel", Build.MODEL ?: "")
                .header("osVersion", Build.VERSION.RELEASE ?: "")
                .header("appVersion", BuildConfig.VERSION_NAME)
                .build()
        return chain.proceed(request)
    }
}
