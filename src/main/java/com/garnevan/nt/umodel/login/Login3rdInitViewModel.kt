/*
 * Collects the phone number, password, repeated password, SMS code and third-party union id as
 * data-binding observable fields. It submits them in one request to bind a phone to a third-party
 * login. On success it marks the cached profile as phone-bound and saves the account name and
 * password in app config with auto-login on. Only then does it call the caller's success callback.
 */
package com.garnevan.nt.umodel.login

import androidx.databinding.ObservableField
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.umodel.base.BaseObservableViewModel
import com.garnevan.nt.utils.config.AppConfigUtils

class Login3rdInitViewModel : BaseObservableViewModel() {

    /**
     * 用户手机号码
     */
    val userAccount = ObservableField<String?>()

    /**
     * 用户登录密码
     */
    val password = ObservableField<String?>()

    /**
     * 用户再次输入登录密码
     */
    val passwordAgain = ObservableField<String?>()

    /**
     * 短信验证码
     */
    val verifyCode = ObservableField<String?>()

    /**
     * 三方登录用户唯一标识
     */
    val unionId = ObservableField<String?>()

    /**
     * 绑定手机号码
     * @param onStart
     * @param onCompleted
     * @param onFailed
     * @param onSucceed
     */
    fun login3rdInit(
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (HttpApiCallException) -> Unit,
        onSucceed: (Int, String, Any?) -> Unit
    ) {
        // Reads each field's value when the method is called, in the order account, code, union
        // id, password; passwordAgain is not sent.
        ApiRepositories.login3rdInit(
            this,
            userAccount.get(),
            verifyCode.get(),
            unionId.get(),
            password.get(),
            onStart, onCompleted, onFailed
        ) { code, message, result ->
            UserAuthData.getProfileInfo()?.bindPhone = 1
            // The labelled this is needed because, inside apply, a bare this refers to the config
            // object, not the view model.
            AppConfigUtils.getInstance().apply {
                setAccountName(this@Login3rdInitViewModel.userAccount.get())
                setAccountPassword(this@Login3rdInitViewModel.password.get())
                setUserAutoLogin(true)
            }
            // Runs last, so the caller sees the saved account and the auto-login flag already in
            // place.
            onSucceed(code, message, result)
        }
    }


}
