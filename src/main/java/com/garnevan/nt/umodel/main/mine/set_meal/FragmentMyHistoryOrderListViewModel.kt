/*
 * Loads the user's bought orders one page at a time, filtered by orderStatus, and looks up the
 * pack id of a single order. getBoughtOrderList asks for the page after the last one loaded. It
 * replaces the list on page 1 and appends later pages, and page advances only on success.
 * getBoughtOrderInfo keeps no state and hands only the packId of the response, or null, to
 * onSucceed.
 */
package com.garnevan.nt.umodel.main.mine.set_meal

import androidx.lifecycle.MutableLiveData
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.user.MyHistoryOrderListInfo
import com.garnevan.nt.umodel.base.BaseViewModel

class FragmentMyHistoryOrderListViewModel : BaseViewModel() {
    /**
     * Read on each list request, so a change applies to the next page fetched. Items already in
     * the list stay until a page 1 load clears them.
     */
    var orderStatus: Int? = null

    /**
     * Starts empty. If it is set to null, the clear and addAll calls become no-ops.
     */
    private val _orderList = MutableLiveData<MutableList<MyHistoryOrderListInfo>?>(mutableListOf())
    var orderList: MutableList<MyHistoryOrderListInfo>?
        get() = _orderList.value
        set(value) {
            _orderList.value = value
        }

    val hasOrderList: Boolean
        get() = !orderList.isNullOrEmpty()

    fun getBoughtOrderList(onStart: (() -> Unit),
                           onCompleted: ((isSucceed: Boolean) -> Unit),
                           onFailed: ((page: Int, exception: HttpApiCallException) -> Unit),
                           onSucceed: (page: Int, hasData: Boolean) -> Unit) {
        // For example, with page at 0 this fetches page 1 and clears the list first.
        val curPage = page + 1
        ApiRepositories.getBoughtOrderList(
                this,
                orderStatus,
                page = curPage,
                onStart,
                {
                    // On a failed first page the list is emptied rather than kept, and this
                    // happens before the callbacks run.
                    if (curPage == 1) {
                        orderList?.clear()
                    }
                    onCompleted(false)
                    onFailed(curPage, it)
                },
                { _, _, data ->
                    val retData = data ?: mutableListOf()
                    if (curPage == 1) {
                        orderList?.clear()
                    }
                    orderList?.addAll(retData)
                    // page is advanced only here, so after a failure the next call retries the
                    // same page.
                    page = curPage
                    onCompleted(true)
                    // hasData is false when the response is null or empty.
                    onSucceed(curPage, retData.isNotEmpty())
                })
    }

    fun getBoughtOrderInfo(orderNo: String?,
                           onStart: (() -> Unit),
                           onCompleted: (() -> Unit),
                           onFailed: ((exception: HttpApiCallException) -> Unit),
                           onSucceed: ((packId: Long?) -> Unit)) {
        // Nothing is cached. Only packId reaches the caller, and it is null when data is null.
        ApiRepositories.getBoughtOrderInfo(
                this,
                orderNo,
                onStart,
                onCompleted,
                onFailed,
        ) { _, _, data ->
            onSucceed(data?.packId)
        }
    }

}
