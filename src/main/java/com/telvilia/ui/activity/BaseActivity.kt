/*
 * Base activity that builds each screen from its ContentView annotation. On create it colours the
 * system bars, inflates the layout, wires an optional toolbar, binds views with ButterKnife and
 * registers on the default EventBus; onDestroy closes the loading dialog and undoes the
 * registration. Back handling reads an optional BackHandler annotation for finish animations and
 * falls back to slide_in_left and slide_out_right. Subclasses also get a lazily created background
 * ImageView behind the content and a reusable loading dialog driven by LoadState changes.
 */
package com.telvilia.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import com.bumptech.glide.request.RequestOptions
import com.telvilia.R
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.data.event.ActivityFinishEvent
import com.telvilia.ui.dialog.LoadingProgressDialog
import com.telvilia.utils.app.getColorById
import com.telvilia.utils.app.getStatusBarHeight
import com.telvilia.utils.image.displayImage
import com.telvilia.utils.network.LoadState
import com.telvilia.utils.network.OnLoadWithProgressStateChangedListener
import com.telvilia.utils.plugin.stat.StatServicePlugin
import com.telvilia.utils.route.backward
import com.telvilia.utils.view.dismissDialog
import com.telvilia.utils.view.showDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@SuppressLint("PrivateResource")
open class BaseActivity : AppCompatActivity(), OnLoadWithProgressStateChangedListener {
    /**
     * Decor view of the window, assigned in onCreate; the background image is added to it and
     * removed from it.
     */
    private lateinit var rootView: FrameLayout
    private var toolbar: Toolbar? = null
    protected var imgBackground: ImageView? = null
    private var loadingDialog: LoadingProgressDialog? = null
    /**
     * Lazy, so the value is computed on first use rather than at construction, before the activity
     * has resources.
     */
    protected val statusBarHeight: Int by lazy { getStatusBarHeight(this@BaseActivity) }
    protected val actionBarHeight: Int by lazy { resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each step depends on the previous one. The bar flags are applied before the layout is
        // set, and the toolbar lookup and ButterKnife binding need the inflated layout. A missing
        // ContentView annotation stops creation with an Error.
        rootView = window.decorView as FrameLayout
        // 设置ContentView
        val contentView = javaClass.getAnnotation(ContentView::class.java) ?: throw Error("请为Activity添加ContentView注解")
        // 设置状态栏/导航栏颜色
        setStatusBarAndNavigationBarColors(contentView)
        // 设置布局
        setContentView(contentView.value)
        // 初始化Toolbar
        initToolbar()
        // 布局初始化
        ButterKnife.bind(this)
        // 订阅事件
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Closes the loading dialog while the window still exists, and drops the EventBus
        // registration made in onCreate before the activity is torn down.
        dismissLoadingDialog()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        StatServicePlugin.onPageResume(this)
    }

    override fun onPause() {
        super.onPause()
        StatServicePlugin.onPagePause(this)
    }

    override fun onBackPressed() {
        // 优先使用BackHandler注解处理返回
        if (handleBackPressWithBackHandler()) return
        // 调用父方法
        super.onBackPressed()
    }

    override fun onStateChanged(state: LoadState) {
        // Start shows the dialog with its current message and user dismissal allowed, Succeed and
        // Failed close it, and any other state leaves it as it is.
        when (state) {
            LoadState.Start -> showLoadingDialog()
            LoadState.Succeed, LoadState.Failed -> dismissLoadingDialog()
            else -> {

            }
        }
    }

    /**
     * 设置背景图片
     */
    protected fun setBackground(src: Any?, reqOptions: RequestOptions = RequestOptions(), onClick: (() -> Unit)? = null) {
        // The ImageView is created once and inserted at index 0 of the decor view so it draws
        // beneath the content; later calls only reload the image.
        if (imgBackground == null) {
            imgBackground = ImageView(this).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            rootView.addView(imgBackground, 0)
        }
        imgBackground?.let {
            // A listener is set only when onClick is given, so an earlier listener stays attached
            // otherwise.
            onClick?.apply {
                it.setOnClickListener { onClick.invoke() }
            }
            it.displayImage(it, src, reqOptions = reqOptions)
        }
    }

    /**
     * 清除背景图片
     */
    protected fun clearBackground() {
        if (imgBackground != null) {
            // Nulling the field makes the next setBackground build and insert a fresh view.
            rootView.removeView(imgBackground)
            imgBackground = null
        }
    }

