/*
 * Base activity that inflates its layout through DataBinding, using the layout id from the
 * subclass's ContentView annotation, and colours the status and navigation bars from the same
 * annotation. onCreate must run first, because it sets rootView and binder, which the background,
 * toolbar and dialog helpers use later. Back presses and toolbar navigation both read the
 * BackHandler annotation to choose exit animations. Load-state callbacks show or hide one shared
 * loading dialog. EventBus registration lasts from onCreate to onDestroy, so an
 * ActivityFinishEvent finishes every live subclass instance.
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
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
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

/**
 * The lint suppression covers actionBarHeight, which reads AppCompat's private abc_ dimension.
 */
@SuppressLint("PrivateResource")
open class BaseBindingActivity<B : ViewDataBinding> : AppCompatActivity(),
  OnLoadWithProgressStateChangedListener {

  /**
   * DataBinding
   */
  @get:JvmName("binderOf")
  protected lateinit var binder: B

  /**
   * binder's getter is renamed to binderOf on the JVM so that this explicit getBinder does not
   * clash with it.
   */
  protected fun getBinder(): B = binder

  /**
   * 页面背景
   */
  protected var imgBackground: ImageView? = null

  /**
   * 公共载入框
   */
  private var loadingDialog: LoadingProgressDialog? = null

  /**
   * 根布局
   */
  private lateinit var rootView: FrameLayout

  /**
   * 公共Toolbar
   */
  private var toolbar: Toolbar? = null

  /**
   * 状态栏高度
   */
  protected val statusBarHeight: Int by lazy {
    // Computed on first access and cached after that, so reading it before onCreate is not guarded
    // here.
    this.getStatusBarHeight()
  }

  protected val actionBarHeight: Int by lazy {
    resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material)
  }

  @CallSuper
  override fun onLoadProgress(total: Long, progress: Long) {
    super<OnLoadWithProgressStateChangedListener>.onLoadProgress(total, progress)
  }

  @CallSuper
  override fun showMessage(message: String?) {
    super<OnLoadWithProgressStateChangedListener>.showMessage(message)
  }

  @CallSuper
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The decor view is used as a FrameLayout so that setBackground can insert an ImageView
    // beneath the inflated content.
    rootView = window.decorView as FrameLayout
    // 获取ContentView注解
    val contentViewAnn = javaClass.getAnnotation(ContentView::class.java)
      ?: throw Error("请为Activity添加ContentView注解")

    // 设置状态栏和导航栏颜色
    setStatusBarAndNavigationBarColors(contentViewAnn)

    // 通过DataBinding设置ContentView
    val viewDataBinding: ViewDataBinding = DataBindingUtil.setContentView(this, contentViewAnn.value)
    // The cast is unchecked because B is erased, so a mismatched generic type only fails later,
    // where B's members are used.
    binder = viewDataBinding as B
    // Setting the lifecycle owner lets LiveData bound in the layout update automatically.
    binder.lifecycleOwner = this

    // 初始化ToolBar
    initToolbar()
    // Registration succeeds because this class declares an @Subscribe method, and onDestroy
    // unregisters it.
    EventBus.getDefault().register(this)
  }

  @CallSuper
  override fun onDestroy() {
    // Dismissing before destruction keeps the dialog from outliving its window.
    dismissLoadingDialog()
    EventBus.getDefault().unregister(this)
    super.onDestroy()
  }

  @CallSuper
  override fun onResume() {
    super.onResume()
    StatServicePlugin.onPageResume(this)
  }

  @CallSuper
  override fun onPause() {
    super.onPause()
    StatServicePlugin.onPagePause(this)
  }

  @CallSuper
  override fun onBackPressed() {
    // With no arguments, Kotlin resolves this call to the private overload, because it needs no
    // default parameters.
    if (handleBackPressWithBackHandler()) return
    super.onBackPressed()
  }

  @CallSuper
  override fun onStateChanged(state: LoadState) {
    // Only Start, Succeed and Failed change the dialog, and any other LoadState leaves it as it
    // is.
    if (state === LoadState.Start) {
      showLoadingDialog()
    } else if (state === LoadState.Succeed || state === LoadState.Failed) {
      dismissLoadingDialog()
    }
  }

  protected open fun handleBackPressWithBackHandler(finishAction: () -> Unit = { finish() }): Boolean {
    // 获取标注有@BackHandler的Activity，按默认形式进行销毁
    val annotation = this.javaClass.getAnnotation(BackHandler::class.java)
    annotation?.let {
      // In this overload an animation id of 0 means unset and falls back to the slide animation.
      val enterAnimId = if (it.enterAnimId != 0) it.enterAnimId else R.anim.slide_in_left
      val outAnimId = if (it.exitAnimId != 0) it.exitAnimId else R.anim.slide_out_right
      // The transition is overridden after finish, so it applies to this activity's exit.
      finishAction.invoke()
      overridePendingTransition(enterAnimId, outAnimId)
      return true
    }
    return false
  }

  protected fun setBackground(src: Any?, reqOptions: RequestOptions = RequestOptions(), onClick: (() -> Unit)? = null) {
    if (imgBackground == null) {
      // Created once and put at index 0 of the decor view, so it fills the window behind the
      // content, and later calls only reload the image.
      imgBackground = ImageView(this).apply {
        layoutParams = FrameLayout.LayoutParams(-1, -1)
        scaleType = ImageView.ScaleType.CENTER_CROP
        this@BaseBindingActivity.rootView.addView(this, 0)
      }
    }

    imgBackground?.apply {
      // A null onClick keeps any listener set by an earlier call.
      onClick?.let {
        setOnClickListener { onClick() }
      }

      displayImage(this, src, reqOptions)
    }
  }

  protected fun clearBackground() {
    imgBackground?.let {
      // Removing the view and nulling the field lets a later setBackground build a new view.
      rootView.removeView(it)
      imgBackground = null
    }
  }

  /**
   * 显示载入框
   */
  fun showLoadingDialog(message: String? = null, isAllowDismissByUser: Boolean = true) {
    // The dialog is created lazily and reused, so a null message keeps whatever message was set
    // before.
    if (loadingDialog == null) {
      loadingDialog = LoadingProgressDialog(this)
    }

    if (message != null) {
      loadingDialog!!.message = message
    }
    loadingDialog!!.setIsAllowDismissByUser(isAllowDismissByUser)
    showDialog(loadingDialog!!)
  }

  fun dismissLoadingDialog() {
    loadingDialog?.let { dismissDialog(it) }
  }

  @Subscribe
  open fun onReceivedActivityFinishEvent(event: ActivityFinishEvent) {
    finish()
  }

  private fun setStatusBarAndNavigationBarColors(contentViewAnn: ContentView) {
    // 设置状态栏和状态栏颜色等
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    val statusBarColor = getColorById(this, contentViewAnn.statusBarColorId)
    // When getColorById returns -1 or a transparent colour, light-mode icons are applied on M and
    // later, and older versions use a translucent status bar.
    if (statusBarColor == -1 || statusBarColor == Color.TRANSPARENT) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (contentViewAnn.isStatusBarLightMode) {
          // 状态栏亮色模式
          rootView.systemUiVisibility = rootView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
      } else {
        // API 23以下设置半透明状态栏
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
      }
    }

    // 根据isFullScreenMode设置全屏或非全屏
    if (!contentViewAnn.isFullScreenMode) {
      window.statusBarColor = getColorById(this, contentViewAnn.statusBarColorId)
    } else {
      window.statusBarColor = Color.TRANSPARENT
      // The full-screen flags let content draw under the transparent status bar while keeping
      // insets stable.
      rootView.systemUiVisibility = rootView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    // 设置导航栏颜色
    window.navigationBarColor = getColorById(this, contentViewAnn.navigationBarColorId)
  }

  /**
   * 页面返回时调用
   */
  @CallSuper
  open fun onNavigationBackClick() {
    val annValues = getBackHandleAnnotationValues()
    val enterAnimId = annValues.second
    val exitAnimId = annValues.third
    // The annotation's values are used, falling back to the default slides even when the
    // annotation is missing.
    backward(enterAnimId = enterAnimId, exitAnimId = exitAnimId)
  }

  /**
   * 页面返回时调用
   */
  private fun handleBackPressWithBackHandler(): Boolean {
    // 获取标注有@BackHandler的Activity，按默认形式进行销毁
    val annValues = getBackHandleAnnotationValues()
    val annotation= annValues.first
    val enterAnimId = annValues.second
    val exitAnimId = annValues.third
    // Without a BackHandler annotation, onBackPressed falls through to the framework's default
    // behaviour.
    if (annotation != null) {
      // Subclasses can override this hook to change the finish step, while the transition still
      // follows it.
      onHandleBackPressFinishAction()
      overridePendingTransition(enterAnimId, exitAnimId)
      return true
    }
    return false
  }

  @CallSuper
  protected open fun onHandleBackPressFinishAction() {
    finish()
  }

  @CallSuper
  private fun initToolbar() {
    try {
      // 隐藏ActionBar的标题
      setTitle("")

      // If the layout has no R.id.toolbar, this is null and the toolbar setup is skipped.
      toolbar = findViewById(R.id.toolbar)
      toolbar?.let { toolbar ->
        // toolbar自身标题设置为空
        toolbar.setTitle("")
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
          onNavigationBackClick()
        }
      }
    } catch (ex: Exception) {
      // Exceptions are printed and swallowed, for example setSupportActionBar failing when the
      // window theme already supplies an action bar.
      ex.printStackTrace()
    }
  }

  private fun getBackHandleAnnotationValues(): Triple<BackHandler?, Int, Int> {
    // 获取@BackHandler注解及进出场动画，未设置时使用默认动画
    val anno = this.javaClass.getAnnotation(BackHandler::class.java)
    // If the annotation is missing, both ids become -1 and resolve to the slide defaults. Only
    // negative values fall back, so an explicit 0 is passed on unchanged.
    val enterAnimId = anno?.enterAnimId ?: -1
    val exitAnimId = anno?.exitAnimId ?: -1
    return Triple(
      first = anno,
      second = if (enterAnimId < 0) R.anim.slide_in_left else enterAnimId,
      third = if (exitAnimId < 0) R.anim.slide_out_right else exitAnimId)
  }
}
