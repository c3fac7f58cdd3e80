/*
 * Sends the title and content the user typed to the server as feedback.
 */
package com.garnevan.nt.umodel.main.mine

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.umodel.base.BaseViewModel

/**
 * 我要反馈
 */
class MyFeedbackViewModel : BaseViewModel() {
    val title = MutableLiveData<String>()
    val content = MutableLiveData<String>()

    fun feedback(onStart: () -> Unit,
                 onCompleted: () -> Unit,
                 onFailed: (HttpApiCallException) -> Unit,
                 onSucceed: (Int, String?, Any?) -> Unit) {
        // Reads both LiveData values at call time, so either is null if never set; all four
        // callbacks pass straight through.
        ApiRepositories.feedback(this, title.value, content.value, onStart, onCompleted, onFailed, onSucceed)
    }
}