    /**
     * 显示LoadingDialog
     */
    protected fun showLoadingDialog(message: String? = null, isAllowDismissByUser: Boolean = true) {
        // One dialog is reused for the life of the activity, and a null message keeps whatever
        // text it showed before.
        if (loadingDialog == null) {
            loadingDialog = LoadingProgressDialog(this)
        }
        if (message != null) loadingDialog?.message = message
        loadingDialog?.setIsAllowDismissByUser(isAllowDismissByUser)
        loadingDialog?.let { showDialog(it) }
    }

    /**
     * 关闭LoadingDialog
     */
    protected fun dismissLoadingDialog() {
        loadingDialog?.let { dismissDialog(it) }
    }

    @Subscribe
    open fun onReceivedActivityFinishEvent(event: ActivityFinishEvent) {
        // Every activity currently registered on the default bus finishes when an
        // ActivityFinishEvent is posted, unless a subclass overrides this.
        finish()
    }

    /**
     * 设置状态栏和导航栏颜色
     */
    private fun setStatusBarAndNavigationBarColors(contentView: ContentView) {
        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置状态栏字体颜色
        val statusBarColor = getColorById(this, contentView.statusBarColorId)
        // Light status bar text (API 23 and up) or a translucent status bar (older) is applied
        // only when the resolved status bar colour is -1 or 0.
        if (statusBarColor == -1 || statusBarColor == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (contentView.isStatusBarLightMode) {
                    rootView.systemUiVisibility = rootView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            } else {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
        // 设置状态栏颜色
        if (!contentView.isFullScreenMode) {
            // In full-screen mode the bar becomes transparent, and the layout flags let content
            // extend beneath the status bar while keeping insets stable.
            window.statusBarColor = getColorById(this, contentView.statusBarColorId)
        } else {
            window.statusBarColor = Color.TRANSPARENT
            rootView.systemUiVisibility = rootView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        // 设置导航栏颜色
        window.navigationBarColor = getColorById(this, contentView.navigationBarColorId)
    }

    /**
     * 当导航按钮被点击时, 进行界面返回操作
     */
    open fun onNavigationBackClick() {
        // Uses the same animation pair as the back key, including the defaults when no BackHandler
        // annotation is present.
        val (_, enterAnimId, exitAnimId) = getBackHandleAnnotationValues()
        backward(enterAnimId = enterAnimId, exitAnimId = exitAnimId)
    }

    /**
     * 利用[BackHandler]注解进行BackPressed处理
     */
    private fun handleBackPressWithBackHandler(): Boolean {
        // Returns false when the activity has no BackHandler, which leaves onBackPressed to its
        // default behaviour. With one, the overridable finish action runs and the resolved
        // animations replace the default transition.
        val (backHandler, enterAnimId, exitAnimId) = getBackHandleAnnotationValues()
        // 关闭当前Activity
        if (backHandler != null) {
            onHandleBackPressFinishAction()
            overridePendingTransition(enterAnimId, exitAnimId)
            return true
        }
        return false
    }

    /**
     * handleBackPressWithBackHandler()中执行的关闭操作
     */
    protected open fun onHandleBackPressFinishAction() {
        finish()
    }

    /**
     * 初始化ToolBar
     */
    private fun initToolbar() {
        try {
            // Clearing both titles keeps the support action bar from showing the activity label. A
            // layout without R.id.toolbar leaves toolbar null, and if setSupportActionBar throws,
            // the exception is printed and toolbar is not assigned.
            title = ""
            toolbar = findViewById<Toolbar>(R.id.toolbar)?.also { toolbar ->
                toolbar.title = ""
                setSupportActionBar(toolbar)
                toolbar.setNavigationOnClickListener { onNavigationBackClick() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 更多详情参考[BackHandler]
     */
    private fun getBackHandleAnnotationValues(): Triple<BackHandler?, Int, Int> {
        val backHandler = javaClass.getAnnotation(BackHandler::class.java)
        // Negative or absent ids fall back to defaults: with no annotation the result is (null,
        // slide_in_left, slide_out_right), while a non-negative id from the annotation is kept as
        // it is.
        val enterAnim = backHandler?.enterAnimId ?: -1
        val exitAnim = backHandler?.exitAnimId ?: -1
        val enterAnimId = if (enterAnim < 0) R.anim.slide_in_left else enterAnim
        val exitAnimId = if (exitAnim < 0) R.anim.slide_out_right else exitAnim
        return Triple(backHandler, enterAnimId, exitAnimId)
    }
}
