/*
 * Loads the user's assistant teacher from the server into a bindable field and tells the caller
 * only whether one was returned.
 */
package com.garnevan.nt.umodel.main.mine

import androidx.databinding.ObservableField
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.user.MyAssistantTeacherInfo
import com.garnevan.nt.umodel.base.BaseObservableViewModel

/**
 * 我的助教
 */
class MyAssistantTeacherViewModel : BaseObservableViewModel() {
    val teacherInfo = ObservableField<MyAssistantTeacherInfo>()

    fun getMyAssistantTeacherInfo(onStart: () -> Unit,
                                  onFailed: (HttpApiCallException) -> Unit,
                                  onSucceed: (Boolean) -> Unit) {
        ApiRepositories.getMyAssistantTeacherInfo(this, onStart, onFailed, { _, _, result ->
            teacherInfo.set(result)
            // A null result still overwrites the field, clearing any earlier teacher, and reports
            // false; a non-null one reports true.
            onSucceed(result != null)
        })
    }
}
