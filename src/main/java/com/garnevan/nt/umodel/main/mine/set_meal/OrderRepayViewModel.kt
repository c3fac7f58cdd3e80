/*
 * Backs repaying an existing order. The caller supplies orderNo and payMoney, and the payment
 * parameters fetched for the chosen method are held here for binding. setPayTag toggles the
 * selected method and commits a new choice only when the caller's fetch calls back.
 * getWechatPayParamsInfo requests the WeChat parameters for orderNo.
 */
package com.garnevan.nt.umodel.main.mine.set_meal

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.core.plugin.pay.WechatPayParams
import com.garnevan.nt.umodel.base.BaseObservableViewModel

class OrderRepayViewModel : BaseObservableViewModel() {

    val payTag = ObservableInt(0)

    val orderNo = ObservableField<String?>()
    val payMoney = ObservableField<String?>()
    val wechatPayParamsInfo = ObservableField<WechatPayParams?>()
    val alipayParamsInfo = ObservableField<String?>()

    fun setPayTag(value: Int, getPayInfo: (callback: () -> Unit) -> Unit) {
        // Reselecting the current value resets it to 0. Otherwise the selection waits for
        // getPayInfo's callback and stays unchanged if that never runs.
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
        // Reads orderNo at call time, so it must be set before this runs. A null value is passed
        // through.
        ApiRepositories.getWechatPayParamsInfo(this,
                orderNo.get(),
                onStart,
                onCompleted,
                onFailed) { _, _, data ->
            wechatPayParamsInfo.set(data?.let { WechatPayParams.fromMap(it) })
            // The parameters are already stored when onSucceed runs, so it can read them.
            onSucceed()
        }
    }
}
