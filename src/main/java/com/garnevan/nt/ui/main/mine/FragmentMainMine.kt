/*
 * Shows the user's "mine" tab: profile, class statistics and a set of navigation entries. Profile
 * data is fetched through the view model on the first lazy load, on pull-to-refresh and on later
 * resumes. EventBus profile-change events write straight into the view model's observable field,
 * which the binding displays. The refresh spinner is closed both by per-request callbacks and by
 * onStateChanged. A one-time dialog asks users without an English name to complete their profile.
 */
package com.garnevan.nt.ui.main.mine

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.common.AlertMessageDialog
import com.garnevan.nt.core.widget.GeneralListItemView
import com.garnevan.nt.core.widget.MainMineStatisticsHeadView
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.data.event.OnUserProfileInfoChanged
import com.garnevan.nt.databinding.FragmentMainMineBinding
import com.garnevan.nt.ui.common.UserShareActivity
import com.garnevan.nt.umodel.main.mine.FragmentMainMineViewModel
import com.garnevan.nt.utils.config.AppConfigUtils
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.ContentView
import com.telvilia.ui.fragment.BaseLazyBindingFragment
import com.telvilia.ui.widget.ScrollerView
import com.telvilia.utils.app.getDrawableById
import com.telvilia.utils.app.getScreenWidth
import com.telvilia.utils.network.LoadState
import com.telvilia.utils.view.dismissDialog
import com.telvilia.utils.view.showDialog
import com.telvilia.utils.view.showToastMessage
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe

