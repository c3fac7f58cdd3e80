/*
 * Stores app flags and login values as named AppConfigInfo rows in an ObjectBox box, one key
 * string per setting. Each setting follows the same pattern: a private lookup queries by name and
 * returns the first matching row or null, a public reader takes bValue or sValue from it, and a
 * setter updates that row or inserts a new one. Rows appear only on the first write, so every read
 * before then yields the reader's fallback: true for most flags, false for a few, null for the
 * string values. Callers share the single companion instance, and the box itself is fetched from
 * MyApplication only on first use.
 */
package com.garnevan.nt.utils.config

import android.util.Base64
import com.garnevan.nt.core.app.MyApplication
import com.garnevan.nt.data.dtable.AppConfigInfo
import com.garnevan.nt.data.dtable.AppConfigInfo_
import io.objectbox.kotlin.query

class AppConfigUtils private constructor() {

    /**
     * Resolved lazily, so building the companion instance does not open the box; the first query
     * or put does.
     */
    private val appConfigBox by lazy {
        MyApplication.getObBoxFor(AppConfigInfo::class.java)
    }

    /**
     * findFirst gives null when no row has this name; if several rows share the name, only the
     * first is read or updated here.
     */
    private fun getIsAppFirstRunningInfo() =
        appConfigBox.query {
            equal(AppConfigInfo_.name, "is_first_running")
        }.findFirst()

    /**
     * Fallback true: a store that has never saved this key reports a first run until
     * setAppFirstRunning(false) is written.
     */
    fun isAppFirstRunning() =
        getIsAppFirstRunningInfo()?.bValue ?: true

    /**
     * Update-or-insert: an existing row keeps its id, so put overwrites it; the elvis branch runs
     * only when the lookup is null, because put in the let block returns a non-null id.
     */
    fun setAppFirstRunning(value: Boolean) {
        val box = appConfigBox
        getIsAppFirstRunningInfo()?.let {
            it.bValue = value
            box.put(it)
        } ?: AppConfigInfo(name = "is_first_running", bValue = value).also {
            box.put(it)
        }
    }

    private fun getIsShownPrivacyPolicyInfo() =
        appConfigBox.query {
            equal(AppConfigInfo_.name, "is_shown_privacy_policy")
        }.findFirst()

    /**
     * Fallback false, the opposite of the first-run flag, so the policy counts as not shown until
     * explicitly saved.
     */
    fun isShownPrivacyPolicy() =
        getIsShownPrivacyPolicyInfo()?.bValue ?: false

    fun setShownPrivacyPolicy(value: Boolean) {
        val box = appConfigBox
        getIsShownPrivacyPolicyInfo()?.let {
            it.bValue = value
            box.put(it)
        } ?: AppConfigInfo(name = "is_shown_privacy_policy", bValue = value).also {
            box.put(it)
        }
    }

    private fun getIsScheduleCourseNotificationEnabled() =
        appConfigBox.query {
            equal(AppConfigInfo_.name, "is_schedule_course_notification_enabled")
        }.findFirst()

    /**
     * This flag and the two notification flags below it read as enabled when no row exists.
     */
    fun isScheduleCourseNotificationEnabled() =
        getIsScheduleCourseNotificationEnabled()?.bValue ?: true

    fun setScheduleCourseNotificationEnabled(value: Boolean) {
        val box = appConfigBox
        getIsScheduleCourseNotificationEnabled()?.let {
            it.bValue = value
            box.put(it)
        } ?: AppConfigInfo(name = "is_schedule_course_notification_enabled", bValue = value).also {
            box.put(it)
        }
    }

    private fun getIsGotoClassAlertNotificationEnabled() =
        appConfigBox.query {
            equal(AppConfigInfo_.name, "is_goto_class_alert_notification_enabled")
        }.findFirst()

    fun isGotoClassAlertNotificationEnabled() =
        getIsGotoClassAlertNotificationEnabled()?.bValue ?: true

    fun setGotoClassAlertNotificationEnabled(value: Boolean) {
        val box = appConfigBox
        getIsGotoClassAlertNotificationEnabled()?.let {
            it.bValue = value
            box.put(it)
        } ?: AppConfigInfo(name = "is_goto_class_alert_notification_enabled", bValue = value).also {
            box.put(it)
        }
    }

    private fun getIsServiceMessageNotificationEnabled() =
        appConfigBox.query {
            equal(AppConfigInfo_.name, "is_service_message_notification_enabled")
        }.findFirst()

    fun isServiceMessageNotificationEnabled() =
        getIsServiceMessageNotificationEnabled()?.bValue ?: true

