/*
 * Runs the home tab. It sizes the toolbar and ad banner to the screen, shows a list of purchased
 * courses that does not scroll by itself inside a pull-to-refresh container, and offers a form to
 * book a free course. Loads go through FragmentMainHomeViewModel, and its callbacks in doLoadData
 * set which cards are visible from viewModel.hasBannerList, viewModel.hasCourseList and the shared
 * UserAuthData.hadMaterialCourse flag before notifying courseAdapter. A load starts from
 * onInitLoadData, from onResume on later visits while the user is authorized, and from refresh and
 * load-more gestures. Profile-change events arrive through EventBus on the main thread and redraw
 * only the lesson-count header.
 */
package com.garnevan.nt.ui.main.home

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.ContactAssistantTeacherDialog
import com.garnevan.nt.core.dialog.DateTimePickerDialog
import com.garnevan.nt.data.adapter.AdBannerListAdapter
import com.garnevan.nt.data.adapter.MyPurchasedCourseListAdapter
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.data.entities.home.AdBannerListInfo
import com.garnevan.nt.data.event.OnUserProfileInfoChanged
import com.garnevan.nt.ui.main.MainActivity
import com.garnevan.nt.umodel.main.home.FragmentMainHomeViewModel
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.ContentView
import com.telvilia.ui.fragment.BaseLazyFragment
import com.telvilia.ui.widget.LoaderContainerView
import com.telvilia.ui.widget.LoaderState
import com.telvilia.ui.widget.divider.ListItemDividerDecoration
import com.telvilia.utils.app.getScreenWidth
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.setOnSingleTapListener
import com.telvilia.utils.view.showDialog
import com.telvilia.utils.view.showToastMessage
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The layout comes from the ContentView annotation. The OnClickListener interface lets one onClick
 * method serve both the ButterKnife bindings and the submit button's single-tap listener.
 */
