/*
 * Holds the chosen set meal id and passes it, along with the caller's lifecycle callbacks, to the
 * repository call that submits the purchase and returns the created order info.
 */
package com.garnevan.nt.umodel.main.mine.set_meal

import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.user.OrderCreatedCallbackInfo
import com.garnevan.nt.umodel.base.BaseViewModel

class CourseSetMealDetailViewModel : BaseViewModel() {
    /**
     * Must be set before submitBuyCourseSetMealInfo runs. It is passed on as is, so a null id
     * reaches the repository unchanged.
     */
    var setMealId: Long? = null

    fun submitBuyCourseSetMealInfo(onStart: () -> Unit,
                                   onCompleted: () -> Unit,
                                   onFailed: (exception: HttpApiCallException) -> Unit,
                                   onSucceed: (code: Int?, msg: String?, data: OrderCreatedCallbackInfo?) -> Unit) {
        ApiRepositories.submitBuyCourseSetMealInfo(this,
                setMealId,
                onStart,
                onCompleted,
                onFailed,
                onSucceed)
    }
}
