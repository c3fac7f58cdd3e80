/*
 * Holds the change-password form fields as LiveData and forwards the current old and new password
 * values, together with the caller's callbacks, to ApiRepositories.changeUserPassword.
 */
package com.garnevan.nt.umodel.main.mine.settings

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.umodel.base.BaseViewModel

class ChangePasswordViewModel : BaseViewModel() {

    /**
     * 原始密码
     */
    val oldPassword: MutableLiveData<String> = MutableLiveData()

    /**
     * 密码
     */
    val password: MutableLiveData<String> = MutableLiveData()

    /**
     * 确认密码
     */
    val passwordAgain: MutableLiveData<String> = MutableLiveData()


    /**
     * Reads each LiveData value at call time, so a field never set is passed as null; the view
     * model itself is the first argument and all four callbacks pass through unchanged.
     */
    fun changeUserPassword(
        onStart: (() -> Unit),
        onCompleted: (() -> Unit),
        onFailed: (HttpApiCallException) -> Unit,
        onSucceed: (statueCode: Int, message: String, data: Any?) -> Unit
    ) {
        ApiRepositories.changeUserPassword(
            this,
            oldPassword.value,
            password.value,
            onStart,
            onCompleted,
            onFailed,
            onSucceed
        )
    }


}
