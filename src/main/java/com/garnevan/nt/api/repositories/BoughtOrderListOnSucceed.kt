/*
 * Wraps a caller's bought-order-list callback so that it can serve where a callback for the full
 * response wrapper is expected. The code and message pass through, the caller receives only the
 * order list, and a null response reaches the caller as a null list.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.data.entities.base.ResponseInfo
import com.garnevan.nt.data.entities.user.MyHistoryOrderListInfo

class BoughtOrderListOnSucceed(private val onSucceed: (code: Int, message: String?, dataList: List<MyHistoryOrderListInfo>?) -> Unit) :
    (Int, String, ResponseInfo<List<MyHistoryOrderListInfo>>?) -> Unit {
    override operator fun invoke(
        code: Int,
        message: String,
        result: ResponseInfo<List<MyHistoryOrderListInfo>>?
    ) {
        this.onSucceed(code, message, result?.data)
    }
}
