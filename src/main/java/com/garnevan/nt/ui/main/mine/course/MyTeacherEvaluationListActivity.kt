/*
 * Shows teacher evaluations as a paged, pull-to-refresh list whose adapter reads the view model's
 * teacherEvaluationList directly. onCreate sets up the refresh layout, an 8dp divider and the
 * adapter, then loads the first page with the full loader. loadPageData takes two flags: one says
 * whether to show the loader, the other whether to reset paging. Its four view-model callbacks
 * then update the loader container, the adapter, the refresh layout and toasts.
 */
package com.garnevan.nt.ui.main.mine.course

import android.view.View
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.garnevan.nt.R
import com.garnevan.nt.data.adapter.MyTeacherEvaluationListAdapter
import com.garnevan.nt.umodel.main.mine.course.MyTeacherEvaluationListViewModel
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseActivity
import com.telvilia.ui.widget.LoaderState
import com.telvilia.ui.widget.divider.ListItemDividerDecoration
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.showToastMessage
import kotlinx.android.synthetic.main.activity_my_teacher_evaluation_list.*

@BackHandler
@ContentView(R.layout.activity_my_teacher_evaluation_list)
class MyTeacherEvaluationListActivity:BaseActivity(){
    private var isDataFirstLoad=false
    private val viewModel by lazy {
        ViewModelProvider(this).get(MyTeacherEvaluationListViewModel::class.java)
    }
    private val evaluationAdapter by lazy {
        MyTeacherEvaluationListAdapter(this,viewModel.teacherEvaluationList)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRefreshLayout()
        rvTeacherEvaluation.layoutManager=LinearLayoutManager(this)
        rvTeacherEvaluation.addItemDecoration(
            ListItemDividerDecoration(
                LinearLayoutManager.VERTICAL,
                convertDip2px(this,8F).toInt())
        )
        rvTeacherEvaluation.adapter=evaluationAdapter
        loadPageData(true,true)
    }
    private fun loadPageData(isDataFirstLoad: Boolean, isFistPage: Boolean){
        this.isDataFirstLoad=isDataFirstLoad
        if(isFistPage){
            // Reset to 0 for the first load and for refresh; load-more keeps the current page so
            // the request continues from it.
            viewModel.page=0
        }
        viewModel.getMyTeacherEvaluationList(
            {
            // This reads the parameter, not the field. Only onCreate and the buttons pass true, so
            // pull-to-refresh and load-more keep the list visible instead of covering it with the
            // loader.
            if (isDataFirstLoad)
                loaderContainer.loaderState=LoaderState.Loading
        },{
            evaluationAdapter.notifyDataSetChanged()
            // Both finish calls run because refresh and load-more share this path, and either may
            // be in progress.
            srlContainer.finishRefresh(it)
            srlContainer.finishLoadMore(it)
        },{
                // Only a failure on page 1 shows the error view; later pages only show a toast, so
                // the evaluations already loaded stay on screen.
                page,err->
            if (page ==1 )
                loaderContainer.loaderState=LoaderState.Error
            showToastMessage(this,err.message)
        },{
                // The loader state depends on whether any evaluation is loaded at all; the toasts
                // say "no data" on page 1 and "reached the end" when a later page returns nothing.
                page,hasData->
            loaderContainer.loaderState=
                if(viewModel.hasTeacherEvaluationList)
                        LoaderState.Succeed
                else
                    LoaderState.Empty

            if(page == 1 && !hasData){
                showToastMessage(this,"暂无相关数据")
            }
            if (page != 1 &&  !hasData){
                showToastMessage(this,"已经到底了")
            }

        })
    }
    /**
     * 初始化下拉刷新布局
     */
    private fun initRefreshLayout() {
        srlContainer.setOnRefreshListener {
            // Refresh restarts from the first page without the full loader.
            loadPageData(false,true)
        }
        srlContainer.setOnLoadMoreListener {
            loadPageData(false,false)
        }
    }
    @OnClick(R.id.btnWriteEvaluation,R.id.btnLoad)
    fun onClick(v: View?) {
        // Both buttons do the same thing: a full reload from the first page with the loader shown.
        when (v?.id) {

            R.id.btnLoad ->{
                loadPageData(true,true)
            }

            R.id.btnWriteEvaluation -> {
                loadPageData(true,true)
            }


        }
    }
}
