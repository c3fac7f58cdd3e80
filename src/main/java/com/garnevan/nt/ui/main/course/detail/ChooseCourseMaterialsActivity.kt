/*
 * Connects a pull-to-refresh list to ChooseCourseMaterialsViewModel. onCreate stores pid in the
 * view model, sets up the RecyclerView with a 1 dp divider, and loads the first page. loadPageData
 * passes getCourseMaterialList four callbacks: on start, on data change, on failure with the page
 * and error, and on success with the page and whether rows came. These callbacks drive the refresh
 * layout, the LoaderContainerView state and the toasts. isFirstLoad stays true until a load
 * succeeds.
 */
package com.garnevan.nt.ui.main.course.detail

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.garnevan.nt.R
import com.garnevan.nt.data.adapter.ChooseCourseMaterialsListAdapter
import com.garnevan.nt.umodel.main.course.detail.ChooseCourseMaterialsViewModel
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseActivity
import com.telvilia.ui.widget.LoaderState
import com.telvilia.ui.widget.divider.ListItemDividerDecoration
import com.telvilia.utils.route.backward
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.showToastMessage
import kotlinx.android.synthetic.main.activity_choose_course_materials.*

/**
 * Lists the materials of "pid" (0 or absent: the ones allowed for the user); tapping one returns it
 * as "material_info" with the caller's "data_position" and RESULT_OK.
 */
@BackHandler
@ContentView(R.layout.activity_choose_course_materials)
class ChooseCourseMaterialsActivity : BaseActivity() {
    // Lazy, so the view model is fetched on first use, inside onCreate. ViewModelProvider(this)
    // returns the same instance after a configuration change.
    private val viewModel by lazy {
        ViewModelProvider(this).get(ChooseCourseMaterialsViewModel::class.java)
    }
    private val materialsAdapter by lazy {
        // The adapter gets materialList.value as it is on first access, so notifyDataSetChanged
        // only shows rows that were added to that same list object.
        ChooseCourseMaterialsListAdapter(this, viewModel.materialList.value).apply {
            onItemClick = {
                backward(Activity.RESULT_OK, bundleOf("material_info" to it, "data_position" to intent.getIntExtra("data_position", 0)))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLong gives 0 when the extras exist but hold no pid. When there are no extras at all,
        // pid becomes null.
        viewModel.pid.value = intent.extras?.getLong("pid")
        srlContainer.setOnRefreshListener { loadPageData(true) }
        srlContainer.setOnLoadMoreListener { loadPageData(false) }
        rvMaterials.layoutManager = LinearLayoutManager(this)
        rvMaterials.addItemDecoration(ListItemDividerDecoration(LinearLayoutManager.VERTICAL, convertDip2px(this, 1F).toInt()))
        rvMaterials.adapter = materialsAdapter
        loadPageData(true)
    }

    private fun loadPageData(isFirstPage: Boolean) {
        // Refresh and the reload button reset page to 0 first; load-more keeps the current page.
        if (isFirstPage) viewModel.page = 0
        viewModel.getCourseMaterialList({
            // Only the first load, or a retry after it failed, covers the list with the loader.
            if (viewModel.isFirstLoad) loaderContainer.loaderState = LoaderState.Loading
        }, {
            materialsAdapter.notifyDataSetChanged()
        }, { page, err ->
            srlContainer.finishRefresh(false)
            // Both finish calls run, because this one failure callback serves refresh and
            // load-more alike.
            srlContainer.finishLoadMore(false)
            // The error screen covers the list only when nothing has loaded yet. Once data is
            // shown, a failure just toasts.
            if (page == 1 && viewModel.isFirstLoad) loaderContainer.loaderState = LoaderState.Error
            showToastMessage(this, err.message)
        }, { page, hasData ->
            viewModel.isFirstLoad = false
            srlContainer.finishRefresh(true)
            srlContainer.finishLoadMore(true)
            // Empty follows hasMaterialData, not hasData, so a later empty page keeps the existing
            // rows visible.
            loaderContainer.loaderState = if (viewModel.hasMaterialData) LoaderState.Succeed else LoaderState.Empty
            // Example: a load-more returns no rows with page 3, so the end-of-list toast shows. An
            // empty page 1 shows the Empty view instead.
            if (page != 1 && !hasData) showToastMessage(this, "已经到底了")
        })
    }

    @OnClick(R.id.btnLoad)
    fun onClick(v: View?) {
        loadPageData(true)
    }
}
