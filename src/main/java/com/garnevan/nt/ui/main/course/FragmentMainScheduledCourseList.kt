/*
 * Shows a paged, pull-to-refresh list of scheduled teachers that the user can filter by a picked
 * time range or by search conditions from an event. The filters are stored on the view model, and
 * every change restarts loading from the first page through loadPageData. loadPageData hands four
 * callbacks to the view model's getTeacherList, which move the refresh layout, loader widget,
 * empty panel and toasts according to which page came back and whether more exist. The adapter is
 * built over the view model's teacher list and is only told to redraw after a load succeeds.
 */
package com.garnevan.nt.ui.main.course

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.DateTimePickerDialog
import com.garnevan.nt.data.adapter.PrimaryScheduledTeacherCourseListAdapter
import com.garnevan.nt.data.app.AppReqCode
import com.garnevan.nt.data.event.OnSearchTeacherConditionCompleted
import com.garnevan.nt.ui.main.MainActivity
import com.garnevan.nt.umodel.main.course.FragmentMainScheduledCourseListViewModel
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.ContentView
import com.telvilia.ui.fragment.BaseLazyFragment
import com.telvilia.ui.widget.LoaderState
import com.telvilia.ui.widget.divider.ListItemDividerDecoration
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.showDialog
import com.telvilia.utils.view.showToastMessage

import kotlinx.android.synthetic.main.fragment_main_scheduled_course_list.*

import org.greenrobot.eventbus.Subscribe

@ContentView(R.layout.fragment_main_scheduled_course_list)
class FragmentMainScheduledCourseList : BaseLazyFragment(), View.OnClickListener {

    private val viewModel: FragmentMainScheduledCourseListViewModel by lazy {
        ViewModelProvider(this).get(FragmentMainScheduledCourseListViewModel::class.java)
    }
    private var isDataFirstLoad = false

