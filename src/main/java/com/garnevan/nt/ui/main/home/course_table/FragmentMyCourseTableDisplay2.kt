/*
 * Displays a course timetable in three CourseTableView panels beneath a fixed seven-column week
 * header, with data loaded through a fragment-scoped view model. onViewCreated wires up the reload
 * buttons, pull-to-refresh and cell taps, then observes the view model's list, cutting a 238-entry
 * list into consecutive slices for the morning, afternoon and night panels. Loading goes through
 * getMyCourseTableListInfo, whose callbacks drive the loader container state and the refresh
 * indicator. Tapping a cell opens one of two detail dialogs chosen by course status, and only the
 * scheduled one can open a further detail screen.
 */
package com.garnevan.nt.ui.main.home.course_table

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.common.AlertMessageDialog
import com.garnevan.nt.core.widget.CourseTableView
import com.garnevan.nt.data.adapter.WeekAndDateAdapter
import com.garnevan.nt.data.entities.home.MyCourseInfo
import com.garnevan.nt.umodel.main.home.course_table.FragmentMyCourseTableDisplay2ViewModel
import com.garnevan.nt.utils.common.removeMaterialNameSuffix
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.ContentView
import com.telvilia.ui.fragment.BaseLazyFragment
import com.telvilia.ui.widget.LoaderContainerView
import com.telvilia.ui.widget.LoaderState
import com.telvilia.utils.app.getScreenWidth
import com.telvilia.utils.common.doNothing
import com.telvilia.utils.view.dismissDialog
import com.telvilia.utils.view.showDialog
import com.telvilia.utils.view.showToastMessage
import com.telvilia.utils.view.setOnSingleTapListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@ContentView(R.layout.fragment_my_course_table_display2)
class FragmentMyCourseTableDisplay2 : BaseLazyFragment() {

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so
     * every call here reaches the same instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(FragmentMyCourseTableDisplay2ViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both reload buttons pass true so the loader switches to Loading, while pull-to-refresh
        // below uses the default false and only finishes the refresh indicator.
        requireView().findViewById<Button>(R.id.btnErrorReload).setOnSingleTapListener { getMyCourseTableListInfo(true) }
        requireView().findViewById<Button>(R.id.btnEmptyReload).setOnSingleTapListener { getMyCourseTableListInfo(true) }
        requireView().findViewById<SmartRefreshLayout>(R.id.srlContainer).setOnRefreshListener { getMyCourseTableListInfo() }
        // 课程表同步星期
        requireView().findViewById<RecyclerView>(R.id.rvWeek).also {
            // Seven columns with scrolling disabled both ways keep the week header fixed in place.
            it.layoutManager = object : GridLayoutManager(actContext, 7) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // Each item gets a seventh of the screen width, truncated to whole pixels; for
            // example, 1080 / 7F = 154.28 becomes 154.
            it.adapter = WeekAndDateAdapter(
                actContext,
                ViewGroup.LayoutParams(
                    (actContext.getScreenWidth() / 7F).toInt(),
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        // All three panels ignore the first three callback arguments and forward only the cell's
        // data.
        requireView().findViewById<CourseTableView>(R.id.ctvMorning).also {
            it.onCellClick = { _, _, _, data -> handleCellClick(data) }
        }
        requireView().findViewById<CourseTableView>(R.id.ctvAfternoon).also {
            it.onCellClick = { _, _, _, data -> handleCellClick(data) }
        }
        requireView().findViewById<CourseTableView>(R.id.ctvNight).also {
            it.onCellClick = { _, _, _, data -> handleCellClick(data) }
        }
        viewModel.courseTableList.observe(this, Observer {
            // Only a list of exactly 238 entries is drawn; any other size, including empty or
            // null, leaves the panels showing what they had before.
            if (!it.isNullOrEmpty() && it.size == 238) {
                val tableData = it
                requireView().findViewById<CourseTableView>(R.id.ctvMorning).also {
                    // Ranges are inclusive, so 0..69 holds 70 entries and 70..153 and 154..237
                    // hold 84 each, which together cover all 238 without overlap.
                    it.setDataSource(tableData.slice(0..69).toMutableList())
                }
                requireView().findViewById<CourseTableView>(R.id.ctvAfternoon).also {
                    it.setDataSource(tableData.slice(70..153).toMutableList())
                }
                requireView().findViewById<CourseTableView>(R.id.ctvNight).also {
                    it.setDataSource(tableData.slice(154..237).toMutableList())
                }
            }
        })
    }


    override fun onInitLoadData() {
        getMyCourseTableListInfo(true)
    }

    /**
     * 获取课程表数据
     */
    private fun getMyCourseTableListInfo(
        isFirstLoad: Boolean = false
    ) {
        // The first callback shows Loading only on first load, the second passes its value to
        // finishRefresh, the third toasts the error message and shows Error, and the fourth
        // handles the boolean result.
        viewModel.getMyCourseList(
            { if (isFirstLoad) requireView().findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Loading) },
            { requireView().findViewById<SmartRefreshLayout>(R.id.srlContainer).finishRefresh(it) },
            { actContext.showToastMessage(it.message);requireView().findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Error) },
            {
                // A false result only adds a toast; the loader still moves to Succeed.
                if (!it) actContext.showToastMessage("暂无课表数据")
                requireView().findViewById<LoaderContainerView>(R.id.loaderContainer)
                    .setLoaderState(LoaderState.Succeed)
            }
        )
    }

    private fun handleCellClick(courseInfo: MyCourseInfo?) {
        // A null courseInfo gives a null status and falls through to else, so reaching 3 or 12
        // means courseInfo is non-null, which the !! calls depend on.
        when (courseInfo?.status) {
            3 -> {
                showScheduledCourseInfoAlertDialog(courseInfo!!)
            }
            12 -> {
                showFinishedCourseInfoAlertDialog(courseInfo!!)
            }
            else -> {
                doNothing()
            }
        }
    }

    /**
     * 显示课程详情对话框
     */
    private fun showScheduledCourseInfoAlertDialog(courseInfo: MyCourseInfo): Dialog {
        // Button 1 opens the scheduled-course detail screen for tmId; dismissDialog runs whichever
        // button was pressed.
        val dlg = object : AlertMessageDialog(actContext, { which ->
            if (which == 1) {
                AppRouter.startMyScheduledCourseDetailActivity(actContext, courseInfo.tmId)
            }
            dismissDialog()
        }) {
            // The dialog is 80 percent of the screen width; for example, 1080 * 0.8 gives 864.
            override fun getWindowWidth(): Int = (context.getScreenWidth() * 0.8F).toInt()
        }
        dlg.title = "已预约详情"
        dlg.message = buildString {
            append("上课老师：${courseInfo.teacherName}").append("\n")
            // The regex removes everything from the first T, | or whitespace character onward,
            // keeping only the leading date part. A null tdate or materialName prints as the text
            // null.
            append("上课时间：${courseInfo.tdate?.replace("[T|\\s].+$".toRegex(), "")} ${courseInfo.timePeriod}").append("\n")
            append("上课内容：${courseInfo.materialName?.removeMaterialNameSuffix()}").append("\n")
            append("上课消耗：${courseInfo.useClass} 课时")
        }
        dlg.positiveButtonText = "查看详情"
        // Only the positive button is shown.
        dlg.isOnlyShowOneButton(true)
        dlg.setMessageTextGravity(Gravity.START)  // 内容居左
        return dlg.showDialog()
    }

    /**
     * 显示课程详情对话框
     */
    private fun showFinishedCourseInfoAlertDialog(courseInfo: MyCourseInfo): Dialog {
        // The callback ignores which and always dismisses, so this dialog never navigates.
        val dlg = object : AlertMessageDialog(actContext, { which ->
            dismissDialog()
        }) {
            override fun getWindowWidth(): Int = (context.getScreenWidth() * 0.8F).toInt()
        }
        // The message is built exactly as in the scheduled dialog; only the title and button text
        // differ.
        dlg.title = "已上课详情"
        dlg.message = buildString {
            append("上课老师：${courseInfo.teacherName}").append("\n")
            append("上课时间：${courseInfo.tdate?.replace("[T|\\s].+$".toRegex(), "")} ${courseInfo.timePeriod}").append("\n")
            append("上课内容：${courseInfo.materialName?.removeMaterialNameSuffix()}").append("\n")
            append("上课消耗：${courseInfo.useClass} 课时")
        }
        dlg.positiveButtonText = "确定"
        dlg.isOnlyShowOneButton(true)
        dlg.setMessageTextGravity(Gravity.START)  // 内容居左
        return dlg.showDialog()
    }
}
