/*
 * Holds process-wide login state, meaning an in-memory auth flag and profile, plus an auto-login
 * flag and token persisted through AppConfigUtils. All profile-derived properties read the current
 * profileInfo, so with no profile they yield false, null or a default. Setting authGranted to
 * false also clears the profile, so a profile stored before revoking auth is lost.
 */
package com.garnevan.nt.data.app

import com.garnevan.nt.data.entities.user.UserProfileInfo
import com.garnevan.nt.utils.config.AppConfigUtils

object UserAuthData {
    /**
     * 登录授权是否已获取成功
     */
    var authGranted: Boolean = false
        /**
         * These JVM names keep the generated accessors from clashing with the explicit
         * isAuthGranted/setAuthGranted functions below.
         */
        @JvmName("authGrantedOf") get
        @JvmName("authGrantedOf") set(value) {
            field = value
            if (!value) {
                profileInfo = null
            }
        }

    /**
     * 用户登录授权成功后的个人信息
     */
    var profileInfo: UserProfileInfo? = null
        @JvmName("profileInfoOf") get
        @JvmName("profileInfoOf") set

    // Java-style forms, as most callers write them.
    fun isAuthGranted() = authGranted
    fun setAuthGranted(value: Boolean) { authGranted = value }
    fun getProfileInfo() = profileInfo
    fun setProfileInfo(value: UserProfileInfo?) { profileInfo = value }

    /**
     * 用户是否自动登录
     */
    var userAutoLogin: Boolean
        get() = AppConfigUtils.getInstance().isUserAutoLogin()
        set(value) {
            // Stored through AppConfigUtils rather than a field, so the value survives a restart.
            AppConfigUtils.getInstance().setUserAutoLogin(value)
        }

    val isUserAutoLogin: Boolean
        get() = userAutoLogin

    /**
     * 重启应用后保留的用户登录授权凭证
     */
    var userToken: String?
        get() = AppConfigUtils.getInstance().getUserToken_2()
        set(value) {
            AppConfigUtils.getInstance().setUserToken(value)
        }

    /**
     * 用户 [UserAuthData.profileInfo] 的 id
     */
    val userId: Long?
        get() {
            return profileInfo?.id
        }


    /**
     * 首次登录成功
     */
    val isFirstLogin: Boolean
        get() = profileInfo?.loginNum == 1L

    /**
     * 拥有免费购买的体验课 item_for_course_package
     */
    var hadMaterialCourse: Boolean
        get() {
            return profileInfo?.isFreePackage() == 1
        }
        set(value) {
            // With no profile, the assignment is silently dropped.
            profileInfo?.setFreePackage(if (value) 1 else 0)
        }

    /**
     * [UserAuthData.profileInfo] 中的英文名去除空白后不为空
     */
    val isEnglishNameEnabled: Boolean
        get() = profileInfo?.nameEn != null && profileInfo?.nameEn!!.trim().isNotEmpty()

    /**
     * [UserAuthData.profileInfo] 已绑定手机且手机号不为空
     */
    val isPhoneNumberEnabled: Boolean
        get() = profileInfo?.isBindPhone() == 1 && !profileInfo?.phoneNum.isNullOrEmpty()

    /**
     * 用户分配的教材id,允许用户选择的教材ID，如果已经被选择就返回选中的教材id
     */
    val materialIdAllowUser: Long?
        get() = profileInfo?.materialId

    /**
     * 是否可以选择教材
     */
    val materialChooseEnabled: Boolean
        get() {
            // True when no material id is set or for any id except -999999. For example, null
            // gives true, 42 gives true, and -999999 gives false.
            return materialIdAllowUser == null || materialIdAllowUser != -999999L
        }

    /**
     * 有足够的排课课节
     */
    val hasEnoughClassCount: Boolean
        get() {
            // A missing profile or laveClass counts as 0, so the result is false.
            return (profileInfo?.laveClass ?: 0) > 0
        }

}
