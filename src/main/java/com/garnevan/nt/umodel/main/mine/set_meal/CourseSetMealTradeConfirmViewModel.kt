/*
 * Backs the confirmation of a set meal order. It holds the created order and the payment
 * parameters for the chosen method as bindable fields. setPayTag toggles the selected method and
 * marks a new one only after the caller's fetch invokes its callback. getWechatPayParamsInfo reads
 * the order number from orderInfo, so orderInfo must be set first.
 */
package com.garnevan.nt.umodel.main.mine.set_meal

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.core.plugin.pay.WechatPayParams
import com.garnevan.nt.data.entities.user.OrderCreatedCallbackInfo
import com.garnevan.nt.umodel.base.BaseObservableViewModel

class CourseSetMealTradeConfirmViewModel : BaseObservableViewModel() {

    /**
     * 0 is the deselected state that setPayTag falls back to.
     */
    val payTag = ObservableInt(0)

    val orderInfo = ObservableField<OrderCreatedCallbackInfo?>()
    val wechatPayParamsInfo = ObservableField<WechatPayParams?>()
    val alipayParamsInfo = ObservableField<String?>()

    fun setPayTag(value: Int, getPayInfo: (callback: () -> Unit) -> Unit) {
        // Choosing the method that is already selected clears it to 0. A different method is
        // applied only if getPayInfo calls back, so a fetch that never calls back leaves the old
        // selection in place.
        if (value == payTag.get()) {
            payTag.set(0)
        } else {
            getPayInfo {
                payTag.set(value)
            }
        }
    }

    fun getWechatPayParamsInfo(onStart: (() -> Unit),
                               onCompleted: (() -> Unit),
                               onFailed: ((exception: HttpApiCallException) -> Unit),
                               onSucceed: (() -> Unit)) {
        ApiRepositories.getWechatPayParamsInfo(this,
                orderInfo.get()?.orderNo,
                onStart,
                onCompleted,
                onFailed) { _, _, data ->
            wechatPayParamsInfo.set(data?.let { WechatPayParams.fromMap(it) })
            // The parameters are stored before onSucceed runs, so the callback can read them. A
            // null response stores null.
            onSucceed()
        }
    }
}
