/*
 * Holds the login form's bound account and password fields, filled at construction from saved
 * config, and runs account or third-party login through ApiRepositories. The onStart, onCompleted
 * and onFailed callbacks go straight to the repository. On success, the two profile-fetching
 * logins write the token and profile into UserAuthData, update the stored credentials in
 * AppConfigUtils, post OnUserProfileInfoChanged on EventBus, and only then call onSucceed.
 * loginBy3rd changes no shared state.
 */
package com.garnevan.nt.umodel.login

import androidx.databinding.ObservableField
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.data.entities.user.UserProfileInfo
import com.garnevan.nt.data.event.OnUserProfileInfoChanged
import com.garnevan.nt.umodel.base.BaseObservableViewModel
import com.garnevan.nt.utils.config.AppConfigUtils
import org.greenrobot.eventbus.EventBus

class LoginViewModel : BaseObservableViewModel() {
    private val appConfig by lazy {
        AppConfigUtils.instance
    }
    val accountName = ObservableField<String>()
    val password = ObservableField<String>()

    init {
        // The password is restored only when a saved name exists, so a saved password with no name
        // leaves both fields unset.
        if (!appConfig.getAccountName_2().isNullOrEmpty()) {
            accountName.set(appConfig.getAccountName_2())
            if (!appConfig.getAccountPassword_2().isNullOrEmpty()) {
                password.set(appConfig.getAccountPassword_2())
            }
        }
    }

    /**
     * True only when both the saved name and the saved password are non-empty; config is read on
     * each access, so later saves show up.
     */
    val hasUserAccountInfo: Boolean
        get() = !(appConfig.getAccountName_2().isNullOrEmpty() || appConfig.getAccountPassword_2().isNullOrEmpty())

    fun loginAndGetProfileInfo(
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (e: HttpApiCallException) -> Unit,
        onSucceed: () -> Unit
    ) {
        // Sends the current field values as they are, so a field the user never filled is passed
        // as null.
        ApiRepositories.loginAndGetUserProfileInfo(
            this,
            accountName.get(),
            password.get(),
            onStart,
            onCompleted,
            onFailed
        ) { _, _, data ->
            (data as? Pair<String, UserProfileInfo?>).let {
                // The cast checks only that data is a Pair, because generic arguments are erased.
                // If data is not a Pair, it is null, yet the block still runs and grants auth with
                // a null token and profile.
                UserAuthData.authGranted = true
                UserAuthData.userAutoLogin = true
                UserAuthData.userToken = it?.first
                UserAuthData.profileInfo = it?.second
                // The credentials just used are stored only after the server call succeeded.
                AppConfigUtils.instance.setAccountName(accountName.get())
                AppConfigUtils.instance.setAccountPassword(password.get())
                // Subscribers get the new profile, which may be null, before the caller's
                // onSucceed runs.
                EventBus.getDefault().post(OnUserProfileInfoChanged(it?.second))
                onSucceed()
            }
        }
    }

    /**
     * This is a plain pass-through, so the caller must handle the raw code, message and data
     * itself.
     */
    fun loginBy3rd(
        platType: String?,
        unionId: String?,
        userName: String?,
        userAvatar: String?,
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (e: HttpApiCallException) -> Unit,
        onSucceed: (code: Int, msg: String, data: Any?) -> Unit
    ) {
        ApiRepositories.loginBy3rd(
            this,
            platType,
            unionId,
            userName,
            userAvatar,
            onStart,
            onCompleted,
            onFailed,
            onSucceed
        )
    }

    /**
     * onStart and onCompleted default to no-ops, and the method returns whatever the repository
     * call returns.
     */
    fun loginBy3rdAndGetProfileInfo(
        platType: String?,
        unionId: String?,
        userName: String?,
        userAvatar: String?,
        onStart: () -> Unit = {},
        onCompleted: () -> Unit = {},
        onFailed: (e: HttpApiCallException) -> Unit,
        onSucceed: () -> Unit
    ) = ApiRepositories.loginBy3rdAndGetUserProfileInfo(
        this,
        platType,
        unionId,
        userName,
        userAvatar,
        onStart,
        onCompleted,
        onFailed
    ) { _, _, data ->
        (data as? Pair<String, UserProfileInfo?>).let {
            UserAuthData.authGranted = true
            // Unlike account login, the token is also persisted to config here, and the stored
            // name and password are blanked.
            AppConfigUtils.instance.setUserToken(it?.first)
            AppConfigUtils.instance.setAccountName("")
            AppConfigUtils.instance.setAccountPassword("")
            UserAuthData.authGranted = true
            // Auto-login is off for third-party sign-in but on after account login.
            UserAuthData.userAutoLogin = false
            UserAuthData.userToken = it?.first
            UserAuthData.profileInfo = it?.second
            EventBus.getDefault().post(OnUserProfileInfoChanged(it?.second))
            onSucceed()
        }
    }
}
