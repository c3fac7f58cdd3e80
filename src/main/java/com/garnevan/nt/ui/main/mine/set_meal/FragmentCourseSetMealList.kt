/*
 * Shows a paged, pull-to-refresh list of course set meals for the pack type passed in the
 * arguments. onViewCreated wires the refresh container and recycler, then hands packType to the
 * view model. Loads start from onInitLoadData, the retry controls or the refresh gestures, and all
 * of them go through doLoadData. doLoadData resets the view model's page for a first page and maps
 * the request callbacks onto the loader state, the refresh container and toasts.
 */
package com.garnevan.nt.ui.main.mine.set_meal

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.garnevan.nt.R
import com.garnevan.nt.data.adapter.CourseSetMealListAdapter
import com.garnevan.nt.umodel.main.mine.set_meal.CourseSetMealListViewModel
import com.telvilia.annotation.ContentView
import com.telvilia.ui.fragment.BaseLazyFragment
import com.telvilia.ui.widget.LoaderState
import com.telvilia.ui.widget.divider.ListItemDividerDecoration
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.showToastMessage
import kotlinx.android.synthetic.main.fragment_course_set_meal_list.view.*

@ContentView(R.layout.fragment_course_set_meal_list)
class FragmentCourseSetMealList : BaseLazyFragment() {

    private val packType by lazy { arguments?.getInt("pack_type") }
    private val viewModel by lazy { ViewModelProvider(this).get(CourseSetMealListViewModel::class.java) }
    private var isDataFirstLoad = true
    // The adapter is built from viewModel.setMealList, and onCompleted redraws it with
    // notifyDataSetChanged.
    private val setMealAdapter by lazy { CourseSetMealListAdapter(getActContext(), viewModel.setMealList) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh restarts at the first page and load-more keeps the current page; both
        // pass isFirstLoad = false, so the list stays visible with no full loading state.
        requireView().srlContainer.apply {
            setOnRefreshListener { doLoadData(isFirstLoad = false, isFirstPage = true) }
            setOnLoadMoreListener { doLoadData(isFirstLoad = false, isFirstPage = false) }
        }
        requireView().rvCourseSetMeal.apply {
            layoutManager = LinearLayoutManager(getActContext())
            addItemDecoration(ListItemDividerDecoration(1, context.convertDip2px(8f).toInt()))
            adapter = setMealAdapter
        }
        // packType is null when the fragment has no arguments, and it is handed to the view model
        // before any load starts.
        viewModel.packType = packType
    }

    @OnClick(
            R.id.btnRetry,
            R.id.flSrlList
    )
    // Both the retry button and the list frame reload from the first page and show the loading
    // state.
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnRetry,
            R.id.flSrlList -> doLoadData(isFirstLoad = true, isFirstPage = true)
        }
    }

    private fun doLoadData(isFirstLoad: Boolean, isFirstPage: Boolean) {
        isDataFirstLoad = isFirstLoad
        // A first page resets the view model's page to 0, while load-more leaves it unchanged so
        // the next page is fetched.
        if (isFirstPage) viewModel.page = 0
        viewModel.getSetMealList(
                onStart = {
                    if (isFirstLoad) {
                        requireView().loaderContainer.setLoaderState(LoaderState.Loading)
                    }
                },
                onCompleted = { isSuccessful ->
                    setMealAdapter.notifyDataSetChanged()
                    requireView().srlContainer.finishRefresh(isSuccessful)
                    requireView().srlContainer.finishLoadMore(isSuccessful)
                },
                onFailed = { page, err ->
                    if (page == 1) {
                        // Only a failure on page 1 switches the loader to Empty, and later pages
                        // just toast the error.
                        requireView().loaderContainer.setLoaderState(LoaderState.Empty)
                    }
                    getActContext().showToastMessage(err.message)
                },
                onSucceed = { page, hasData ->
                    requireView().loaderContainer.setLoaderState(when {
                        viewModel.hasSetMealList -> {
                            LoaderState.Succeed
                        }
                        else -> LoaderState.Empty
                    })
                    if (page == 1 && !hasData) getActContext().showToastMessage("暂无相关数据")
                    if (page != 1 && !hasData) getActContext().showToastMessage("已经到底了")
                }
        )
    }

    override fun onInitLoadData() {
        doLoadData(isFirstLoad = true, isFirstPage = true)
    }

}
