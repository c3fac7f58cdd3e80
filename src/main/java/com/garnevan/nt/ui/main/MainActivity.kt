/*
 * Hosts the app's main screen: a bottom tab bar switching between four fragment pages, a slide-in
 * side menu for filtering teachers, and app-wide checks for a new version and a lost login. A tab
 * tap goes through setCurrentTab, which marks the tab views and runs one fragment transaction that
 * hides the other pages and shows or creates the chosen one. The side menu loads the teacher tag
 * list through MainViewModel on first use, fills the ChipGroup, then slides in or out. The
 * ChipGroup's tag holds the single selected chip, which submitSearchTeacherConditions posts on
 * EventBus together with the name and sex filters.
 */
package com.garnevan.nt.ui.main

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import butterknife.OnClick
import com.garnevan.nt.data.app.AppReqCode
import com.google.android.material.chip.ChipGroup
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.common.AlertMessageDialog
import com.garnevan.nt.data.entities.course.TeacherTagListInfo
import com.garnevan.nt.data.event.OnSearchTeacherConditionCompleted
import com.garnevan.nt.data.event.OnUserUnauthorized
import com.garnevan.nt.ui.main.course.FragmentMainScheduledCourse
import com.garnevan.nt.ui.main.home.FragmentMainHome
import com.garnevan.nt.ui.main.mine.FragmentMainMine
import com.garnevan.nt.ui.main.school.FragmentMainSchool
import com.garnevan.nt.umodel.main.MainViewModel
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.ContentView
import com.telvilia.data.event.ActivityFinishEvent
import com.telvilia.ui.activity.BaseActivity
import com.telvilia.utils.app.exitApplication
import com.telvilia.utils.app.getColorById
import com.telvilia.utils.app.getScreenWidth
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.dismissDialog
import com.telvilia.utils.view.hideSoftInputBoard
import com.telvilia.utils.view.showDialog
import com.telvilia.utils.view.showToastMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

