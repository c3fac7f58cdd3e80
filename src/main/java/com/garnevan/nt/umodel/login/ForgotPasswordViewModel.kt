/*
 * Holds the reset-password form values, which are account, password, repeated password and SMS
 * code. It submits them to reset the password and passes the caller's four callbacks straight to
 * the repository.
 */
package com.garnevan.nt.umodel.login

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.umodel.base.BaseViewModel

class ForgotPasswordViewModel : BaseViewModel() {

    /**
     * 用户账号（手机号）
     */
    val accountName = MutableLiveData<String>()

    /**
     * 用户密码
     */
    val password = MutableLiveData<String>()

    /**
     * 用户密码（再次输入）
     */
    val passwordAgain = MutableLiveData<String>()

    /**
     * 短信验证码
     */
    val verifyCode = MutableLiveData<String>()


    /**
     * 重置密码
     * @param onStart
     * @param onCompleted
     * @param onFailed
     * @param onSucceed
     */
    fun findBackUserPassword(
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (HttpApiCallException) -> Unit,
        onSucceed: (Int, String, Any?) -> Unit
    ) {
        // Sends the current values of accountName, password and verifyCode, any of which may be
        // null; passwordAgain is not read by this method.
        ApiRepositories.findBackUserPassword(
            this,
            accountName.value,
            password.value,
            verifyCode.value,
            onStart,
            onCompleted,
            onFailed,
            onSucceed
        )
    }


}
