/*
 * Retrofit interface whose single suspend call fetches a caller-given URL and returns the body
 * unbuffered, for streaming downloads.
 */
package com.telvilia.api.service

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface HttpApiService {

    @GET
    @Streaming
    suspend fun downloadFile(@Url url: String) : ResponseBody
}