@ContentView(value = R.layout.activity_main, isFullScreenMode = true)
class MainActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created on first access, so it is only touched after onCreate has attached the activity;
     * ViewModelProvider keeps the same MainViewModel across configuration changes.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(this)[MainViewModel::class.java]
    }

    // 首页视图
    private var fragmentHome: FragmentMainHome? = null

    // 我的预约课程页面
    private var fragmentMainScheduledCourse: FragmentMainScheduledCourse? = null

    // 学区页面
    private var fragmentSchool: FragmentMainSchool? = null

    // 我的视图
    private var fragmentMine: FragmentMainMine? = null

    // 选中的标签Id
    private var selectedTabId: Int = -1

    // 用户登录失效事件处理是否中
    private var isHandlingUserUnauthorized: AtomicBoolean = AtomicBoolean(false)

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means no press
     * yet, so the first press always shows the toast.
     */
    private var exitTime: Long = 0

    private var searchName: String? = null

    private var searchSex: Int? = null

    /**
     * The ChipGroup's tag doubles as the selection store: it is a Map with "self" (the selected
     * TextView) and "data" (its TeacherTagListInfo) while a chip is selected, and null otherwise.
     */
    private val hasTeacherTagData: Boolean
        get() {
            return findViewById<ChipGroup>(R.id.cgTeacherTags).tag != null && findViewById<ChipGroup>(R.id.cgTeacherTags).tag is Map<*, *>
        }

    /**
     * Returns the data entry of the selected chip, or null when no chip is selected; the cast
     * assumes the "data" entry is always a TeacherTagListInfo, as setDataSource stores it.
     */
    private val teacherTagData: TeacherTagListInfo?
        get() {
            if (!hasTeacherTagData) {
                return null
            }
            val map = findViewById<ChipGroup>(R.id.cgTeacherTags).tag as Map<*, *>
            return map["data"] as TeacherTagListInfo
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the FragmentManager restores the tab fragments itself, so the fields
        // are rebound to those instances; otherwise showFragmentOrNew would add a second copy of
        // each page.
        fragmentHome = supportFragmentManager.fragments.filterIsInstance<FragmentMainHome>().firstOrNull()
        fragmentMainScheduledCourse = supportFragmentManager.fragments.filterIsInstance<FragmentMainScheduledCourse>().firstOrNull()
        fragmentSchool = supportFragmentManager.fragments.filterIsInstance<FragmentMainSchool>().firstOrNull()
        fragmentMine = supportFragmentManager.fragments.filterIsInstance<FragmentMainMine>().firstOrNull()

        initSideMenuControls()
        // selectedTabId starts at -1, so this first call always passes the same-tab guard and
        // builds the home page.
        setCurrentTab(R.id.tabHome)

        checkAppVersion()
    }

    /**
     * 初始化侧滑菜单按钮
     */
    private fun initSideMenuControls() {
        val ele = findViewById<ConstraintLayout>(R.id.sideMenu)
        ele.visibility = View.GONE
        // The menu starts hidden and shifted right by one full screen width, which is the start
        // point toggleSideMenuState animates from when showing.
        ele.translationX = getScreenWidth(this).toFloat()

        val sideMenuPlaceHolder = findViewById<View>(R.id.sideMenuPlaceHolder)
        sideMenuPlaceHolder.visibility = View.GONE
        // 拦截占位视图的点击事件
        sideMenuPlaceHolder.setOnClickListener {

        }

        // 占位视图高度设为状态栏与标题栏高度之和
        val layoutParams =
            sideMenuPlaceHolder.layoutParams as ConstraintLayout.LayoutParams
        // The placeholder covers the status bar and title bar while the menu is open, and its
        // empty click listener swallows taps there.
        layoutParams.height = statusBarHeight + actionBarHeight
        sideMenuPlaceHolder.layoutParams = layoutParams

        // 搜索框失去焦点时关闭软键盘
        findViewById<EditText>(R.id.etSearchName).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) this.let { activity ->
                hideSoftInputBoard(
                    activity,
                    findViewById<EditText>(R.id.etSearchName).windowToken
                )
            }
        }
    }

    /**
     * 标签点击和筛选按钮点击
     */
    @OnClick(
        R.id.tabHome,
        R.id.tabScheduledClass,
        R.id.tabSchool,
        R.id.tabMine,
        R.id.btnSearch,
        R.id.btnStartSearch,
        R.id.imgMale,
        R.id.imgFemale,
        R.id.btnResetSelector,
        R.id.btnCloseSideMenu
    )
    /**
     * Tab ids switch the page; the two sex images act as a mutually exclusive toggle, where
     * tapping one flips it and always clears the other, so at most one is selected.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tabHome,
            R.id.tabScheduledClass,
            R.id.tabSchool,
            R.id.tabMine -> setCurrentTab(v!!.id)
            R.id.btnSearch, R.id.btnCloseSideMenu -> toggleSideMenuState(false)
            R.id.imgMale -> findViewById<ImageView>(R.id.imgMale).let {
                it.isSelected = !it.isSelected
                findViewById<ImageView>(R.id.imgFemale).isSelected = false
            }
            R.id.imgFemale -> findViewById<ImageView>(R.id.imgFemale).let {
                it.isSelected = !it.isSelected
                findViewById<ImageView>(R.id.imgMale).isSelected = false
            }
            R.id.btnResetSelector -> clearSearchSelections()
            R.id.btnStartSearch -> submitSearchTeacherConditions()
            else -> {
            }
        }
    }

    /**
     * Every existing fragment gets the result first, because the fragments started some of these
     * requests; afterwards specific request codes may switch the tab.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragmentHome?.onActivityResult(requestCode, resultCode, data)
        fragmentMainScheduledCourse?.onActivityResult(requestCode, resultCode, data)
        fragmentSchool?.onActivityResult(requestCode, resultCode, data)
        fragmentMine?.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            AppReqCode.StartHistoryOrderList, AppReqCode.StartMyFinishedCourseList ->
                if (resultCode == Activity.RESULT_OK) {
                    setCurrentTab(R.id.tabScheduledClass)
                }
            AppReqCode.StartTeacherCourseDetailInfo -> {
                // The flag is accepted either from the extras bundle or as a boolean extra, and a
                // missing intent counts as false; only RESULT_OK together with true goes back to
                // the home tab.
                val scheduledCourseSucceed = data?.extras?.getBoolean(
                    "scheduledCourseSucceed",
                    false
                ) == true || data?.getBooleanExtra(
                    "scheduledCourseSucceed",
                    false
                ) == true
                if (resultCode == Activity.RESULT_OK && scheduledCourseSucceed) {
                    setCurrentTab(R.id.tabHome)
                }
            }
            AppReqCode.StartAppSettings ->
                if (resultCode == Activity.RESULT_OK) {
                    AppRouter.startLoginActivity(this, true, true)
                }
        }
    }

    /**
     * Any ActivityFinishEvent received here also ends the whole application, not just this
     * activity.
     */
    public override fun onReceivedActivityFinishEvent(event: ActivityFinishEvent) {
        super.onReceivedActivityFinishEvent(event)
        exitApplication()
    }

    public override fun onBackPressed() {
        val sideMenu = findViewById<ConstraintLayout>(R.id.sideMenu)
        // An open side menu takes the back press and closes instead of counting toward exit.
        if (sideMenu.visibility == View.VISIBLE) {
            toggleSideMenuState(false)
            return
        }
        // 一秒内再次按返回键才退出
        val nowTime = Date().time
        // Example: a press at 5000 ms with exitTime 0 differs by 5000, so the toast shows and
        // exitTime becomes 5000; a second press at 5600 differs by 600, so the activity is closed.
        if (nowTime - exitTime > 1000) {
            exitTime = nowTime
            showToastMessage(this, getString(R.string.app_exit_message))
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 提交搜索老师条件
     */
    private fun submitSearchTeacherConditions() {
        // The name is stored before the menu closes; the sex is sent as 1 when the male image is
        // selected, 2 when the female image is, and null when neither is.
        searchName = findViewById<EditText>(R.id.etSearchName).text.toString()
        toggleSideMenuState(false)
        EventBus.getDefault().post(
            OnSearchTeacherConditionCompleted(
                searchName,
                if (findViewById<ImageView>(R.id.imgMale).isSelected) 1 else if (findViewById<ImageView>(
                        R.id.imgFemale
                    ).isSelected
                ) 2 else null,
                teacherTagData
            )
        )
    }

    /**
     * 显示/隐藏侧滑菜单
     */
    fun toggleSideMenuState(isShown: Boolean) {
        // Until the tag list is loaded, the request is handed to getTeacherTagList, which calls
        // back into this method with the same isShown once data has arrived.
        if (!viewModel.hasTeacherTagList) {
            getTeacherTagList(isShown)
            return
        }
        val cgTeacherTags: ChipGroup = findViewById(R.id.cgTeacherTags)
        // The chips are built only once, the first time the menu is used with data; later calls
        // reuse the views and their selection.
        if (cgTeacherTags.childCount <= 0) {
            setDataSource(findViewById(R.id.cgTeacherTags), viewModel.teacherTagList ?: listOf())
        }
        if (!isShown) {
            hideSoftInputBoard(this, findViewById<EditText>(R.id.etSearchName).windowToken)
        }
        // Showing animates translationX from screen width to 0, and hiding from 0 to screen width,
        // over 300 ms at constant speed.
        val animator = ObjectAnimator.ofFloat(
            findViewById<ConstraintLayout>(R.id.sideMenu), "translationX",
            if (isShown) getScreenWidth(this).toFloat() else 0F,
            if (!isShown) getScreenWidth(this).toFloat() else 0F
        )
        animator.duration = 300L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            // On the first frame the menu and placeholder are made visible with a transparent
            // background, so the menu is seen sliding; on the last frame the tinted background is
            // set and visibility matches isShown, so a hidden menu ends up GONE.
            if (it.animatedFraction == 0F) {
                findViewById<View>(R.id.sideMenuPlaceHolder).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.sideMenu).run {
                    setBackgroundColor(Color.TRANSPARENT)
                    visibility = View.VISIBLE
                }
            } else if (it.animatedFraction == 1F) {
                findViewById<ConstraintLayout>(R.id.sideMenu).let {
                    it.setBackgroundColor(Color.parseColor("#34000000"))
                    it.visibility = if (isShown) View.VISIBLE else View.GONE
                }
                findViewById<View>(R.id.sideMenuPlaceHolder).visibility =
                    if (!isShown) View.GONE else View.VISIBLE
            }
        }
        animator.start()
    }

    /**
     * 获取老师标签
     */
    private fun getTeacherTagList(isShown: Boolean) {
        // The four lambdas are passed in order: show a non-cancellable loading dialog, dismiss it,
        // show an error's message, and handle a Boolean result that reopens or closes the menu
        // only when it is true.
        viewModel.getTeacherTagList({
            showLoadingDialog("正在获取数据...", false)
        }, {
            dismissLoadingDialog()
        }, {
            showToastMessage(this, it.message)
        }, {
            if (it)
                toggleSideMenuState(isShown)
            else
                showToastMessage(this, "暂不可使用，未提供完整筛选数据")
        })
    }

    /**
     * 清除搜索筛选条件
     */
    private fun clearSearchSelections() {
        // Clears the stored name and sex, the input field, both sex images, and the selected chip
        // together with its data flag, so the next search starts without any filter.
        searchName = ""
        searchSex = null
        findViewById<EditText>(R.id.etSearchName).setText("")
        findViewById<ImageView>(R.id.imgMale).isSelected = false
        findViewById<ImageView>(R.id.imgFemale).isSelected = false
        val cgTeacherTags = findViewById<ChipGroup>(R.id.cgTeacherTags)
        // With no selected chip the tag is null and there is nothing to reset.
        if (cgTeacherTags.tag != null) {
            val map = cgTeacherTags.tag as Map<*, *>
            val self: TextView = map["self"] as TextView
            val data = map["data"] as? TeacherTagListInfo
            data?.isSelected = false
            setChipItemSelectedState(self, false)
            findViewById<ChipGroup>(R.id.cgTeacherTags).tag = null
        }
    }

    /**
     * 设置ChipItem选中状态
     */
    private fun setChipItemSelectedState(textView: TextView, isSelected: Boolean) {
        // Selected chips use the primary color with the light-primary rounded background;
        // unselected chips use black text with the unavailable shape.
        textView.setTextColor(
            getColorById(
                textView.context, if (isSelected) R.color.colorPrimary else
                    android.R.color.black
            )
        )
        textView.setBackgroundResource(
            if (isSelected) R.drawable.selector_rounder_colorprimarylight else
                R.drawable.shape_rb_unavailable
        )
    }

    /**
     * 设置当前显示的页面
     */
    fun setCurrentTab(selectedTabId: Int) {
        // Re-tapping the current tab does nothing, so the page is not hidden and shown again.
        if (this.selectedTabId == selectedTabId)
            return
        arrayOf(
            findViewById<LinearLayoutCompat>(R.id.tabHome),
            findViewById<LinearLayoutCompat>(R.id.tabScheduledClass),
            findViewById<LinearLayoutCompat>(R.id.tabSchool),
            findViewById<LinearLayoutCompat>(R.id.tabMine)
        ).forEach {
            // Every child of a tab container is marked selected only when that container is the
            // chosen tab; for example, tapping tabMine selects the children of tabMine and clears
            // those of the other three tabs.
            for (item in it.children) {
                item.isSelected = it.id == selectedTabId
            }
        }
        showFragment(selectedTabId)
        // The id is stored only after the transaction, so the guard above compares against the
        // page actually shown.
        this.selectedTabId = selectedTabId
    }

    /**
     * 显示对应当前页面
     */
    private fun showFragment(selectedTabId: Int) {
        // Hiding the other pages and showing the target happen in one transaction, so only one
        // page is visible afterwards.
        val ft = supportFragmentManager.beginTransaction()
        hideFragments(ft, selectedTabId)
        when (selectedTabId) {
            R.id.tabHome ->
                fragmentHome = this.showFragmentOrNew(ft, fragmentHome)
            R.id.tabScheduledClass ->
                fragmentMainScheduledCourse =
                    this.showFragmentOrNew(ft, fragmentMainScheduledCourse)
            R.id.tabSchool ->
                fragmentSchool = this.showFragmentOrNew(ft, fragmentSchool)
            R.id.tabMine ->
                fragmentMine = this.showFragmentOrNew(ft, fragmentMine)
        }

        // commitNow runs the transaction at once so the page is in place immediately; if it
        // throws, the same transaction is handed to commit, which runs it later.
        try {
            ft.commitNow()
        } catch (exp: Exception) {
            exp.printStackTrace()
            ft.commit()
        }
    }

    /**
     * 隐藏其他未显示的页面
     */
    private fun hideFragments(ft: FragmentTransaction, selectedTabId: Int) {
        if (selectedTabId != R.id.tabHome) fragmentHome?.let { ft.hide(it) }
        if (selectedTabId != R.id.tabScheduledClass) fragmentMainScheduledCourse?.let {
            ft.hide(
                it
            )
        }
        if (selectedTabId != R.id.tabSchool) fragmentSchool?.let { ft.hide(it) }
        if (selectedTabId != R.id.tabMine) fragmentMine?.let { ft.hide(it) }
    }

    /**
     * 显示对应页面或新建对应页面，防止重复创建页面
     */
    private inline fun <reified T : Fragment> showFragmentOrNew(ft: FragmentTransaction, f: T?): T {
        // The reified type lets the method create a missing page through its public no-argument
        // constructor; the returned instance must be stored back in its field by the caller, or
        // the next call would add a duplicate.
        @Suppress("NAME_SHADOWING")
        var f = f
        if (f == null) {
            f = T::class.java.getConstructor().newInstance()
            ft.add(R.id.flContainer, f)
            // The new page may reach RESUMED; pages hidden later through ft.hide keep their
            // lifecycle state.
            ft.setMaxLifecycle(f, Lifecycle.State.RESUMED)
        } else if (f.isHidden) {
            ft.show(f)
        }
        return f!!
    }

    /**
     * 检查是否更新版本
     */
    private fun checkAppVersion() {
        // A missing or non-numeric versionValue becomes 0 and never opens the upgrade page; only a
        // parsed value above 4 with a non-null result does.
        viewModel.getAppVersionInfo { _, _, result ->
            val currentVersion = result?.versionValue?.toIntOrNull() ?: 0
            // 服务端版本号大于当前版本号时打开升级页面
            val hasNewVersion = currentVersion > 4
            if (hasNewVersion && result != null)
                AppRouter.startUpgradeAppActivity(this, result)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedUserUnauthorized(event: OnUserUnauthorized) {
        // getAndSet lets only the first unauthorized event show the dialog; later events are
        // ignored until a dialog button resets the flag.
        if (!isHandlingUserUnauthorized.getAndSet(true)) {
            showAlertUserUnauthorizedDialog()
        }
    }

    /**
     * The dialog callback resets the flag before dismissing, so another unauthorized event can
     * raise a fresh dialog; choice 2 posts ActivityFinishEvent, which
     * onReceivedActivityFinishEvent here answers by exiting the app, and choice 1 opens login.
     */
    private fun showAlertUserUnauthorizedDialog(): AlertMessageDialog {
        val alertDialog = object : AlertMessageDialog(this@MainActivity, { which ->
            isHandlingUserUnauthorized.set(false)
            this.dismissDialog()
            when (which) {
                // 退出应用
                2 ->
                    EventBus.getDefault().post(ActivityFinishEvent())
                // 重新登录
                1 ->
                    AppRouter.startLoginActivity(this@MainActivity, true, true)
                else -> {
                }
            }
        }) {
            // The dialog takes 80% of the screen width; for example a 1080 px wide screen gives
            // 864 px.
            override fun getWindowWidth(): Int = (getScreenWidth(context) * 0.8F).toInt()
        }
        alertDialog.isTitleVisible = false
        alertDialog.negativeButtonText = "退出应用"
        alertDialog.positiveButtonText = "重新登录"
        alertDialog.message = "您的账号登录已失效，请重新登录"
        alertDialog.showDialog()
        return alertDialog
    }

    /**
     * Each entry becomes a TextView showing chipItem.toString() at 15 dip, with 10 dp horizontal
     * and 3 dp vertical padding, starting unselected whatever its data flag holds.
     */
    private fun setDataSource(chipGroup: ChipGroup, dataList: List<TeacherTagListInfo>) {
        val padding = convertDip2px(chipGroup.context, 10f).toInt()
        val paddingNormal = convertDip2px(chipGroup.context, 3f).toInt()
        if (chipGroup.childCount > 0)
            chipGroup.removeAllViews()
        for (chipItem in dataList) {
            val chipItemView = TextView(chipGroup.context)
            chipItemView.text = chipItem.toString()
            setChipItemSelectedState(chipItemView, false)
            chipItemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            chipItemView.setPadding(padding, paddingNormal, padding, paddingNormal)
            chipItemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            chipItemView.setOnClickListener {
                // Any earlier selection is cleared first, so at most one chip is selected; if the
                // tapped chip was the selected one, the tap just deselects it and stops.
                if (chipGroup.tag != null && chipGroup.tag is Map<*, *>) {
                    val map = chipGroup.tag as Map<*, *>
                    val self: TextView = map["self"] as TextView
                    val data = map["data"] as? TeacherTagListInfo
                    data?.isSelected = false
                    setChipItemSelectedState(self, false)
                    val isTheSameControl = it == self
                    chipGroup.tag = null
                    if (isTheSameControl)
                        return@setOnClickListener
                }
                // Example: chip A is selected and B is tapped; A is cleared and the tag set to
                // null, then B flips from false to true and the tag becomes B's map. Tapping B
                // again ends at the early return with no chip selected.
                chipItem.isSelected = !chipItem.isSelected
                chipGroup.tag = if (chipItem.isSelected)
                    mapOf(
                        "self" to chipItemView,
                        "data" to chipItem
                    )
                else null
                setChipItemSelectedState(chipItemView, chipItem.isSelected)
            }

            chipGroup.addView(chipItemView)
        }
    }
}
