/*
 * Shows one teacher's detail page. Its data is fetched through the view model, then bound to the
 * profile, tags, a rating row and a timetable spread over four seven-column grids, each with its
 * own TeacherCourseTableListAdapter. The timetable is wider than the screen and sits in a
 * horizontal scroller. A second copy of the date header is pinned once the page scrolls past the
 * first one, and the two scrollers keep each other and the section heads in step. Selections in
 * the four adapters feed one summary and one hours check against the user's remaining balance.
 * Only then are they handed to the submit page, and a successful submit marks them scheduled and
 * closes this page with a result flag.
 */
package com.garnevan.nt.ui.main.course.detail

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garnevan.nt.data.app.AppReqCode
import com.google.android.material.chip.ChipGroup
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.common.AlertMessageDialog
import com.garnevan.nt.core.widget.TeacherCourseDetailInfoTableHeadView
import com.garnevan.nt.data.adapter.TeacherCourseTableListAdapter
import com.garnevan.nt.data.adapter.WeekAndDateAdapter
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.data.entities.course.TeacherCourseTableInfo
import com.garnevan.nt.databinding.ActivityTeacherCourseDetailInfoBinding
import com.garnevan.nt.ui.common.WebBrowserActivity
import com.garnevan.nt.umodel.main.course.detail.TeacherCourseDetailInfoViewModel
import com.garnevan.nt.utils.audio.AudioPlayer
import com.garnevan.nt.utils.route.AppRouter
import com.garnevan.nt.utils.view.setDataSource
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.data.adapter.recyclerview.SimpleRecyclerAdapter
import com.telvilia.ui.activity.BaseBindingActivity
import com.telvilia.ui.widget.HorizontalScrollerView
import com.telvilia.ui.widget.LoaderContainerView
import com.telvilia.ui.widget.LoaderState
import com.telvilia.utils.app.getColorById
import com.telvilia.utils.app.getDrawableById
import com.telvilia.utils.app.getScreenWidth
import com.telvilia.utils.route.backward
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.dismissDialog
import com.telvilia.utils.view.showDialog
import com.telvilia.utils.view.showToastMessage
import com.telvilia.utils.view.setOnSingleTapListener

import kotlin.math.roundToInt

/**
 * Clicks from the binding's click event and from both reload buttons all reach this activity
 * through its View.OnClickListener implementation.
 */
