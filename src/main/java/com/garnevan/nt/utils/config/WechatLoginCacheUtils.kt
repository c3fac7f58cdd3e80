/*
 * Keeps a cached WeChat login (open id, access token, refresh token, expiry and save time) as
 * named rows in the ObjectBox AppConfigInfo table, one row per key. Each property getter finds its
 * row by name and reads one typed column. Each setter updates that row or inserts a new one. clear
 * deletes the five rows. hasWxLoginCache and isWxLoginCacheEnabled read the stored values back to
 * decide whether the cache can be used, and getWechatAccessTokenInfo packs them into the same
 * entity type the token request produces.
 */
package com.garnevan.nt.utils.config

import com.garnevan.nt.core.app.MyApplication
import com.garnevan.nt.data.dtable.AppConfigInfo
import com.garnevan.nt.data.dtable.AppConfigInfo_
import com.garnevan.nt.data.entities.tencent.GetWechatAccessTokenCallbackInfoEntity
import io.objectbox.Box
import io.objectbox.kotlin.query
import org.joda.time.DateTime

class WechatLoginCacheUtils private constructor() {

    /**
     * The box is fetched on first property access rather than when the eagerly created singleton
     * is built.
     */
    private val appConfigBox: Box<AppConfigInfo> by lazy {
        MyApplication.getObBoxFor(AppConfigInfo::class.java)
    }

    var openId: String?
        get() {
            val configInfo = getWxOpenId()
            return configInfo?.sValue
        }
        set(value) {
            // Finds the existing row first so that repeated writes update one row per key instead
            // of adding duplicates. Setting null stores a row with a null value rather than
            // removing it, and the getter returns null either way.
            val info = getWxOpenId()
            if (info != null) {
                info.sValue = value
                appConfigBox.put(info)
            } else {
                AppConfigInfo(name = KEY_WX_OPEN_ID, sValue = value).also {
                    appConfigBox.put(it)
                }
            }
        }
    var accessToken: String?
        get() {
            val configInfo = getWxAccessToken()
            return configInfo?.sValue
        }
        set(value) {
            val info = getWxAccessToken()
            if (info != null) {
                info.sValue = value
                appConfigBox.put(info)
            } else {
                AppConfigInfo(name = KEY_WX_ACCESS_TOKEN, sValue = value).also {
                    appConfigBox.put(it)
                }
            }
        }
    /**
     * Read from and written to the integer column. The other keys use the string or long columns,
     * so each key must always use the same column.
     */
    var expiresIn: Int?
        get() {
            val configInfo = getWxExpiresIn()
            return configInfo?.iValue
        }
        set(value) {
            val info = getWxExpiresIn()
            if (info != null) {
                info.iValue = value
                appConfigBox.put(info)
            } else {
                AppConfigInfo(name = KEY_WX_EXPIRES_IN, iValue = value).also {
                    appConfigBox.put(it)
                }
            }
        }
    var refreshToken: String?
        get() {
            val configInfo = getWxRefreshToken()
            return configInfo?.sValue
        }
        set(value) {
            val info = getWxRefreshToken()
            if (info != null) {
                info.sValue = value
                appConfigBox.put(info)
            } else {
                AppConfigInfo(name = KEY_WX_REFRESH_TOKEN, sValue = value).also {
                    appConfigBox.put(it)
                }
            }
        }
    /**
     * Stored in the long column and added directly to expiresIn in isWxLoginCacheEnabled, so both
     * must be in the same time unit.
     */
    var infoModifyTime: Long?
        get() {
            val configInfo = getWxInfoModifyTime()
            return configInfo?.lValue
        }
        set(value) {
            val info = getWxInfoModifyTime()
            if (info != null) {
                info.lValue = value
                appConfigBox.put(info)
            } else {
                AppConfigInfo(name = KEY_WX_INFO_MODIFY_TIME, lValue = value).also {
                    appConfigBox.put(it)
                }
            }
        }

    /**
     * Returns the first row whose name matches the key, or null when none has been written or
     * after clear.
     */
    private fun getWxOpenId(): AppConfigInfo? {
        return appConfigBox.query {
            equal(AppConfigInfo_.name, KEY_WX_OPEN_ID)
        }.findFirst()
    }

    private fun getWxAccessToken(): AppConfigInfo? {
        return appConfigBox.query {
            equal(AppConfigInfo_.name, KEY_WX_ACCESS_TOKEN)
        }.findFirst()
    }

    private fun getWxExpiresIn(): AppConfigInfo? {
        return appConfigBox.query {
            equal(AppConfigInfo_.name, KEY_WX_EXPIRES_IN)
        }.findFirst()
    }

    private fun getWxRefreshToken(): AppConfigInfo? {
        return appConfigBox.query {
            equal(AppConfigInfo_.name, KEY_WX_REFRESH_TOKEN)
        }.findFirst()
    }

    private fun getWxInfoModifyTime(): AppConfigInfo? {
        return appConfigBox.query {
            equal(AppConfigInfo_.name, KEY_WX_INFO_MODIFY_TIME)
        }.findFirst()
    }

    /**
     * Removes only the rows for the five WeChat keys and leaves other AppConfigInfo rows
     * untouched.
     */
    fun clear() {
        getWxOpenId()?.let {
            appConfigBox.remove(it)
        }
        getWxAccessToken()?.let {
            appConfigBox.remove(it)
        }
        getWxExpiresIn()?.let {
            appConfigBox.remove(it)
        }
        getWxRefreshToken()?.let {
            appConfigBox.remove(it)
        }
        getWxInfoModifyTime()?.let {
            appConfigBox.remove(it)
        }
    }

    val hasWxLoginCache: Boolean
        get() {
            // True only when expiresIn and infoModifyTime are non-null and both tokens are
            // non-empty. openId is not checked.
            return !(expiresIn == null || accessToken.isNullOrEmpty() || expiresIn == null
                    || refreshToken.isNullOrEmpty() || infoModifyTime == null)
        }

    // Valid while expiry time has not passed, keeping a five-minute margin
    fun isWxLoginCacheEnabled(): Boolean {
        // The sum of expiresIn and infoModifyTime is compared with the current time in
        // milliseconds. For example, with infoModifyTime 1,000,000 and expiresIn 7,200, the limit
        // is 1,007,200. The method returns true until now minus 300,000 ms passes that limit. A
        // missing value gives false.
        return (expiresIn != null && infoModifyTime != null
                && !DateTime.now().plusMinutes(-5).isAfter((expiresIn!!.toLong() + infoModifyTime!!)))
    }

    /**
     * Each argument re-reads its row, so five queries run here. The code 0 and the fixed message
     * mark the result as coming from the local cache. The fifth field is left null.
     */
    fun getWechatAccessTokenInfo() = GetWechatAccessTokenCallbackInfoEntity(
        0,
        "获取本地缓存成功",
        accessToken,
        refreshToken,
        null,
        openId,
        expiresIn = expiresIn
    )


    companion object {
        // Created eagerly as the only instance, because the constructor is private.
        val instance = WechatLoginCacheUtils()

        const val KEY_WX_OPEN_ID = "wx_open_id"
        const val KEY_WX_ACCESS_TOKEN = "wx_access_token"
        const val KEY_WX_EXPIRES_IN = "wx_expires_in"
        const val KEY_WX_REFRESH_TOKEN = "wx_refresh_token"
        const val KEY_WX_INFO_MODIFY_TIME = "wx_info_modify_time"

    }

}