    /**
     * Built on first access from rvScheduledCourse.init(), which also creates the view model, so
     * it needs actContext to be available by then.
     */
    private val scheduledCourseAdapter: PrimaryScheduledTeacherCourseListAdapter by lazy {
        PrimaryScheduledTeacherCourseListAdapter(
            actContext,
            viewModel.teacherList
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts in the loading state until the first load reports back.
        loaderContainer.setLoaderState(LoaderState.Loading)

        btnTimeSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A non-empty range label shows the clear button and an empty one hides it, so
                // clearing the text below also hides the button.
                btnClearTime.visibility = if (s?.toString()?.isNullOrEmpty() == false) View.VISIBLE else View.GONE
            }
        })

        // Pull-to-refresh restarts at the first page; load-more continues from the view model's
        // current page.
        srlContainer.setOnRefreshListener { loadPageData(isDataFirstLoad = false, isFirstPage = true) }
        srlContainer.setOnLoadMoreListener { loadPageData(isDataFirstLoad = false, isFirstPage = false) }

        rvScheduledCourse.init()
    }

    /**
     * Setting isFirstPage resets page to 0 before the request, and the callbacks then treat
     * nextPage == 1 as the first-page case. isShowToast only silences the two end-of-data toasts,
     * not error toasts.
     */
    private fun loadPageData(isDataFirstLoad: Boolean, isFirstPage: Boolean, isShowToast: Boolean = true) {
        this.isDataFirstLoad = isDataFirstLoad
        if (isFirstPage) viewModel.page = 0
        viewModel.getTeacherList({
            // Only full reloads show the loading overlay; refresh and load-more rely on the
            // refresh layout's own indicator.
            if (isDataFirstLoad) loaderContainer.setLoaderState(LoaderState.Loading)
        }, { scheduledCourseAdapter.notifyDataSetChanged() }, { nextPage, exception ->
            // Failed
            if (nextPage == 1) {
                srlContainer.finishRefresh(false)
                loaderContainer.setLoaderState(LoaderState.Error)
            } else {
                srlContainer.finishLoadMore(false)
            }

            // Failure code 3004 shows the no-teachers panel; any other failure hides it.
            clNoTeachersDispatch.visibility = if (exception.code == 3004) {
                View.VISIBLE
            } else View.GONE

            showToastMessage(actContext, exception.message)
        }, { nextPage, hasMore ->
            // Completed
            if (nextPage == 1) {
                srlContainer.finishRefresh(true)
            } else {
                srlContainer.finishLoadMore(true)
            }

            // Succeed or Empty depends on the whole accumulated list, not just the last page.
            loaderContainer.setLoaderState(if (viewModel.hasTeacherList) LoaderState.Succeed else LoaderState.Empty)

            // A first page with nothing more forces the empty panel. A later last page leaves the
            // panel as it is and only toasts. Otherwise the panel follows whether any teachers are
            // loaded.
            if (nextPage == 1 && !hasMore) {
                clNoTeachersDispatch.visibility = View.VISIBLE
               if (isShowToast) showToastMessage(actContext, "暂无相关数据")
            } else if (nextPage != 1 && !hasMore) {
               if (isShowToast) showToastMessage(actContext, "已经到底了")
            } else {
                clNoTeachersDispatch.visibility = if (viewModel.hasTeacherList) View.GONE else View.VISIBLE
            }
        })
    }

    override fun onInitLoadData() {
        loadPageData(true, true)
    }

    @OnClick(R.id.btnReload, R.id.btnError, R.id.btnContactAssistantTeacher, R.id.btnClearTime, R.id.btnTimeSearch, R.id.btnSelect)
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnReload, R.id.btnError -> {
                loadPageData(true, true)
            }
            R.id.btnContactAssistantTeacher -> {
                AppRouter.startMyAssistantTeacherActivity(actContext)
            }
            R.id.btnClearTime -> {
                // Clears the range filters without reloading; the next load uses no time range.
                viewModel.startTime = ""
                viewModel.endTime = ""
                btnTimeSearch.text = ""
            }
            R.id.btnTimeSearch -> {
                showChooseCourseTimeDialog()
            }
            R.id.btnSelect -> (actContext as MainActivity).toggleSideMenuState(true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coming back from the assistant-teacher request reloads from the first page with
        // end-of-data toasts suppressed.
        if (requestCode == AppReqCode.StartMyAssistantTeacher) loadPageData(true, true, false)
    }

    private fun showChooseCourseTimeDialog() = DateTimePickerDialog(actContext).apply {
        onDateTimeSelected = { date, startTime, endTime -> onDateTimePickerSelected(date, startTime, endTime) }
    }.also { showDialog(it) }

    private fun onDateTimePickerSelected(date: DateTimePickerDialog.DateInfo, startTime: String, endTime: String) {
        // The view model gets "<date> <time>" for each bound, while the button shows date.date
        // with both times joined by a dash.
        viewModel.startTime = "$date $startTime"
        viewModel.endTime = "$date $endTime"
        btnTimeSearch.text = "${date.date} $startTime-$endTime"
        loadPageData(true, true)
    }

    @Subscribe
    fun onReceivedSearchTeacherConditionCompleted(event: OnSearchTeacherConditionCompleted) {
        viewModel.teacherName = event.teacherName
        viewModel.sex = event.sex
        // A null tag clears the tag filter, because tag?.value is null in that case.
        viewModel.tag = event.tag?.value
        loadPageData(true, true)
    }

    override val eventBusEnabled: Boolean = true

    /**
     * 初始化ViewAdapter
     * */
    private fun RecyclerView.init() {
        layoutManager = LinearLayoutManager(actContext)
        addItemDecoration(
            ListItemDividerDecoration(
                1,
                convertDip2px(actContext, 1f).toInt(),
                Color.parseColor("#fff0f0f0")
            )
        )
        // Assigned last, after the layout manager and divider are set.
        adapter = scheduledCourseAdapter
    }
}
