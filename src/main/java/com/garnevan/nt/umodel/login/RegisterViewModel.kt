/*
 * Backs the registration form's bound fields and submits registration, then a follow-up login,
 * through ApiRepositories. register sends the entered account with the SMS code and password, and
 * on success stores the account and password in config before forwarding the server's result.
 * loginAndGetProfileInfo logs in with the same fields, fills UserAuthData and posts
 * OnUserProfileInfoChanged on EventBus.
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

class RegisterViewModel : BaseObservableViewModel() {
    val userAccount = ObservableField<String>()
    val verifyCode = ObservableField<String>()

    val password = ObservableField<String>()
    val passwordAgain = ObservableField<String>()

    fun register(
        onStart: () -> Unit = {},
        onCompleted: () -> Unit = {},
        onFailed: (e: HttpApiCallException) -> Unit,
        onSucceed: (code: Int, msg: String, data: Any?) -> Unit
    ) {
        // linkedMapOf keeps the four parameters in insertion order. The same userAccount text goes
        // out under both loginName and phoneNum.
        ApiRepositories.register(
            this,
            3,
            linkedMapOf<String, Any?>(
                "loginName" to userAccount.get(),
                "phoneNum" to userAccount.get(),
                "smsVerifyCode" to verifyCode.get(),
                "password" to password.get()
            ),
            onStart = onStart,
            onCompleted = onCompleted,
            onFailed = onFailed
        ) { code, msg, data ->
            AppConfigUtils.instance.setAccountName(userAccount.get())
            // Credentials are stored only after the server reports success, so a failed
            // registration leaves the saved values unchanged.
            AppConfigUtils.instance.setAccountPassword(password.get())
            onSucceed(code, msg, data)
        }
    }

    /**
     * String templates turn a null field into the text "null", so the repository always gets
     * non-null strings, unlike LoginViewModel, which passes nullable values.
     */
    fun loginAndGetProfileInfo(
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (e: HttpApiCallException) -> Unit,
        onSucceed: () -> Unit
    ) = ApiRepositories.loginAndGetUserProfileInfo(
        this,
        "${userAccount.get()}",
        "${password.get()}",
        onStart,
        onCompleted,
        onFailed
    ) { _, _, data ->
        (data as? Pair<String, UserProfileInfo?>).let {
            AppConfigUtils.instance.setAccountName(userAccount.get())
            AppConfigUtils.instance.setAccountPassword(password.get())
            // This mirrors LoginViewModel's account login, but saves the credentials first. Data
            // that is not a Pair still reaches here, leaving the token and profile null.
            UserAuthData.authGranted = true
            UserAuthData.userAutoLogin = true
            UserAuthData.userToken = it?.first
            UserAuthData.profileInfo = it?.second
            EventBus.getDefault().post(OnUserProfileInfoChanged(it?.second))
            onSucceed()
        }
    }
}
