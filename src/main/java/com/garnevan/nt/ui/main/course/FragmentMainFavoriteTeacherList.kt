/*
 * Shows the user's favorite teachers in a pull-to-refresh list, with a loader container that
 * switches between loading, error, empty and succeed states. Every load goes through loadPageData,
 * which hands getFavoriteTeacherList four callbacks. It is called from the lazy first load,
 * pull-to-refresh, both reload buttons, and every resume after the first load. The adapter shares
 * the view model's teacherList, so a finished request only needs to notify the adapter. Load-more
 * is switched off, leaving refresh as the only gesture.
 */
package com.garnevan.nt.ui.main.course

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnevan.nt.R
import com.garnevan.nt.data.adapter.ScheduledTeacherCourseListAdapter
import com.garnevan.nt.umodel.main.course.FragmentMainScheduledCourseListViewModel
import com.telvilia.annotation.ContentView
import com.telvilia.ui.fragment.BaseLazyFragment
import com.telvilia.ui.widget.LoaderContainerView
import com.telvilia.ui.widget.LoaderState
import com.telvilia.ui.widget.divider.ListItemDividerDecoration
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.showToastMessage
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@ContentView(R.layout.fragment_main_favorite_teacher_list)
class FragmentMainFavoriteTeacherList : BaseLazyFragment(), View.OnClickListener {
    private val viewModel: FragmentMainScheduledCourseListViewModel by lazy {
        ViewModelProvider(this).get(FragmentMainScheduledCourseListViewModel::class.java)
    }
    private val scheduledCourseAdapter: ScheduledTeacherCourseListAdapter by lazy {
        // Holds the view model's own teacherList, so results written there show up after
        // notifyDataSetChanged without a new list being passed.
        ScheduledTeacherCourseListAdapter(actContext, viewModel.teacherList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LoaderContainerView>(R.id.loaderContainer)
            .setLoaderState(LoaderState.Loading)
        requireView().findViewById<ConstraintLayout>(R.id.llSearchContainer).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btnErrorReload).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnEmptyReload).setOnClickListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.srlContainer).run {
            setEnableLoadMore(false)
            setOnRefreshListener {
                // Passes false so the full-screen loading state does not cover the list during a
                // pull; the refresh header shows progress instead.
                loadPageData(false)
            }
        }
        init(requireView().findViewById<RecyclerView>(R.id.rvScheduledCourse))
    }

    /**
     * isFirstPage only decides whether the loader switches to Loading when the request starts.
     * isShowToast only controls the empty-list toast.
     */
    private fun loadPageData(isFirstPage: Boolean, isShowToast: Boolean = true) {
        viewModel.getFavoriteTeacherList({
            if (isFirstPage) {
                requireView().findViewById<LoaderContainerView>(R.id.loaderContainer)
                    .setLoaderState(LoaderState.Loading)
            }
        }, {
            // The callback's boolean goes to both finishRefresh and finishLoadMore, so whichever
            // indicator is active stops.
            scheduledCourseAdapter.notifyDataSetChanged()
            requireView().findViewById<SmartRefreshLayout>(R.id.srlContainer)
                .finishRefresh(it)
            requireView().findViewById<SmartRefreshLayout>(R.id.srlContainer)
                .finishLoadMore(it)
        }, {
            requireView().findViewById<LoaderContainerView>(R.id.loaderContainer)
                .setLoaderState(LoaderState.Error)
        }, {
            requireView().findViewById<LoaderContainerView>(R.id.loaderContainer)
                .setLoaderState(if (it.not()) LoaderState.Empty else LoaderState.Succeed)
            if (viewModel.hasTeacherList.not() && isShowToast) {
                showToastMessage(actContext, "你暂未收藏外教")
            }
        })
    }

    override fun onInitLoadData() {
        loadPageData(true)
    }

    override fun onResume() {
        // Before the first load has happened, onInitLoadData does the loading. After it, each
        // resume reloads with the loading state but suppresses the empty-list toast.
        if (isFirstLoad().get().not()) loadPageData(true, false)
        super.onResume()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both reload buttons restart with the full loading state, as on first load.
            R.id.btnErrorReload, R.id.btnEmptyReload -> {
                loadPageData(true)
            }
        }
    }

    private fun init(recyclerView: RecyclerView) {
        recyclerView.run {
            layoutManager = LinearLayoutManager(actContext)
            // Draws a 1dp light-grey divider between vertical list items.
            addItemDecoration(
                ListItemDividerDecoration(
                    LinearLayout.VERTICAL,
                    actContext.convertDip2px(1f).toInt(),
                    Color.parseColor("#fff0f0f0")
                )
            )
            adapter = scheduledCourseAdapter
        }
    }
}