    fun setServiceMessageNotificationEnabled(value: Boolean) {
        val box = appConfigBox
        getIsServiceMessageNotificationEnabled()?.let {
            it.bValue = value
            box.put(it)
        } ?: AppConfigInfo(name = "is_service_message_notification_enabled", bValue = value).also {
            box.put(it)
        }
    }

    private fun getIsCollectionTeacherClassingNotificationEnabled() =
        appConfigBox.query {
            equal(AppConfigInfo_.name, "is_collection_teacher_classing_notification_enabled")
        }.findFirst()

    /**
     * Unlike the other notification flags, this one falls back to false, so it stays off until the
     * user turns it on.
     */
    fun isCollectionTeacherClassingNotificationEnabled() =
        getIsCollectionTeacherClassingNotificationEnabled()?.bValue ?: false

    fun setCollectionTeacherClassingNotificationEnabled(value: Boolean) {
        val box = appConfigBox
        getIsCollectionTeacherClassingNotificationEnabled()?.let {
            it.bValue = value
            box.put(it)
        } ?: AppConfigInfo(name = "is_collection_teacher_classing_notification_enabled", bValue = value).also {
            box.put(it)
        }
    }

    private fun getIsAlertUserSetEnglishName() =
        appConfigBox.query {
            equal(AppConfigInfo_.name, "is_alert_user_set_english_name")
        }.findFirst()

    fun isAlertUserSetEnglishName() =
        getIsAlertUserSetEnglishName()?.bValue ?: true

    fun setAlertUserSetEnglishName(value: Boolean) {
        val box = appConfigBox
        getIsAlertUserSetEnglishName()?.let {
            it.bValue = value
            box.put(it)
        } ?: AppConfigInfo(name = "is_alert_user_set_english_name", bValue = value).also {
            box.put(it)
        }
    }

    private fun getIsUserAutoLogin() =
        appConfigBox.query {
            equal(AppConfigInfo_.name, "key_user_is_auto_login")
        }.findFirst()

    /**
     * Auto-login reads as on until false is stored.
     */
    fun isUserAutoLogin() =
        getIsUserAutoLogin()?.bValue ?: true

    fun setUserAutoLogin(value: Boolean) {
        val box = appConfigBox
        getIsUserAutoLogin()?.let {
            it.bValue = value
            box.put(it)
        } ?: AppConfigInfo(name = "key_user_is_auto_login", bValue = value).also {
            box.put(it)
        }
    }

    private fun getUserToken() =
        appConfigBox.query {
            equal(AppConfigInfo_.name, "user_token")
        }.findFirst()

    /**
     * No fallback: null means either the key was never written or it was written as null.
     */
    fun getUserToken_2(): String? =
        getUserToken()?.sValue

    /**
     * Passing null keeps the row but clears its string, so a later read returns null.
     */
    fun setUserToken(value: String?) {
        val box = appConfigBox
        getUserToken()?.let {
            it.sValue = value
            box.put(it)
        } ?: AppConfigInfo(name = "user_token", sValue = value).also {
            box.put(it)
        }
    }

    private fun getAccountName() =
        appConfigBox.query {
            equal(AppConfigInfo_.name, "user_account_name")
        }.findFirst()

    fun getAccountName_2(): String? =
        getAccountName()?.sValue

    fun setAccountName(value: String?) {
        val box = appConfigBox
        getAccountName()?.let {
            it.sValue = value
            box.put(it)
        } ?: AppConfigInfo(name = "user_account_name", sValue = value).also {
            box.put(it)
        }
    }

    private fun getAccountPassword() =
        appConfigBox.query {
            equal(AppConfigInfo_.name, "user_account_password")
        }.findFirst()

    /**
     * Reverses the setter's encoding, for example a stored "YWJj" reads back as "abc"; a stored
     * value that is not valid Base64 makes decode throw.
     */
    fun getAccountPassword_2(): String? =
        getAccountPassword()?.sValue?.let {
            String(Base64.decode(it, Base64.NO_WRAP))
        }

    // 密码以 Base64 编码后保存
    fun setAccountPassword(value: String?) {
        // A null password stays null instead of being encoded, so clearing it stores null rather
        // than an encoded value.
        val passwordString =
            value?.let { String(Base64.encode(value.toByteArray(), Base64.NO_WRAP)) }
        val box = appConfigBox
        getAccountPassword()?.let {
            it.sValue = passwordString
            box.put(it)
        } ?: AppConfigInfo(name = "user_account_password", sValue = passwordString).also {
            box.put(it)
        }
    }

    companion object {
        @JvmField
        val instance: AppConfigUtils = AppConfigUtils()

        fun getInstance() = instance
    }
}
