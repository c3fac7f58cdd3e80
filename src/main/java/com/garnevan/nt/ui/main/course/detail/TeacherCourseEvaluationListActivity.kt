package com.garnevan.nt.ui.main.course.detail

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnevan.nt.R
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.data.adapter.TeacherCourseEvaluationListAdapter
import com.garnevan.nt.databinding.ActivityTeacherCourseEvaluationListBinding
import com.garnevan.nt.umodel.main.course.detail.TeacherCourseEvaluationListViewModel
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseBindingActivity
import com.telvilia.ui.widget.LoaderContainerView
import com.telvilia.ui.widget.LoaderState
import com.telvilia.utils.view.setOnSingleTapListener
import com.telvilia.utils.view.showToastMessage
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Lists a teacher's course evaluations page by page, with pull-to-refresh, load-more and a loader
 * view that switches between loading, error, empty and success states.
 */
@BackHandler
@ContentView(R.layout.activity_teacher_course_evaluation_list)
class TeacherCourseEvaluationListActivity :
    BaseBindingActivity<ActivityTeacherCourseEvaluationListBinding>(), View.OnClickListener {
    private val viewModel: TeacherCourseEvaluationListViewModel by lazy {
        ViewModelProvider(this).get(TeacherCourseEvaluationListViewModel::class.java)
    }

    /**
     * Reads the long extra "teacher_id" and falls back to -1 when it is absent or there is no
     * intent; the view model receives this value in onCreate before any load starts.
     */
    private val teacherId: Long by lazy {
        var id = -1L
        intent?.apply {
            id = getLongExtra("teacher_id", -1)
        } ?: run {
            intent?.apply {
                extras?.apply {
                    id = getLong("teacher_id")
                }
            }
        }
        id
    }

    private val evaluationAdapter: TeacherCourseEvaluationListAdapter by lazy {
        // The adapter shares the view model's evaluationList, so calling notifyDataSetChanged
        // after a successful fetch shows whatever the view model put into that list.
        TeacherCourseEvaluationListAdapter(this, viewModel.evaluationList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both reload buttons route to onClick through this activity's OnClickListener.
        findViewById<Button>(R.id.btnEmptyReload).setOnSingleTapListener(this)
        findViewById<Button>(R.id.btnErrorReload).setOnSingleTapListener(this)
        //primary
        viewModel.teacherId = teacherId
        //bind
        viewModel.totalScore.observe(this, Observer {
            // Pushes each new total score into the data-binding layout while the activity is
            // observing.
            binder.totalScore = it
        })
        //RefreshLayout action
        findViewById<SmartRefreshLayout>(R.id.srlContainer).apply {
            setOnRefreshListener {
                // A refresh restarts from the first page but does not switch the loader view to
                // Loading, because isDataFirstLoad is false.
                loadPageData(isDataFirstLoad = false, isFirstPage = true)
            }
            setOnLoadMoreListener {
                loadPageData(isDataFirstLoad = false, isFirstPage = false)
            }
        }
        //RecyclerView data
        findViewById<RecyclerView>(R.id.rvEvaluationList).apply {
            // This layout manager stops the RecyclerView from scrolling vertically on its own.
            layoutManager = object : LinearLayoutManager(this@TeacherCourseEvaluationListActivity, VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false // 禁止滚动
                }
            }
            adapter = evaluationAdapter
        }
        //初始化数据
        loadPageData(isDataFirstLoad = true, isFirstPage = true)
    }

    private fun loadPageData(isDataFirstLoad: Boolean, isFirstPage: Boolean) {
        // A refresh or initial load sets page back to 0, while load-more keeps the current page.
        // The callbacks below treat page 1 as the first page.
        if (isFirstPage || isDataFirstLoad) {
            viewModel.page = 0
        }
        viewModel.getTeacherEvaluationList(onStart = {
            if (isDataFirstLoad) {
                //初始化状态管理视图
                findViewById<LoaderContainerView>(R.id.loaderContainer).loaderState =
                    LoaderState.Loading
            }
        }, {
            //成功
            evaluationAdapter.notifyDataSetChanged()
        }, { page: Int, exception: HttpApiCallException ->
            //请求失败
            findViewById<SmartRefreshLayout>(R.id.srlContainer).finishRefresh(false)
            // Both finish calls are made because this callback does not know whether a refresh or
            // a load-more started the request.
            findViewById<SmartRefreshLayout>(R.id.srlContainer).finishLoadMore(false)
            //更新副标题显示
            findViewById<TextView>(R.id.txtSubTitle).apply {
                visibility = if (viewModel.hasEvaluationList) View.VISIBLE else View.GONE
            }
            // Only a failure on page 1 replaces the content with the error view, including a
            // failed refresh. Failures on later pages only show a toast.
            if (page == 1) {
                //加载失败且是第一次加载置错误视图
                findViewById<LoaderContainerView>(R.id.loaderContainer).loaderState =
                    LoaderState.Error
            }
            // The toast shows the HTTP exception's message.
            showToastMessage(exception.message)

        }, { page: Int, hasData: Boolean ->
            //加载完毕
            findViewById<SmartRefreshLayout>(R.id.srlContainer).finishRefresh(true)
            findViewById<SmartRefreshLayout>(R.id.srlContainer).finishLoadMore(true)
            //更新副标题显示
            findViewById<TextView>(R.id.txtSubTitle).apply {
                // The loader ends as Succeed if any evaluations are held and as Empty otherwise,
                // whichever page was just loaded.
                visibility = if (viewModel.hasEvaluationList) View.VISIBLE else View.GONE
            }
            //加载完成后更新占位视图状态
            findViewById<LoaderContainerView>(R.id.loaderContainer).loaderState =
                if (viewModel.hasEvaluationList) LoaderState.Succeed else LoaderState.Empty
            // An empty first page shows a "no data" toast, and an empty later page shows an
            // end-of-list toast.
            if (page == 1 && !hasData) {
                showToastMessage("暂无相关数据")
            }
            if (page != 1 && !hasData) {
                showToastMessage("已经到底了")
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnErrorReload, R.id.btnEmptyReload -> {
                // A reload counts as a first load, so the loader goes back to Loading before the
                // first page is fetched again.
                loadPageData(isDataFirstLoad = true, isFirstPage = true)
            }
        }
    }

}