@ContentView(R.layout.fragment_main_mine)
class FragmentMainMine : BaseLazyBindingFragment<FragmentMainMineBinding>(), View.OnClickListener,
        OnRefreshListener {

    /**
     * Lazy so the ViewModel is only obtained on first access, scoped to this fragment.
     */
    private val viewModel by lazy { ViewModelProvider(this)[FragmentMainMineViewModel::class.java] }

    override val eventBusEnabled: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        binder.setTeacherDefaultAvatar(actContext.getDrawableById(R.mipmap.ic_default_teacher_avatar))
        binder.onClickEvent = this
        binder.viewModel = viewModel
    }

    private fun initViews() {
        view!!.findViewById<Toolbar>(R.id.toolbar).let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            // Height grows by the status bar height and the top padding grows by the same amount,
            // so the toolbar sits under a translucent status bar without its content shrinking or
            // overlapping it.
            layoutParams.height += statusBarHeight
            it.layoutParams = layoutParams
            it.setPadding(it.paddingLeft, it.paddingTop + statusBarHeight, it.paddingRight, it.paddingBottom)
        }

        view!!.findViewById<SmartRefreshLayout>(R.id.srlContainer).setOnRefreshListener(this)
        view!!.findViewById<ScrollerView>(R.id.nsvContainer).apply {
            // The second lambda argument is the vertical scroll offset; any offset above zero
            // gives the toolbar a 2F shadow.
            setOnScrollChangedListener { _, y, _, _ ->
                view!!.findViewById<Toolbar>(R.id.toolbar).elevation = if (y > 0) 2F else 0F
                // Show the pinned statistics header once the inline one has scrolled past the top
                view!!.findViewById<MainMineStatisticsHeadView>(R.id.mmsshStatistics1).apply {
                    // Example: if the inline header's top is 300, offsets of 300 or more show the
                    // pinned copy and 299 hides it.
                    visibility = if (y >= view!!.findViewById<MainMineStatisticsHeadView>(R.id.mmsshStatistics).top) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }

        // Both headers get the same handlers, so a tap behaves the same whichever copy is visible.
        view!!.findViewById<MainMineStatisticsHeadView>(R.id.mmsshStatistics).apply {
            setOnTimesForClassClick(this@FragmentMainMine)
            setOnLeftTimesForClassClick(this@FragmentMainMine)
        }

        view!!.findViewById<MainMineStatisticsHeadView>(R.id.mmsshStatistics1).apply {
            setOnTimesForClassClick(this@FragmentMainMine)
            setOnLeftTimesForClassClick(this@FragmentMainMine)
        }
    }

    /**
     * The first lazy load checks for the English-name prompt, then fetches the profile with a
     * toast on failure.
     */
    override fun onInitLoadData() {
        showAlertUserSetEnglishNameDialog()
        getUserProfileInfo(showMessage = true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // isPullRefresh lets the callbacks close the spinner with a success or failure flag.
        getUserProfileInfo(showMessage = true, isPullRefresh = true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnShowProfileInfo -> AppRouter.startMyProfileInfoActivity(actContext)
            // Several entries share a destination: finished courses and set-meal lists each have
            // two triggers.
            R.id.clTimesForClass -> AppRouter.startMyFinishedCourseListActivity(actContext)
            R.id.clLeftTimesForClass -> AppRouter.startCourseSetMealListActivity(actContext)
            R.id.btnShowBoughtCourse -> AppRouter.startCourseSetMealListActivity(actContext)
            R.id.btnShowHistoryOrder -> AppRouter.startMyHistoryOrderListActivity(actContext)
            R.id.btnFinishedCourseList -> AppRouter.startMyFinishedCourseListActivity(actContext)
            R.id.btnShowTeachersEvaluation -> AppRouter.startTeacherEvaluationListActivity(actContext)
            R.id.btnContactAssistantTeacher -> AppRouter.startMyAssistantTeacherActivity(actContext)
            R.id.btnShowCourseAgreement -> AppRouter.startCourseAgreementListActivity(actContext)
            R.id.btnShareCourse -> UserShareActivity.shareApp(actContext)
            R.id.btnHowGotoClass -> {
                val likeTitle = view!!.findViewById<GeneralListItemView>(R.id.btnHowGotoClass).title
                // The tapped item's title becomes the page title; the content is a bundled asset
                // page.
                AppRouter.startWebBrowserActivity(actContext, likeTitle, content = "file:///android_asset/html/how-to-go-to-class.html")
            }
            R.id.btnFeedback -> AppRouter.startMyFeedbackActivity(actContext)
            R.id.btnAppSettings -> AppRouter.startAppSettingsActivity(actContext)
        }
    }

    @Subscribe
    fun onReceivedUserProfileChangedEvent(e: OnUserProfileInfoChanged) {
        // Updating the observable refreshes the bound views without a network request.
        viewModel.userProfileInfo.set(e.data)
    }

    override fun onResume() {
        // While isFirstLoad is set, loading is left to onInitLoadData; later resumes refetch
        // without a toast.
        if (!isFirstLoad) {
            getUserProfileInfo()
        }

        super.onResume()
    }

    override fun onStateChanged(state: LoadState) {
        // Only the two terminal states stop the spinner; any other state leaves it running.
        if (state in arrayOf(LoadState.Failed, LoadState.Succeed)) {
            view!!.findViewById<SmartRefreshLayout>(R.id.srlContainer).finishRefresh()
        }
    }

    /**
     * Defaults give a silent background fetch that does not touch the spinner.
     */
    private fun getUserProfileInfo(showMessage: Boolean = false, isPullRefresh: Boolean = false) {
        viewModel.getUserProfileInfo(onFailed = {
            if (isPullRefresh) {
                view!!.findViewById<SmartRefreshLayout>(R.id.srlContainer).finishRefresh(false)
            }
            if (showMessage) {
                actContext.showToastMessage(it.message)
            }
        }) { _, _, _ ->
            if (isPullRefresh) {
                view!!.findViewById<SmartRefreshLayout>(R.id.srlContainer).finishRefresh(true)
            }
        }
    }

    private fun showAlertUserSetEnglishNameDialog() {
        // Shown only while the config flag is set and the user has no English name enabled.
        if (AppConfigUtils.getInstance().isAlertUserSetEnglishName() && !UserAuthData.isEnglishNameEnabled) {
            object : AlertMessageDialog(actContext, {
                dismissDialog()
                /**
                 * The flag is cleared whichever button is pressed, so the prompt is not shown
                 * again.
                 */
                AppConfigUtils.getInstance().setAlertUserSetEnglishName(false)
                /**
                 * A result of 1 opens the profile page; any other result only closes the dialog.
                 */
                if (it == 1) {
                    AppRouter.startMyProfileInfoActivity(actContext)
                }
            }) {
                override fun getWindowWidth(): Int {
                    // The dialog takes 80% of the screen width, e.g. 1080 px gives 864.
                    return (context.getScreenWidth() * 0.8F).toInt()
                }
            }.apply {
                message = "请完善个人资料，让外教更快认识你！"
                positiveButtonText = "去设置"
            }.showDialog()
        }
    }
}
