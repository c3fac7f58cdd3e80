/*
 * Collects age and tag from bound form fields and sends them as a profile update through
 * ApiRepositories, passing the caller's callbacks through unchanged.
 */
package com.garnevan.nt.umodel.login

import androidx.databinding.ObservableField
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.umodel.base.BaseObservableViewModel

class UserProfileGatherViewModel : BaseObservableViewModel() {
    val age = ObservableField<String>()
    val tag = ObservableField<String>()

    fun recordUserProfileGather(
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (e: HttpApiCallException) -> Unit,
        onSucceed: (code: Int, msg: String, data: Any?) -> Unit
    ) {
        // Age text is parsed with toIntOrNull, so "25" sends 25 while empty or non-numeric text
        // sends null.
        ApiRepositories.changeUserProfileInfo(
            this,
            age = age.get()?.toIntOrNull(),
            tag = tag.get(),

            onStart = onStart,
            onCompleted = onCompleted,
            onFailed = onFailed,
            onSucceed = onSucceed
        )
    }
}
