/*
 * Shows the user's course table as a paged list that can switch between scheduled and completed
 * courses. The view model owns the list and the page counter, and this fragment only triggers
 * loads and reflects each outcome. The outcome shows up in the refresh layout, the loader state
 * and toasts. Tapping a row fetches entry data and launches ClassIn. When the course detail screen
 * returns, a few fields of the matching row are copied back and that row is redrawn.
 */
package com.garnevan.nt.ui.main.home.course_table

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnevan.nt.R
import com.garnevan.nt.core.plugin.classin.ClassinPlugin
import com.garnevan.nt.data.adapter.MyCourseTableDisplay1Adapter
import com.garnevan.nt.data.app.AppReqCode
import com.garnevan.nt.data.entities.home.MyCourseInfo
import com.garnevan.nt.umodel.main.home.course_table.FragmentMyCourseTableDisplay1ViewModel
import com.telvilia.annotation.ContentView
import com.telvilia.ui.fragment.BaseLazyFragment
import com.telvilia.ui.widget.LoaderContainerView
import com.telvilia.ui.widget.LoaderState
import com.telvilia.utils.view.setOnSingleTapListener
import com.telvilia.utils.view.showToastMessage
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 用于展示我的课程表
 */
@ContentView(R.layout.fragment_my_course_table_display1)
class FragmentMyCourseTableDisplay1 : BaseLazyFragment() {
    /**
     * Scoped to this fragment. Its courseTableList is the same list the adapter renders, so loads
     * only need a notify call.
     */
    internal val viewModel: FragmentMyCourseTableDisplay1ViewModel by lazy {
        ViewModelProvider(this).get(FragmentMyCourseTableDisplay1ViewModel::class.java)
    }
    /**
     * Starts as Scheduled, whose value 1 is what the view model's type receives on each toggle.
     */
    private var mode = Mode.Scheduled
    /**
     * The click callback passes the tapped item's id to startClassinApp.
     */
    private val courseTableAdapter by lazy {
        MyCourseTableDisplay1Adapter(getActContext(), viewModel.courseTableList) {
            startClassinApp(it.id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rvCourseTable).apply {
            layoutManager = LinearLayoutManager(getActContext())
            adapter = courseTableAdapter
        }
        // Both reload buttons do a full first-page load that shows the Loading state again.
        requireView().findViewById<Button>(R.id.btnEmptyReload).setOnSingleTapListener {
            loadPageData(true, true)
        }
        requireView().findViewById<Button>(R.id.btnErrorReload).setOnSingleTapListener {
            loadPageData(true, true)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srlContainer).apply {
            // Pull-to-refresh restarts from the first page without switching the loader to
            // Loading; load-more keeps the current page.
            setOnRefreshListener {
                loadPageData(false, true)
            }
            setOnLoadMoreListener {
                loadPageData(false, false)
            }
        }
    }

    override fun onInitLoadData() {
        loadPageData(true, true)
    }

    override fun onResume() {
        // After the first load has happened, every resume redraws all rows so they match the
        // shared list.
        if (isFirstLoad().get().not()) {
            courseTableAdapter.notifyDataSetChanged()
        }
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The returned position must be non-null and at least 0, and it also has to fall within
        // dataSource, because get(position) is called on it directly.
        if (requestCode == AppReqCode.StartCourseDetail) {
            val position = data?.extras?.getInt("dataPosition")
                ?: data?.getIntExtra("dataPosition", -1)
            if (position != null && position >= 0) {
                val courseInfo = data?.getParcelableExtra<MyCourseInfo>("course_info")
                    ?: data?.extras?.getParcelable("course_info")
                if (courseInfo != null) {
                    // Only these six fields are copied onto the existing row; if dataSource is
                    // null, every assignment is skipped.
                    courseTableAdapter.dataSource?.get(position)?.status = courseInfo.status
                    courseTableAdapter.dataSource?.get(position)?.materialId = courseInfo.materialId
                    courseTableAdapter.dataSource?.get(position)?.materialName = courseInfo.materialName
                    courseTableAdapter.dataSource?.get(position)?.materialUrl = courseInfo.materialUrl
                    courseTableAdapter.dataSource?.get(position)?.materialUpNum = courseInfo.materialUpNum
                    courseTableAdapter.dataSource?.get(position)?.stuCanCancel = courseInfo.stuCanCancel
                    courseTableAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * 切换当前展示模式
     */
    fun toggleDisplayMode(): Mode {
        // Flips the mode, for example Scheduled to Completed, which sets type to 2. It then
        // reloads from the first page and returns the new mode so the caller can update its own
        // controls.
        mode = if (mode == Mode.Scheduled) {
            Mode.Completed
        } else {
            Mode.Scheduled
        }
        viewModel.type = mode.value
        loadPageData(true, true)
        return mode
    }

    override fun showMessage(message: String?) {
        super.showMessage(message)
        showToastMessage(getActContext(), message)
    }

    /**
     * Either flag resets page to 0, so only load-more, called with both flags false, keeps paging.
     * Only isDataFirstLoad switches the loader to Loading. The callbacks treat page 1 as the first
     * page.
     */
    private fun loadPageData(isDataFirstLoad: Boolean, isFistPage: Boolean) {
        if (isFistPage || isDataFirstLoad) {
            viewModel.page = 0
        }
        viewModel.getMyCourseList({
            if (isDataFirstLoad) {
                requireView().findViewById<LoaderContainerView>(R.id.loaderContainer).loaderState =
                    LoaderState.Loading
            }
        }, {
            courseTableAdapter.notifyDataSetChanged()
        }, { page, err ->
            if (page == 1) {
                // A failed first page ends the refresh and shows the error state; a failed later
                // page only ends load-more. Both cases show the error message.
                requireView().findViewById<SmartRefreshLayout>(R.id.srlContainer).finishRefresh(false)
                requireView().findViewById<LoaderContainerView>(R.id.loaderContainer).loaderState =
                    LoaderState.Error
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.srlContainer).finishLoadMore(false)
            }
            showToastMessage(getActContext(), err.message)
        }, { page, hasData ->
            if (page == 1) {
                requireView().findViewById<SmartRefreshLayout>(R.id.srlContainer).finishRefresh(true)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.srlContainer).finishLoadMore(true)
            }
            // This state depends on the whole list, not just this page. For example, if load-more
            // on page 3 returns nothing but earlier pages hold rows, the state stays Succeed and a
            // toast says the end is reached.
            requireView().findViewById<LoaderContainerView>(R.id.loaderContainer).loaderState =
                if (viewModel.hasCourseTableList) LoaderState.Succeed else LoaderState.Empty
            when {
                (page == 1 && hasData.not()) -> showToastMessage(getActContext(), "暂无相关数据")
                (page != 1 && hasData.not()) -> showToastMessage(getActContext(), "已经到底了")
                else -> requireView().findViewById<LoaderContainerView>(R.id.loaderContainer).loaderState =
                    LoaderState.Succeed
            }
        })
    }

    /**
     * 启动ClassIn
     */
    internal fun startClassinApp(id: Long?) {
        // The first callback shows a loading dialog, the second dismisses it, and the third shows
        // the error message. The fourth hands the fetched result to ClassinPlugin.
        viewModel.getClassinEntryPointInfo(id, {
            showLoadingDialog("正在获取信息...", false)
        }, {
            dismissLoadingDialog()
        }, {
            showToastMessage(getActContext(), it.message)
        }, { _, _, result ->
            ClassinPlugin.startClassinApp(getActContext(), result)
        })
    }

    /**
     * The value is what the view model's type receives for each mode.
     */
    enum class Mode(val value: Int) {
        Scheduled(1), Completed(2)
    }
}