@BackHandler
@ContentView(R.layout.activity_teacher_course_detail_info)
class TeacherCourseDetailInfoActivity : BaseBindingActivity<ActivityTeacherCourseDetailInfoBinding>(),
    View.OnClickListener {

    /**
     * Scoped to this activity through ViewModelProvider, so the loaded detail is kept across
     * configuration changes and read later through getTeacherInfo and detailInfo.
     */
    private val viewModel: TeacherCourseDetailInfoViewModel by lazy {
        ViewModelProvider(this).get(TeacherCourseDetailInfoViewModel::class.java)
    }

    /**
     * Read once on first use, with -1 as the fallback. The same id is sent to the detail request
     * and to the evaluation list route.
     */
    private val teacherId: Long by lazy {
        intent?.getLongExtra("teacher_id", -1) ?: intent?.extras?.getLong("teacher_id") ?: -1
    }

    /**
     * The table is 1.45 times the screen width, so it overflows and must be scrolled sideways. For
     * example, a 1080 px screen gives 1566 px, and each header cell is a seventh of that (223 px
     * after toInt), matching the seven grid columns.
     */
    private val courseTableAreaWidth: Float by lazy {
        getScreenWidth(this) * 1.45F
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both reload buttons are looked up by id and routed to onClick, which repeats the detail
        // request.
        findViewById<Button>(R.id.btnErrorReload).setOnSingleTapListener(this)
        findViewById<Button>(R.id.btnEmptyReload).setOnSingleTapListener(this)
        // The binding gets this activity as its click handler and a default avatar drawable for
        // its layout expressions.
        binder.run {
            setOnClickEvent(this@TeacherCourseDetailInfoActivity)
            defaultTeacherAvatar = getDrawableById(
                this@TeacherCourseDetailInfoActivity,
                R.mipmap.ic_default_teacher_avatar
            )
        }

        // The containers holding the table are widened to the table width so their content is
        // wider than the screen and can be scrolled horizontally.
        findViewById<LinearLayoutCompat>(R.id.llHorizontalContainer).apply {
            applyCourseTableAreaWidth(this)
        }

        findViewById<LinearLayoutCompat>(R.id.llVerticalContainer).apply {
            applyCourseTableAreaWidth(this)
        }

        // rvWeek2 is sized through its parent here, and again directly further down.
        findViewById<RecyclerView>(R.id.rvWeek2).apply {
            applyCourseTableAreaWidth(parent as View)
        }

        // The morning head starts at exactly screen width rather than table width.
        // onCourseTableScrollChanged later adds scrollX to it, so its content area stays
        // screen-wide while its start padding grows.
        findViewById<TeacherCourseDetailInfoTableHeadView>(R.id.thvMorningHead).apply {
            layoutParams = layoutParams.apply {
                width = getScreenWidth(this@TeacherCourseDetailInfoActivity)
            }
        }

        // The other section heads take the full table width, and only their padding changes while
        // scrolling.
        findViewById<TeacherCourseDetailInfoTableHeadView>(R.id.thvAfternoonHead).apply {
            applyCourseTableAreaWidth(this)
        }

        findViewById<TeacherCourseDetailInfoTableHeadView>(R.id.thvNightHead).apply {
            applyCourseTableAreaWidth(this)
        }

        findViewById<TextView>(R.id.txtDeepNightHead).apply {
            applyCourseTableAreaWidth(this)
        }

        // Pins the header. Once the vertical scroll reaches hsvContainer's top, the second header
        // scroller and its bottom line become visible, and they hide again above it. For example,
        // if hsvContainer.top is 600 px, scrollY 600 shows them and scrollY 599 hides them.
        findViewById<NestedScrollView>(R.id.svContainer).apply {
            setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
                this@TeacherCourseDetailInfoActivity.findViewById<HorizontalScrollerView>(R.id.hsvContainer).top.let {
                    if (scrollY >= it) {
                        true
                    } else {
                        false
                    }
                }.also { isFixed ->
                    this@TeacherCourseDetailInfoActivity.findViewById<HorizontalScrollerView>(R.id.hsvContainer2).also {
                        it.visibility = if (isFixed) View.VISIBLE else View.GONE
                    }

                    this@TeacherCourseDetailInfoActivity.findViewById<View>(R.id.vRvWeek2BottomLine).also {
                        it.visibility = if (isFixed) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        // Each horizontal scroller copies its scrollX to the other, so the in-page header and the
        // pinned header show the same columns. Both then move the section heads.
        findViewById<HorizontalScrollerView>(R.id.hsvContainer).apply {
            setOnScrollChangedListener { scrollX: Int, _: Int, _: Int, _: Int ->
                this@TeacherCourseDetailInfoActivity.findViewById<HorizontalScrollerView>(R.id.hsvContainer2).apply {
                    scrollTo(scrollX, 0)
                }.also {
                    onCourseTableScrollChanged(scrollX)
                }
            }
        }

        findViewById<HorizontalScrollerView>(R.id.hsvContainer2).apply {
            setOnScrollChangedListener { scrollX: Int, _: Int, _: Int, _: Int ->
                this@TeacherCourseDetailInfoActivity.findViewById<HorizontalScrollerView>(R.id.hsvContainer).apply {
                    scrollTo(scrollX, 0)
                }.also {
                    onCourseTableScrollChanged(scrollX)
                }
            }
        }

        // rvWeek is the in-page header and cannot be scrolled by itself. rvWeek2 is built with
        // isCanScrollHorizontally = true and is also sized to the table width directly.
        findViewById<RecyclerView>(R.id.rvWeek).apply {
            applyCourseTableHeaderDataSource(this)
        }.also { rvWeek ->
            findViewById<RecyclerView>(R.id.rvWeek2).apply {
                applyCourseTableHeaderDataSource(this, true)
            }.also {
                it.layoutParams = it.layoutParams.apply {
                    width = courseTableAreaWidth.toInt()
                }
            }
        }

        // The score row only gets its layout manager here. Its adapter is set in bindPageData once
        // the score is known.
        findViewById<RecyclerView>(R.id.rvScore).apply {
            applyEvaluationScoreLayoutManager(this)
        }

        // Each grid gets its layout manager and its lazily created adapter now, before any data
        // exists. bindPageData fills them later through setDataSource.
        findViewById<RecyclerView>(R.id.rvMorning).apply {
            applyCourseTableAdapter(this)
        }

        findViewById<RecyclerView>(R.id.rvAfternoon).apply {
            applyCourseTableAdapter(this)
        }

        findViewById<RecyclerView>(R.id.rvNight).apply {
            applyCourseTableAdapter(this)
        }

        findViewById<RecyclerView>(R.id.rvDeepNight).apply {
            applyCourseTableAdapter(this)
        }

        // First load. It runs again from the reload buttons and when a scheduling result asks for
        // a reload.
        getTeacherDetailInfo()
    }

    /**
     * Keeps the section head labels in view while the table moves sideways. Start padding becomes
     * convertDip2px(15F) plus scrollX, so the label content shifts by the same amount the table
     * scrolls. For example, if the conversion gives 45 px, scrollX 300 yields 345 px of padding.
     * The morning head also widens by scrollX, and every head keeps the morning head's current end
     * padding.
     */
    private fun onCourseTableScrollChanged(scrollX: Int) {
        val contentScrollX = (convertDip2px(this@TeacherCourseDetailInfoActivity, 15F) + scrollX).toInt()
        findViewById<TeacherCourseDetailInfoTableHeadView>(R.id.thvMorningHead).apply {
            layoutParams = layoutParams.apply {
                width = getScreenWidth(this@TeacherCourseDetailInfoActivity) + scrollX
            }
        }.also {
            it.setPaddingRelative(
                contentScrollX,
                0,
                findViewById<TeacherCourseDetailInfoTableHeadView>(R.id.thvMorningHead).paddingEnd,
                0
            )
        }
        findViewById<TeacherCourseDetailInfoTableHeadView>(R.id.thvAfternoonHead).apply {
            setPaddingRelative(
                contentScrollX,
                0,
                this@TeacherCourseDetailInfoActivity.findViewById<TeacherCourseDetailInfoTableHeadView>(R.id.thvMorningHead).paddingEnd,
                0
            )
        }
        findViewById<TeacherCourseDetailInfoTableHeadView>(R.id.thvNightHead).apply {
            setPaddingRelative(
                contentScrollX,
                0,
                this@TeacherCourseDetailInfoActivity.findViewById<TeacherCourseDetailInfoTableHeadView>(R.id.thvMorningHead).paddingEnd,
                0
            )
        }
        findViewById<TextView>(R.id.txtDeepNightHead).apply {
            setPaddingRelative(
                contentScrollX,
                0,
                this@TeacherCourseDetailInfoActivity.findViewById<TeacherCourseDetailInfoTableHeadView>(R.id.thvMorningHead).paddingEnd,
                0
            )
        }
    }

    /**
     * The favor button sends the opposite of the current isCollect. An unknown isCollect counts as
     * false, so the first tap asks to favor.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnErrorReload, R.id.btnEmptyReload -> getTeacherDetailInfo()

            R.id.btnShowCertificationPic -> showTeacherCertificationPic()

            R.id.btnShowMoreIntro -> {
                toggleTeacherIntroViewPort()
            }

            R.id.btnPlayAudio -> {
                startPlayAudio()
            }

            R.id.btnFavor -> {
                favorOrNoTeacher(!(viewModel.getTeacherInfo()?.isCollect ?: false))
            }

            R.id.btnStartToSubmitScheduledCourse -> {
                startSubmitScheduledCourseInfoActivity()
            }

            R.id.btnShowEvaluationList -> {
                AppRouter.startCourseEvaluationListActivity(this, teacherId)
            }
        }
    }

    /**
     * Only the scheduling request code is handled. On RESULT_OK, selections are marked scheduled
     * and the page closes with scheduledCourseSucceed = true. Any other result reloads only if the
     * returned data says isReloadData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AppReqCode.StartScheduledCourse) {
            if (resultCode == RESULT_OK) {
                clearAllSelectedCourseTableData()
                backward(
                    RESULT_OK,
                    data = bundleOf("scheduledCourseSucceed" to true)
                )
            } else {
                // Reads isReloadData from extras when they exist, otherwise from getBooleanExtra
                // with a false default. Null data yields null, which is not equal to true.
                if (data?.extras?.getBoolean("isReloadData") ?: data?.getBooleanExtra("isReloadData", false) == true) {
                    getTeacherDetailInfo()
                }
            }
        }
    }

    /**
     * All four grids are redrawn on each resume, before super.onResume runs.
     */
    override fun onResume() {
        refreshTeacherCourseTableDataSource()

        super.onResume()
    }

    /**
     * Stops the shared player whenever the page stops, so audio started by startPlayAudio does not
     * keep running in the background.
     */
    override fun onStop() {
        AudioPlayer.getInstance().stop()

        super.onStop()
    }

    /**
     * 绑定静态数据
     */
    private fun bindPageData() {
        // Runs only from the success callback of getTeacherDetailInfo. Setting viewModel lets the
        // layout's expressions read the loaded detail.
        binder.viewModel = viewModel

        // The favor button's selected state mirrors isCollect, and is false when that is unknown.
        findViewById<ImageView>(R.id.btnFavor).apply {
            isSelected = viewModel.getTeacherInfo()?.isCollect ?: false
        }

        // Tags arrive as one comma-separated string, so "a,b" becomes two chips. A missing tag
        // field gives an empty chip list.
        findViewById<ChipGroup>(R.id.cgTeacherTag).setDataSource(
            viewModel.getTeacherInfo()?.tag?.split(",")?.toList() ?: emptyList()
        )

        val courseTimeTableList = viewModel.getCourseTimeTableList()

        // A missing or non-numeric score falls back to 5, which becomes five icons after rounding
        // in applyEvaluationScoreDataSource.
        applyEvaluationScoreDataSource(
            findViewById(R.id.rvScore),
            viewModel.getTeacherInfo()?.score?.toFloatOrNull() ?: 5F
        )

        // The flat list is cut into four consecutive ranges: the first 70 items, indices 70–153
        // (84 items), 154–195 (42) and 196–237 (42), 238 in all. On seven-column grids that is 10,
        // 12, 6 and 6 rows. A null list clears every grid.
        setDataSource(
            findViewById<RecyclerView>(R.id.rvMorning),
            courseTimeTableList?.take(70)
        )

        setDataSource(
            findViewById<RecyclerView>(R.id.rvAfternoon),
            courseTimeTableList?.slice(70..153)
        )

        setDataSource(
            findViewById<RecyclerView>(R.id.rvNight),
            courseTimeTableList?.slice(154..195)
        )

        setDataSource(
            findViewById<RecyclerView>(R.id.rvDeepNight),
            courseTimeTableList?.slice(196..237)
        )

        // The submit bar appears only after a successful load.
        findViewById<ConstraintLayout>(R.id.clSubmitContainer).run {
            visibility = View.VISIBLE
        }
    }

    private fun showTeacherCertificationPic() {
        viewModel.getTeacherInfo()?.certificationPic?.takeIf {
            it.matches("http[s]?://.*".toRegex())
        }?.also {
            AppRouter.startWebBrowserActivity(
                this@TeacherCourseDetailInfoActivity,
                "国际英语教师资格证",
                contentType = WebBrowserActivity.ContentType.PartHtml,
                content = "<img src=\"${viewModel.getTeacherInfo()?.certificationPic?.let { pic -> TextUtils.htmlEncode(pic) }}\" style=\"width:100%;\"/>"
            )
        }
    }

    /**
     * 刷新教师课程表数据源
     */
    private fun refreshTeacherCourseTableDataSource() {
        morningCourseTableListAdapter.notifyDataSetChanged()
        afternoonCourseTableListAdapter.notifyDataSetChanged()
        nightCourseTableListAdapter.notifyDataSetChanged()
        deepNightCourseTableListAdapter.notifyDataSetChanged()
    }

    /**
     * 收藏取消收藏教师
     * @param isFavor true 收藏
     */
    private fun favorOrNoTeacher(isFavor: Boolean) {
        // Users who are not logged in are sent to login, and no request is made.
        if (!UserAuthData.isAuthGranted()) {
            AppRouter.startLoginActivity(this, false, false)
            return
        }

        // isCollect and the button state change only in the success callback, so a failed request
        // leaves both as they were. The loading dialog is closed in onCompleted.
        viewModel.favorOrNotTeacher(
            isFavor = isFavor,
            onStart = {
                showLoadingDialog(message = "正在收藏...")
            },
            onCompleted = {
                dismissLoadingDialog()
            },
            onFailed = {
                showToastMessage(message = it.message)
            }
        ) { _: Int?, message: String?, _: Any? ->
            viewModel.getTeacherInfo()?.isCollect = isFavor
            findViewById<ImageView>(R.id.btnFavor).isSelected = isFavor
            showToastMessage(message = message)
        }
    }

    /**
     * 清空所有已选课程数据
     */
    private fun clearAllSelectedCourseTableData() {
        // Each adapter turns its current selections into scheduled entries, then the summary text
        // is rebuilt from the new counts.
        morningCourseTableListAdapter.makeSelectedDataStateToScheduled()
        afternoonCourseTableListAdapter.makeSelectedDataStateToScheduled()
        nightCourseTableListAdapter.makeSelectedDataStateToScheduled()
        deepNightCourseTableListAdapter.makeSelectedDataStateToScheduled()

        onSelectedCourseCountChanged()
    }

    /**
     * 获取已选择的课程列表
     * @return 课程列表
     */
    private fun getSelectedCourseTableList(): List<TeacherCourseTableInfo> = mutableListOf<TeacherCourseTableInfo>().apply {
        // Collects the selections in morning, afternoon, night and deep-night order. toList
        // returns a read-only list.
        addAll(morningCourseTableListAdapter.getSelectedData())
        addAll(afternoonCourseTableListAdapter.getSelectedData())
        addAll(nightCourseTableListAdapter.getSelectedData())
        addAll(deepNightCourseTableListAdapter.getSelectedData())
    }.toList()

    /**
     * 获取已选课程计算后所用的积分
     * @return 用户此次选择排课操作所用积分
     */
    private fun getSelectedCourseUseCount(): Int = morningCourseTableListAdapter.getSelectedCourseUseCount() +
            afternoonCourseTableListAdapter.getSelectedCourseUseCount() +
            nightCourseTableListAdapter.getSelectedCourseUseCount() +
            deepNightCourseTableListAdapter.getSelectedCourseUseCount()

    /**
     * 跳转到提交预定课排课信息页
     */
    private fun startSubmitScheduledCourseInfoActivity() {
        // Submitting requires three checks in this order: login, at least one counted hour, and a
        // selection that does not exceed the remaining balance.
        if (!UserAuthData.isAuthGranted()) {
            AppRouter.startLoginActivity(this, false, false)
            return
        }

        // The check uses the computed hour count from getSelectedCourseUseCount, not the number of
        // selected items.
        if (getSelectedCourseUseCount() == 0) {
            showToastMessage(R.string.activity_course_detail_info_course_submit_no_select)
            return
        }


        // false means a selection exactly equal to the balance is still allowed to submit.
        if (!onCheckUserCourseEnough(false)) {
            return
        }

        // The submit page receives the teacher info from detailInfo and an ArrayList of each
        // selected item's copy().
        AppRouter.startSubmitScheduledCourseInfoActivity(
            this@TeacherCourseDetailInfoActivity,
            viewModel.detailInfo.value?.teacherInfo,
            ArrayList(getSelectedCourseTableList().map {
                it.copy()
            })
        )
    }

    /**
     * 显示无课时提示对话框
     */
    private fun showAlertUserNoCourseDialog(message: String) {
        (object : AlertMessageDialog(
            this@TeacherCourseDetailInfoActivity,
            {
                // The dialog's one button only dismisses it. Its width is overridden to 80% of the
                // screen.
                dismissDialog()
            }
        ) {
            override fun getWindowWidth(): Int {
                return (getScreenWidth(context) * 0.8F).toInt()
            }
        }).apply {
            this.message = message
            isOnlyShowOneButton(true)

            showDialog()
        }
    }

    //<editor-fold desc="Private私有方法">

    /**
     * 切换老师介绍视口
     */
    private fun toggleTeacherIntroViewPort() {
        // The folded state is detected by maxLines == 2. Expanding sets maxLines to 10000 and
        // folding sets it back to 2. Any value other than 2 counts as expanded, so the next tap
        // folds. The arrow icon and the button label flip together with it.
        findViewById<TextView>(R.id.txtTeacherIntro).maxLines.let {
            it == 2
        }.also { isFolded ->
            findViewById<TextView>(R.id.txtTeacherIntro).apply {
                maxLines = if (isFolded) {
                    10000
                } else {
                    2
                }
            }.also {
                findViewById<TextView>(R.id.btnShowMoreIntro).apply {
                    setCompoundDrawables(
                        null, null,
                        getDrawableById(
                            this@TeacherCourseDetailInfoActivity,
                            if (isFolded) R.drawable.picture_icon_arrow_up else R.drawable.picture_icon_arrow_down
                        ),
                        null
                    )
                }.also {
                    it.text = getString(
                        if (isFolded) R.string.activity_course_detail_info_btn_teacher_intro_fold else R.string.activity_course_detail_info_btn_teacher_intro_expanded
                    )
                }
            }
        }
    }

    /**
     * 获取教师详细信息
     */
    private fun getTeacherDetailInfo() {
        // Moves the loader container to Loading, then to Error or Succeed. On success,
        // bindPageData runs before the state switches to Succeed, so the views are filled when
        // they appear.
        viewModel.getTeacherDetailInfo(
            id = teacherId,
            onStart = {
                findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Loading)
            },
            onFailed = {
                showToastMessage(message = it.message)

                findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Error)
            },
            onSucceed = {
                bindPageData()

                findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Succeed)
            }
        )
    }

    /**
     * 开始播放音频
     */
    private fun startPlayAudio() {
        // Playback only starts when the view model reports a usable teacher audio URL; otherwise a
        // toast is shown and nothing plays.
        if (!viewModel.isTeacherAudioUrlEnabled()) {
            showToastMessage(message = "暂无语音!")
            return
        }

        showToastMessage(message = "开始播放。。。")

        AudioPlayer.getInstance().apply {
            // Buffering below 100 shows a loading dialog with the percent. At 100 the dialog is
            // dismissed and a completion toast follows.
            onAudioBufferingUpdate = {
                if (it < 100) {
                    showLoadingDialog(message = "缓冲中..${it}%")
                } else {
                    dismissLoadingDialog()
                    showToastMessage(message = "缓冲完成!")
                }
            }

            playOnlineAudio(viewModel.getTeacherInfo()?.audioUrl!!)
        }
    }

    /**
     * 已选择课程改变事件
     */
    private fun onSelectedCourseCountChanged() {
        // 更新已选择课程信息
        val selectedCourseCount = getSelectedCourseUseCount()

        // With nothing counted, the summary is the plain no-selection string. Otherwise the
        // formatted count string is split on spaces: the first piece is appended plain, the second
        // gets the primary colour and a size of convertDip2px(20F), and the last piece follows
        // plain. The spans cover only the second piece, because start is taken after the first
        // append and the end is the length before the last append.
        findViewById<TextView>(R.id.txtSelectorInfo).apply {
            text = if (getSelectedCourseUseCount() == 0) {
                SpannedString(
                    getString(
                        if (selectedCourseCount > 0) R.string.activity_course_detail_info_course_selected_count else R.string.activity_course_detail_info_course_no_select,
                        selectedCourseCount
                    )
                )
            } else {
                getString(
                    if (selectedCourseCount > 0) R.string.activity_course_detail_info_course_selected_count else R.string.activity_course_detail_info_course_no_select,
                    selectedCourseCount
                ).split(" ").let {
                    SpannableStringBuilder().apply {
                        append(it.first())
                        val start = length
                        append(it[1])
                        listOf(
                            ForegroundColorSpan(getColorById(this@TeacherCourseDetailInfoActivity, R.color.colorPrimary)),
                            AbsoluteSizeSpan(
                                convertDip2px(
                                    this@TeacherCourseDetailInfoActivity,
                                    20F
                                ).toInt()
                            )
                        ).forEach { span ->
                            setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        append(it.last())
                    }.let {
                        SpannedString(it)
                    }
                }
            }
        }
    }

    /**
     * 检测用户课时是否足够
     *
     * @param isChooseNextOne 是否计算已选的下一节课程时候足够
     * @return 课时足够标志，true 课时足够
     */
    private fun onCheckUserCourseEnough(isChooseNextOne: Boolean = true): Boolean {
        // A missing profile counts as a balance of 0, which always fails and shows the no-hours
        // message. With isChooseNextOne = true, the check used by the adapters, it fails once used
        // hours reach the balance; with false, used before submit, it fails only above it. For
        // example, with a balance of 5 and 5 used, the adapter check fails but submit passes.
        val userLaveClassCount = UserAuthData.getProfileInfo()?.laveClass ?: 0

        if (if (userLaveClassCount <= 0) {
                true
            } else {
                if (isChooseNextOne) {
                    getSelectedCourseUseCount() >= userLaveClassCount
                } else {
                    getSelectedCourseUseCount() > userLaveClassCount
                }
            }
        ) {
            showAlertUserNoCourseDialog(
                message = if (userLaveClassCount <= 0) {
                    "你暂无课时可用\n请购买课时后选课"
                } else {
                    "你的课时数不足\n请购买课时后选择更多课时"
                }
            )
            return false
        }

        return true
    }

    //</editor-fold>

    //<editor-fold desc="课程表Adapter定义区域">

    private fun getTeacherCourseTableListAdapter(): TeacherCourseTableListAdapter {
        // Each adapter receives the table width and two callbacks. A selection change rebuilds the
        // summary, and its hours check calls onCheckUserCourseEnough with the default
        // isChooseNextOne = true.
        return TeacherCourseTableListAdapter(
            ctx = this,
            courseTableAreaWidth = courseTableAreaWidth
        ).apply {
            onSelectedChanged = {
                onSelectedCourseCountChanged()
            }
            onCheckUserCourseEnough = {
                this@TeacherCourseDetailInfoActivity.onCheckUserCourseEnough()
            }
        }
    }

    /**
     * Four separate adapters, first created in applyCourseTableAdapter during onCreate. Refresh,
     * selection collection, counting and clearing all walk the four of them.
     */
    private val morningCourseTableListAdapter: TeacherCourseTableListAdapter by lazy {
        getTeacherCourseTableListAdapter()
    }

    private val afternoonCourseTableListAdapter: TeacherCourseTableListAdapter by lazy {
        getTeacherCourseTableListAdapter()
    }

    private val nightCourseTableListAdapter: TeacherCourseTableListAdapter by lazy {
        getTeacherCourseTableListAdapter()
    }

    private val deepNightCourseTableListAdapter: TeacherCourseTableListAdapter by lazy {
        getTeacherCourseTableListAdapter()
    }

    /**
     * 应用课程表宽度
     */
    private fun applyCourseTableAreaWidth(view: View) {
        view.layoutParams = view.layoutParams.apply {
            width = courseTableAreaWidth.toInt()
        }
    }

    /**
     * 应用教师评分数据源
     */
    private fun applyEvaluationScoreDataSource(view: RecyclerView, score: Float) {
        // Adds one icon per rounded score point: 4.5 gives 5, 4.4 gives 4, and a score of 0 or
        // below gives an empty row.
        view.adapter = SimpleRecyclerAdapter<Drawable>(
            this,
            R.layout.item_for_simple_image,
            dataSource = mutableListOf<Drawable>().apply {
                for (i in 0 until score.roundToInt()) {
                    add(getDrawableById(view.context, R.mipmap.ic_evaluation_laugh))
                }
            }
        ) { holder, _, drawable ->
            holder.itemView.findViewById<ImageView>(R.id.img).apply {
                setImageDrawable(drawable)
            }
        }
    }

    /**
     * 应用教师评分布局管理器
     */
    private fun applyEvaluationScoreLayoutManager(view: RecyclerView) {
        view.layoutManager = LinearLayoutManager(this@TeacherCourseDetailInfoActivity, RecyclerView.HORIZONTAL, false)
    }

    /**
     * 应用课程表标题数据源
     */
    private fun applyCourseTableHeaderDataSource(
        view: RecyclerView,
        isCanScrollHorizontally: Boolean = false
    ) {
        // The header list never scrolls vertically and scrolls horizontally only when asked to.
        // Each cell is a seventh of the table width, so it lines up with the grid columns.
        view.layoutManager = object : LinearLayoutManager(
            this@TeacherCourseDetailInfoActivity,
            RecyclerView.HORIZONTAL,
            false
        ) {
            override fun canScrollHorizontally(): Boolean {
                return isCanScrollHorizontally
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        view.adapter = WeekAndDateAdapter(
            this@TeacherCourseDetailInfoActivity,
            ViewGroup.LayoutParams(
                (courseTableAreaWidth / 7).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * 应用课程表数据适配器
     */
    private fun applyCourseTableAdapter(view: RecyclerView) {
        // Seven columns, with scrolling turned off in both directions, so the enclosing
        // NestedScrollView and horizontal scrollers do all the moving.
        view.layoutManager = object : GridLayoutManager(
            this@TeacherCourseDetailInfoActivity,
            7
        ) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // The adapter is chosen by view id. Any id not listed gets no adapter.
        view.adapter = when (view.id) {
            R.id.rvMorning -> morningCourseTableListAdapter
            R.id.rvAfternoon -> afternoonCourseTableListAdapter
            R.id.rvNight -> nightCourseTableListAdapter
            R.id.rvDeepNight -> deepNightCourseTableListAdapter
            else -> null
        }
    }

    /**
     * 设置数据源
     */
    private fun setDataSource(
        view: RecyclerView,
        dataSource: List<TeacherCourseTableInfo>?
    ) {
        // Replaces the adapter's contents: clear it, then add a mutable list made from the data,
        // treating null as empty. An unknown view id is ignored.
        when (view.id) {
            R.id.rvMorning -> morningCourseTableListAdapter
            R.id.rvAfternoon -> afternoonCourseTableListAdapter
            R.id.rvNight -> nightCourseTableListAdapter
            R.id.rvDeepNight -> deepNightCourseTableListAdapter

            else -> null
        }?.apply {
            clear()
            add((dataSource ?: emptyList()).toMutableList(), true)
        }
    }

    //</editor-fold>
}
