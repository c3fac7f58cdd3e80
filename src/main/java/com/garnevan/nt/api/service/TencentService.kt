/*
 * Holds the Retrofit declarations for the WeChat OAuth endpoints (code-to-token exchange, token
 * refresh, user profile) and for the QQ user-info endpoint. Every call returns a Deferred, so the
 * Retrofit instance needs a call adapter that produces Deferred. Each parameter becomes a query
 * string, and Retrofit leaves a nullable one out of the URL when it is null.
 */
package com.garnevan.nt.api.service

import com.garnevan.nt.data.entities.tencent.GetQQUserInfoEntity
import com.garnevan.nt.data.entities.tencent.GetWechatAccessTokenCallbackInfoEntity
import com.garnevan.nt.data.entities.tencent.GetWechatUserInfoEntity
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

interface TencentService {

    /*Wechat*/
    @GET("sns/oauth2/access_token")
    fun getWechatAccessToken(
        @Query("appid") appId: String,
        @Query("secret") secret: String,
        @Query("code") code: String?,
        @Query("grant_type") grantType: String
    ): Deferred<GetWechatAccessTokenCallbackInfoEntity>

    @GET("sns/oauth2/refresh_token")
    fun refreshWechatAccessToken(
        @Query("appid") appId: String,
        @Query("grant_type") grantType: String,
        @Query("refresh_token") refreshToken: String?
    ): Deferred<GetWechatAccessTokenCallbackInfoEntity>

    /**
     * The accessToken and openid come from the GetWechatAccessTokenCallbackInfoEntity returned by
     * the two token calls above.
     */
    @GET("sns/userinfo")
    fun getWechatUserInfo(
        @Query("access_token") accessToken: String?,
        @Query("openid") openid: String?,
        @Query("lang") lang: String
    ): Deferred<GetWechatUserInfoEntity>

    /*QQ*/
    @GET("user/get_user_info")
    fun getQQUserInfo(
        @Query("oauth_consumer_key") appId: String,
        @Query("access_token") accessToken: String?,
        @Query("openid") openid: String?
    ): Deferred<GetQQUserInfoEntity>
}
