/*
 * Holds the phone number and SMS code typed on the bind-phone screen and submits them to bind the
 * phone. On success it marks the cached profile as phone-bound, then passes the result to the
 * caller.
 */
package com.garnevan.nt.umodel.login

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.umodel.base.BaseViewModel

class BindMobileViewModel : BaseViewModel() {

    /**
     * 用户手机号码
     */
    val userAccount = MutableLiveData<String>()

    /**
     * 短信验证码
     */
    val verifyCode = MutableLiveData<String>()


    /**
     * 绑定手机号码
     * @param onStart
     * @param onCompleted
     * @param onFailed
     * @param onSucceed
     */
    fun bindMobile(
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (HttpApiCallException) -> Unit,
        onSucceed: (Int, String, Any?) -> Unit
    ) {
        // Reads the current LiveData values when the method is called; either may be null if
        // nothing was set.
        ApiRepositories.bindMobileNumber(
            this, userAccount.value, verifyCode.value,
            onStart, onCompleted, onFailed
        ) { code, message, result ->
            UserAuthData.getProfileInfo()?.bindPhone = 1
            // The caller's onSucceed runs only after bindPhone is set, so it sees the updated
            // profile; if no profile is cached, the flag update is skipped.
            onSucceed(code, message, result)
        }

    }


}