@ContentView(R.layout.fragment_main_home)
class FragmentMainHome : BaseLazyFragment(),
    View.OnClickListener {

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so page, courseList and
     * bannerList outlive configuration changes.
     */
    private val viewModel: FragmentMainHomeViewModel by lazy {
        ViewModelProvider(this).get(FragmentMainHomeViewModel::class.java)
    }

    /**
     * The adapter is given viewModel.courseList itself, so the view model fills the list and the
     * fragment only calls notifyDataSetChanged.
     */
    private val courseAdapter: MyPurchasedCourseListAdapter by lazy {
        MyPurchasedCourseListAdapter(
            actContext,
            viewModel.courseList
        )
    }

    private val adBannerAdapter: AdBannerListAdapter by lazy {
        AdBannerListAdapter(
            actContext
        )
    }

    /**
     * These getters look the view up again on every access; requireView throws if they run while
     * the fragment has no view.
     */
    private val etUserName get() = requireView().findViewById<EditText>(R.id.etUserName)

    private val userName get() = etUserName.text?.toString()

    private val btnChooseContactTime get() = requireView().findViewById<TextView>(R.id.btnChooseContactTime)

    /**
     * The value is read from the tag, not the visible text, because the picker callback stores the
     * full submit format there; it stays null until a time is picked, which validation rejects.
     */
    private val contactTime get() = btnChooseContactTime.tag?.toString()

    private val btnChooseLearnTime get() = requireView().findViewById<TextView>(R.id.btnChooseLearnTime)

    private val learnTime get() = btnChooseLearnTime.tag?.toString()

    override val eventBusEnabled: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The submit button is not in the OnClick list; it reaches the btnSubmitUserData branch of
        // onClick through this single-tap listener.
        requireView().findViewById<TextView>(R.id.btnSubmitUserData).setOnSingleTapListener(this)

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)

        // Adjust the Toolbar dimensions by adding the status bar height
        val toolbarParams =
            toolbar.layoutParams as ConstraintLayout.LayoutParams // 假设使用的是 ConstraintLayout
        // The height grows by statusBarHeight and the top padding below grows by the same amount,
        // so the content area keeps its height beneath the status bar; the cast throws if the
        // toolbar's parent is not a ConstraintLayout.
        toolbarParams.height = toolbarParams.height + statusBarHeight
        toolbar.layoutParams = toolbarParams

        // Add the status bar height to the toolbar's top padding
        toolbar.setPadding(
            toolbar.paddingLeft,
            toolbar.paddingTop + statusBarHeight,
            toolbar.paddingRight,
            toolbar.paddingBottom
        )

        val banner = requireView().findViewById<Banner<AdBannerListInfo, AdBannerListAdapter>>(R.id.banner)
        val screenWidth = getScreenWidth(actContext)
        // The banner width is the screen width minus the banner parent's left margin counted on
        // both sides. For example, a 1080 px screen with a 16 px margin gives 1048, and 1048 /
        // 2.3542857 truncates to a height of 445.
        val valueWidth = screenWidth -
                (((banner.parent as View).layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) * 2

        // 计算高度
        val bannerHeight = (valueWidth / 2.3542857f).toInt()
        banner.layoutParams = banner.layoutParams.also { it.height = bannerHeight }
        val bannerParent = banner.parent as View
        // The parent card gets the same height so it wraps the banner exactly.
        bannerParent.layoutParams = bannerParent.layoutParams.also { it.height = bannerHeight }
        banner.setAdapter(adBannerAdapter)

        // A pull-to-refresh reloads from page 0; load-more keeps viewModel.page so the view model
        // continues from where it is.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlContainer).also {
            it.setOnRefreshListener {
                doLoadData(false, true)
            }
            it.setOnLoadMoreListener {
                doLoadData(false, false)
            }
        }

        applyMyScheduledCourseAdapter(requireView().findViewById<RecyclerView>(R.id.rvCourse))
    }

    /**
     * Passing true makes doLoadData reset the page and show the full-screen Loading state.
     */
    override fun onInitLoadData() {
        handlePageDataChanged(true)
    }

    @OnClick(
        R.id.btnShowMessage,
        R.id.btnShowCourseTime,
        R.id.btnChooseContactTime,
        R.id.btnChooseLearnTime,
        R.id.btnToMyCourse,
        R.id.btnClearAllCache,
        R.id.btnClearTokenState
    )
    /**
     * A null view or an unlisted id matches no branch. Both the clear-cache and clear-token
     * buttons only trigger a fresh first load.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnShowMessage -> {
                AppRouter.startMyMessageListActivity(actContext)
            }

            R.id.btnChooseLearnTime -> {
                val timePicker =
                    DateTimePickerDialog(actContext)
                timePicker.onDateTimeSelected = { date, from, to ->
                    btnChooseLearnTime.also {
                        // The label shows date.date while the tag uses date's own string form with
                        // ":00" appended to each time; only the tag is submitted.
                        it.text = "${date.date} ${from}_${date.date} ${to}"
                        it.tag = "$date $from:00_$date $to:00"
                    }
                }
                showDialog(timePicker)
            }

            R.id.btnChooseContactTime -> {
                val timePicker =
                    DateTimePickerDialog(actContext, 7, 21)
                timePicker.onDateTimeSelected = { date, from, to ->
                    btnChooseContactTime.also {
                        it.text = "${date.date} ${from}_${date.date} ${to}"
                        it.tag = "$date $from:00_$date $to:00"
                    }
                }
                showDialog(timePicker)
            }

            R.id.btnSubmitUserData -> {
                submitAndGetFreeCourse()
            }

            R.id.btnClearAllCache, R.id.btnClearTokenState -> {
                handlePageDataChanged(true)
            }

            R.id.btnShowCourseTime -> {
                // 显示课程表
                AppRouter.startMyCourseTableActivity(actContext)
            }

            // The cast throws if the host activity is not MainActivity.
            R.id.btnToMyCourse -> {
                (actContext as MainActivity).setCurrentTab(R.id.tabScheduledClass)
            }
        }
    }

    override fun onResume() {
        // The first load comes from onInitLoadData, so this only reloads on later resumes and only
        // while UserAuthData reports auth granted.
        if (!isFirstLoad().get() && UserAuthData.isAuthGranted()) {
            handlePageDataChanged()
        }
        super.onResume()
    }

    /**
     * 接收用户信息变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedUserProfileChangedEvent(e: OnUserProfileInfoChanged) {
        // An event without data sets both counts to 0.
        setStaticsHeaderDataInfo(
            laveClassCount = e.data?.laveClass ?: 0,
            expireDayCount = e.data?.classExpdate ?: 0
        )
    }

    /**
     * The header is first redrawn from the cached profile so it shows values before the request
     * returns.
     */
    private fun handlePageDataChanged(
        isFirstLoad: Boolean = false
    ) {
        setStaticsHeaderDataInfo()
        doLoadData(isFirstLoad, true)
    }

    /**
     * 重新获取
     */
    private fun doLoadData(
        isFirstLoad: Boolean,
        isFirstPage: Boolean
    ) {
        // Refreshes and first loads start over from page 0; load-more leaves the page value as it
        // is.
        if (isFirstPage || isFirstLoad) {
            viewModel.page = 0
        }

        // 调用 viewModel 的方法获取数据
        viewModel.getHomePageDataInfo(
            {
                // Only the first load covers the page with the Loading state, so a pull-to-refresh
                // keeps the current content visible.
                if (isFirstLoad) {
                    requireView().findViewById<LoaderContainerView>(R.id.loaderContainer)
                        .setLoaderState(LoaderState.Loading)
                }
            },
            onFailed = { loadedPageIndex, ex ->
                // failed callback
                requireView().findViewById<CardView>(R.id.cvBanner).also {
                    // On failure the cards still follow the cached flags, so the page reflects
                    // whatever data the view model already holds.
                    it.visibility =
                        if (viewModel.hasBannerList) View.VISIBLE else View.GONE
                }

                requireView().findViewById<CardView>(R.id.cvStaticsHeader).also {
                    it.visibility =
                        if (UserAuthData.hadMaterialCourse) View.VISIBLE else View.GONE
                }

                requireView().findViewById<CardView>(R.id.cvFreeCourse).also {
                    it.visibility =
                        if (UserAuthData.hadMaterialCourse) View.GONE else View.VISIBLE
                }

                requireView().findViewById<View>(R.id.vsNoScheduledCourse).also {
                    it.visibility =
                        if (UserAuthData.hadMaterialCourse && !viewModel.hasCourseList) View.VISIBLE else View.GONE
                }

                requireView().findViewById<SmartRefreshLayout>(R.id.srlContainer).also {
                    // Passing false marks both gestures as failed so the refresh layout ends its
                    // animation in the failure state.
                    it.finishRefresh(false)
                    it.finishLoadMore(false)
                }
                courseAdapter.notifyDataSetChanged()

                if (loadedPageIndex == 1) {
                    // first page
                    requireView().findViewById<LoaderContainerView>(R.id.loaderContainer)
                        .setLoaderState(LoaderState.Error)
                }

                actContext.showToastMessage(ex.message)

            }
        ) { loadedPageIndex, hasData ->
            // complete callback
            requireView().findViewById<CardView>(R.id.cvBanner).also {
                it.visibility =
                    if (viewModel.hasBannerList) View.VISIBLE else View.GONE
            }

            requireView().findViewById<CardView>(R.id.cvStaticsHeader).also {
                it.visibility =
                    if (UserAuthData.hadMaterialCourse) View.VISIBLE else View.GONE
            }

            requireView().findViewById<CardView>(R.id.cvFreeCourse).also {
                it.visibility =
                    if (UserAuthData.hadMaterialCourse) View.GONE else View.VISIBLE
            }

            // Banner data is reset only for page index 1. The check on hasBannerList is what the
            // non-null assertion on bannerList relies on.
            if (loadedPageIndex == 1) {
                // first page
                if (requireView().findViewById<CardView>(R.id.cvBanner).visibility
                    == View.VISIBLE
                    && viewModel.hasBannerList
                ) {
                    adBannerAdapter.resetDataSource(viewModel.bannerList!!)
                }

                // The empty-course placeholder appears only for users who have a course but no
                // course rows.
                requireView().findViewById<View>(R.id.vsNoScheduledCourse).also {
                    it.visibility =
                        if (UserAuthData.hadMaterialCourse && !viewModel.hasCourseList) View.VISIBLE else View.GONE
                }
            }

            requireView().findViewById<RecyclerView>(R.id.rvCourse).also {
                it.visibility =
                    if (viewModel.hasCourseList) View.VISIBLE else View.GONE
            }

            requireView().findViewById<SmartRefreshLayout>(R.id.srlContainer).also {
                it.finishRefresh(true)
                it.finishLoadMore(true)
            }
            courseAdapter.notifyDataSetChanged()

            // On a later page that returned no data, a toast reports the end of the list; a first
            // page with no data shows no toast.
            if (loadedPageIndex != 1
                && !hasData
            ) {
                actContext.showToastMessage("已经到底了")
            }

            // Every successful page, first or later, ends with the loader in Succeed.
            requireView().findViewById<LoaderContainerView>(R.id.loaderContainer)
                .setLoaderState(LoaderState.Succeed)
        }
    }

    /**
     * RecyclerView 设置课程列表数据源适配器
     */
    private fun applyMyScheduledCourseAdapter(recyclerView: RecyclerView) {
        recyclerView.layoutManager = object : LinearLayoutManager(
            actContext,
            RecyclerView.VERTICAL,
            false
        ) {
            // Turning off vertical scrolling leaves scrolling to the outer refresh container, so
            // the list lays out all its rows inline.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The divider is 4 dp converted to pixels for this device.
        recyclerView.addItemDecoration(
            ListItemDividerDecoration(
                RecyclerView.VERTICAL,
                convertDip2px(actContext, 4f).toInt()
            )
        )
        recyclerView.adapter = courseAdapter
    }

    /**
     * The checks run in a fixed order (name, contact time, learning time), and the first empty one
     * shows its toast and stops, so only one message appears.
     */
    private fun validAppointFreeCourseParams(): Boolean {
        if (userName.isNullOrEmpty()) {
            actContext.showToastMessage("请输入约课人姓名")
            return false
        }

        if (contactTime.isNullOrEmpty()) {
            actContext.showToastMessage("请输入方便联系你的时间段")
            return false
        }

        if (learnTime.isNullOrEmpty()) {
            actContext.showToastMessage("请输入你方便上课的时间")
            return false
        }

        return true
    }

    private fun submitAndGetFreeCourse() {
        if (!validAppointFreeCourseParams()) {
            return
        }

        // The trailing lambda handles success. It sets the shared hadMaterialCourse flag, so the
        // statistics header becomes visible and the free-course card is hidden; the placeholder
        // then depends only on whether the course list is empty, and the assistant-teacher dialog
        // opens last.
        viewModel.submitAndGetFreeCourse(
            userName,
            contactTime,
            learnTime,

            onStart = {
                showLoadingDialog("正在提交...")
            },

            onCompleted = {
                dismissLoadingDialog()
            },

            onFailed = {
                actContext.showToastMessage(it.message)
            }, { _, _, _ ->
                UserAuthData.hadMaterialCourse = true
                requireView().findViewById<CardView>(R.id.cvFreeCourse).also {
                    it.visibility = View.GONE
                }

                requireView().findViewById<CardView>(R.id.cvStaticsHeader).also {
                    it.visibility =
                        if (UserAuthData.hadMaterialCourse) View.VISIBLE else View.GONE
                }

                requireView().findViewById<View>(R.id.vsNoScheduledCourse).also {
                    it.visibility =
                        if (!viewModel.hasCourseList) View.VISIBLE else View.GONE
                }

                showDialog(
                    ContactAssistantTeacherDialog(actContext)
                )

            })
    }

    /**
     * 设置课时统计面板信息
     */
    private fun setStaticsHeaderDataInfo(
        laveClassCount: Int = UserAuthData.getProfileInfo()?.laveClass ?: 0,
        expireDayCount: Int = UserAuthData.getProfileInfo()?.classExpdate ?: 0
    ) {
        // 配置第一个TextView的内容和样式，仅“剩余”和 单位 为默认大小，课时数字扩大
        requireView().findViewById<TextView>(R.id.txtLeftCourseCount).also {
            // The counts default to the cached profile, or 0 when there is none. With
            // laveClassCount 12 the text reads "剩余 12 课时" with only "12" drawn at 21 dp.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the size span from spreading to the unit appended
            // next, and SpannedString stores a copy that cannot be changed.
            it.text = SpannableStringBuilder().apply {
                this.append("剩余 ")

                this.append(
                    laveClassCount.toString(),
                    AbsoluteSizeSpan(convertDip2px(actContext, 21f).toInt()),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                this.append(" 课时")
            }.run { SpannedString(this) }
        }

        // 配置第二个TextView的内容和样式，仅“剩余有效期: ”和 单位 为默认大小，课时有效期数字扩大
        requireView().findViewById<TextView>(R.id.txtTermOfValidity).also {
            // The validity line is built the same way, with only expireDayCount enlarged to 21 dp
            // between the label and the day unit.
            it.text = SpannableStringBuilder().apply {
                this.append("剩余有效期: ")

                this.append(
                    expireDayCount.toString(),
                    AbsoluteSizeSpan(convertDip2px(actContext, 21f).toInt()),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                this.append(" 天")
            }.run { SpannedString(this) }
        }
    }
}
