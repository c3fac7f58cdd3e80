/*
 * Lists the user's bought orders filtered by the status passed in the arguments, with
 * pull-to-refresh, load-more and opening of an order's detail. The view model holds the order list
 * and page counter. loadPageData drives each list request and maps its callbacks onto the loader
 * state and the refresh container. Tapping an item passes its order number to getOrderInfo, which
 * fetches the order behind a loading dialog and opens the detail screen. The list also reloads
 * from the first page on resume once the first load has happened.
 */
package com.garnevan.nt.ui.main.mine.set_meal

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.garnevan.nt.R
import com.garnevan.nt.data.adapter.MyHistoryOrderListAdapter
import com.garnevan.nt.umodel.main.mine.set_meal.FragmentMyHistoryOrderListViewModel
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.ContentView
import com.telvilia.ui.fragment.BaseLazyFragment
import com.telvilia.ui.widget.LoaderState
import com.telvilia.ui.widget.divider.ListItemDividerDecoration
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.showToastMessage
import kotlinx.android.synthetic.main.fragment_my_history_order_list.view.*

@ContentView(R.layout.fragment_my_history_order_list)
class FragmentMyHistoryOrderList : BaseLazyFragment() {

    private val orderStatus by lazy { arguments?.getInt("status") }
    val viewModel by lazy { ViewModelProvider(this).get(FragmentMyHistoryOrderListViewModel::class.java) }
    private var isDataFirstLoad = false
    // The adapter gets the view model's order list and a click callback that receives an order
    // number and forwards it to getOrderInfo.
    private val historyOrderAdapter by lazy {
        MyHistoryOrderListAdapter(
                getActContext(),
                viewModel.orderList
        ) { getOrderInfo(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // orderStatus is set before the first load so the request is filtered by it.
        viewModel.orderStatus = orderStatus
        requireView().rvOrder.apply {
            layoutManager = LinearLayoutManager(getActContext())
            addItemDecoration(ListItemDividerDecoration(1, getActContext().convertDip2px(8f).toInt()))
            adapter = historyOrderAdapter
        }
        requireView().srlContainer.apply {
            setOnRefreshListener { loadPageData(isDataFirstLoad = false, isFistPage = true) }
            setOnLoadMoreListener { loadPageData(isDataFirstLoad = false, isFistPage = false) }
        }
    }

    override fun onInitLoadData() {
        loadPageData(isDataFirstLoad = true, isFistPage = true)
    }

    @OnClick(
            R.id.btnGoToBuy,
            R.id.btnRetry
    )
    fun onClick(v: View?) {
        when (v?.id) {
            // The buy button sets RESULT_OK on the host activity and finishes it, leaving the
            // caller to act on that result.
            R.id.btnGoToBuy -> getActContext().apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
            R.id.btnRetry -> loadPageData(isDataFirstLoad = true, isFistPage = true)
        }
    }

    override fun onResume() {
        // Reload the list when returning to an already loaded page
        if (!isFirstLoad().get()) loadPageData(isDataFirstLoad = true, isFistPage = true)
        super.onResume()
    }

    private fun loadPageData(isDataFirstLoad: Boolean, isFistPage: Boolean) {
        this.isDataFirstLoad = isDataFirstLoad
        // Load-more leaves viewModel.page unchanged, and only a first page resets it to 0.
        if (isFistPage) viewModel.page = 0
        viewModel.getBoughtOrderList(onStart = {
            if (isDataFirstLoad) {
                requireView().loaderContainer.setLoaderState(LoaderState.Loading)
            }
        }, onCompleted = {
            historyOrderAdapter.notifyDataSetChanged()
            requireView().srlContainer.finishRefresh(it)
            requireView().srlContainer.finishLoadMore(it)
        }, onFailed = { page, err ->
            if (page == 1) {
                // A failure on page 1 shows the Error state, whose retry button calls loadPageData
                // again.
                requireView().loaderContainer.setLoaderState(LoaderState.Error)
            }
            getActContext().showToastMessage(err.message)
        }, onSucceed = { page, hasData ->
            requireView().loaderContainer.setLoaderState(when {
                // The state depends on whether any orders are held at all, so an empty later page
                // keeps Succeed and only toasts.
                viewModel.hasOrderList -> LoaderState.Succeed
                else -> LoaderState.Empty
            })
            if (page == 1 && !hasData) getActContext().showToastMessage("暂无相关数据")
            if (page != 1 && !hasData) getActContext().showToastMessage("已经到底了")
        })
    }

    // The dialog is dismissed in onCompleted, and on success the fetched order is handed to
    // AppRouter to open the detail activity.
    fun getOrderInfo(orderNo: String) {
        viewModel.getBoughtOrderInfo(orderNo,
                onStart = { showLoadingDialog(getString(R.string.app_req_get_info), false) },
                onCompleted = { dismissLoadingDialog() },
                onFailed = { getActContext().showToastMessage(it.message) },
                onSucceed = { AppRouter.startCourseSetMealDetailActivity(getActContext(), it) }
        )
    }

}
