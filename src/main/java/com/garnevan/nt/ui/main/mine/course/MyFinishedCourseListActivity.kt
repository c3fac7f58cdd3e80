/*
 * Shows the user's finished courses as a paged, pull-to-refresh list whose adapter reads the view
 * model's courseList directly. onCreate wires the refresh layout, a 1dp divider and the adapter,
 * then loads the first page. doLoadData passes the view model four callbacks (start, finish,
 * error, result) that drive the loader container, the adapter, the refresh layout and toasts. The
 * scheduled-course button closes the screen with RESULT_OK.
 */
package com.garnevan.nt.ui.main.mine.course

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.garnevan.nt.R
import com.garnevan.nt.data.adapter.MyFinishedCourseListAdapter
import com.garnevan.nt.umodel.main.mine.course.MyFinishedCourseListViewModel
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseActivity
import com.telvilia.ui.widget.LoaderState
import com.telvilia.ui.widget.divider.ListItemDividerDecoration
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.showToastMessage
import kotlinx.android.synthetic.main.activity_my_finished_course_list.*

@BackHandler
@ContentView(R.layout.activity_my_finished_course_list)
class MyFinishedCourseListActivity:BaseActivity() {
    private val viewModel by lazy {
        ViewModelProvider(this).get(MyFinishedCourseListViewModel::class.java)
    }
    // The adapter shares the view model's list, so notifyDataSetChanged after a load shows that
    // list's current contents.
    private val courseAdapter by lazy {
        MyFinishedCourseListAdapter(this,viewModel.courseList)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        btnScheduledCourse.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        initRefreshLayout()
        rvCourse.layoutManager=LinearLayoutManager(this)
        rvCourse.addItemDecoration(
            ListItemDividerDecoration(
                LinearLayoutManager.VERTICAL,
                convertDip2px(this,1F).toInt())
        )
        rvCourse.adapter=courseAdapter
        doLoadData(true)
    }
    private  fun doLoadData(isFirstPage:Boolean){
        if(isFirstPage){
            // A first-page load resets the view model's page to 0, while load-more leaves it alone
            // so the next page follows the last one.
            viewModel.page=0
        }
        viewModel.getMyFinishedCourseList({
            // The full loader appears only while the list is empty, so refreshing keeps the
            // existing courses visible.
            if(!viewModel.hasCourseList)
                loaderContainer.loaderState=LoaderState.Loading
        },{
            courseAdapter.notifyDataSetChanged()
            // Both finish calls run because this one path serves pull-to-refresh and load-more,
            // and either one may be active.
            srlContainer.finishRefresh(it)
            srlContainer.finishLoadMore(it)
        },{
                // Only a page-1 failure switches to the error view; a later-page failure only
                // shows a toast, and the loaded items stay.
                page,err->
            if (page ==1 )
                loaderContainer.loaderState=LoaderState.Error
            showToastMessage(this,err.message)
        },{
                // The loader state depends on whether the whole list has items, not on this page;
                // the toasts say "no data" on page 1 and "reached the end" on later pages.
                page,hasData->
            loaderContainer.loaderState=if(viewModel.hasCourseList)LoaderState.Succeed else LoaderState.Empty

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
            doLoadData(true)
        }
        srlContainer.setOnLoadMoreListener {
            doLoadData(false)
        }
    }
    @OnClick(R.id.btnLoad)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnLoad ->     doLoadData(true)

        }
    }
}
