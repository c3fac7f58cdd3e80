/*
 * Lists course agreements in a paged, pull-to-refresh list and opens an agreement dialog when a
 * row is tapped. Every fetch goes through loadPageData, which resets the view model's page on a
 * first-page request and passes four callbacks. onStart shows the full-screen loader only for
 * initial or reload fetches. onFailed and onSucceed pick the loader state and toasts. onCompleted
 * redraws the adapter and ends whichever refresh gesture is active. The adapter is given
 * viewModel.agreementList, so the rows come from the list the view model holds.
 */
package com.garnevan.nt.ui.main.mine.course

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.ShowCourseAgreementInfoDialog
import com.garnevan.nt.data.adapter.MyCourseAgreementListAdapter
import com.garnevan.nt.data.entities.user.MyCourseAgreementListInfo
import com.garnevan.nt.umodel.main.mine.course.MyCourseAgreementListViewModel
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseActivity
import com.telvilia.ui.widget.LoaderContainerView
import com.telvilia.ui.widget.LoaderState
import com.telvilia.ui.widget.divider.ListItemDividerDecoration
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.showDialog
import com.telvilia.utils.view.showToastMessage
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@ContentView(R.layout.activity_my_course_agreement_list)
@BackHandler
class MyCourseAgreementListActivity : BaseActivity() {

    private val viewModel by lazy {
        ViewModelProvider(this).get(MyCourseAgreementListViewModel::class.java)
    }

    /**
     * Lazy, so the adapter is created when onCreate assigns it to the RecyclerView; taps on a row
     * go to onItemClick.
     */
    private val agreementAdapter by lazy {
        MyCourseAgreementListAdapter(this, viewModel.agreementList) { onItemClick(it) }
    }

    private var agreementStorage: HashMap<Long, String> = hashMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<SmartRefreshLayout>(R.id.srlContainer).run {
            // Pull-down restarts from the first page and pull-up continues from the current page;
            // neither shows the full-screen loader, since isDataFirstLoad is false.
            setOnRefreshListener { loadPageData(isDataFirstLoad = false, isFistPage = true) }
            setOnLoadMoreListener { loadPageData(isDataFirstLoad = false, isFistPage = false) }
        }
        findViewById<RecyclerView>(R.id.rvAgreement).run {
            layoutManager = LinearLayoutManager(this@MyCourseAgreementListActivity)
            addItemDecoration(
                    ListItemDividerDecoration(
                            1,
                            convertDip2px(this@MyCourseAgreementListActivity, 10f).toInt()
                    )
            )
            adapter = agreementAdapter
        }
        // Initial fetch: first page, with the full-screen Loading state.
        loadPageData(isDataFirstLoad = true, isFistPage = true)
    }

    /**
     * isFistPage zeroes viewModel.page before the request; isDataFirstLoad only decides whether
     * onStart switches the loader to Loading, so gesture-driven fetches keep the current rows
     * visible.
     */
    private fun loadPageData(isDataFirstLoad: Boolean, isFistPage: Boolean) {
        if (isFistPage) {
            viewModel.page = 0
        }
        // The same call serves refresh and load-more, so onCompleted calls both finishRefresh and
        // finishLoadMore with its result rather than tracking which gesture started it.
        viewModel.getMyCourseAgreementList(
                onStart = {
                    if (isDataFirstLoad) {
                        findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Loading)
                    }
                },
                onCompleted = {
                    agreementAdapter.notifyDataSetChanged()
                    findViewById<SmartRefreshLayout>(R.id.srlContainer).finishRefresh(it)
                    findViewById<SmartRefreshLayout>(R.id.srlContainer).finishLoadMore(it)
                },
                onFailed = { page, err ->
                    if (page == 1) {
                        // The error screen replaces the list only when page 1 fails; a failed
                        // later page only shows a toast and leaves already loaded rows in place.
                        findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Error)
                    }
                    showToastMessage(this, err.message)
                },
                onSucceed = { page, hasData ->
                    findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(
                            if (viewModel.hasAgreementList)
                                LoaderState.Succeed
                            else
                                LoaderState.Empty)
                    if (page == 1 && !hasData) {
                        // The loader state above follows hasAgreementList for the whole list, so a
                        // later page that returns nothing still shows Succeed; hasData only picks
                        // the toast, one for page 1 and another for later pages.
                        showToastMessage(this, "暂无相关数据")
                    }
                    if (page != 1 && !hasData) {
                        showToastMessage(this, "已经到底了")
                    }
                }
        )
    }

    /**
     * Both the empty and the error screen reload from page 1 with the full-screen loader, as on
     * first open.
     */
    @OnClick(R.id.btnEmptyReload, R.id.btnErrorReload)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnErrorReload,
            R.id.btnEmptyReload ->
                loadPageData(isDataFirstLoad = true, isFistPage = true)
            else -> {
            }
        }

    }

    /**
     * Shows ShowCourseAgreementInfoDialog built from a fixed address; item is not used to build
     * it.
     */
    fun onItemClick(item: MyCourseAgreementListInfo) {
        showDialog(ShowCourseAgreementInfoDialog(this, "http://203.0.113.10:3001/buyAgreement"))
    }

}
