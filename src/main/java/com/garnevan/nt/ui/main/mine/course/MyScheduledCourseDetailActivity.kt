/*
 * Shows the details of one scheduled course, identified by an id read from the launching Intent,
 * and lets the user enter the classroom, read or change the course material, share the course, or
 * cancel it. Every action calls the view model with start, complete, fail and succeed callbacks,
 * and the view model holds the course info that the data-bound layout shows. The first fetch runs
 * in onCreate with the full-screen loader, and each later resume refreshes silently once a load
 * has succeeded. Leaving the screen returns the list position and the latest course info, so the
 * caller can update its row.
 */
package com.garnevan.nt.ui.main.mine.course

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.common.AlertMessageDialog
import com.garnevan.nt.core.plugin.classin.ClassinPlugin
import com.garnevan.nt.data.app.AppReqCode
import com.garnevan.nt.data.entities.course.CourseMaterialInfo
import com.garnevan.nt.databinding.ActivityMyScheduledCourseDetailBinding
import com.garnevan.nt.ui.common.UserShareActivity
import com.garnevan.nt.umodel.main.mine.course.MyScheduledCourseDetailViewModel
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.data.intent.IntentExtraInt
import com.telvilia.data.intent.IntentExtraLong
import com.telvilia.ui.activity.BaseBindingActivity
import com.telvilia.ui.widget.LoaderContainerView
import com.telvilia.ui.widget.LoaderState
import com.telvilia.utils.app.getDrawableById
import com.telvilia.utils.app.getScreenWidth
import com.telvilia.utils.common.doNothing
import com.telvilia.utils.network.LoadState
import com.telvilia.utils.route.backward
import com.telvilia.utils.view.dismissDialog
import com.telvilia.utils.view.showDialog
import com.telvilia.utils.view.showToastMessage
import java.util.concurrent.atomic.AtomicBoolean

@ContentView(R.layout.activity_my_scheduled_course_detail)
@BackHandler
class MyScheduledCourseDetailActivity : BaseBindingActivity<ActivityMyScheduledCourseDetailBinding>(),
    View.OnClickListener {


    /**
     * Scoped to this activity through ViewModelProvider, so the course info is shared by the
     * binding, the click handlers and the back-navigation result.
     */
    private val viewModel: MyScheduledCourseDetailViewModel by lazy {
        ViewModelProvider(this).get(MyScheduledCourseDetailViewModel::class.java)
    }

    /**
     * Stays true until a detail load succeeds, either through getCourseDetailInfo or through
     * onStateChanged. onResume checks it so the first resume does not repeat the fetch that
     * onCreate just started.
     */
    private val isFirstLoad = AtomicBoolean(true)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binder.run {
            defaultTeacherAvatar = getDrawableById(R.mipmap.ic_default_teacher_avatar)
            onClickEvent = this@MyScheduledCourseDetailActivity
            viewModel = this@MyScheduledCourseDetailActivity.viewModel
        }

        // Must be set before the first fetch, because the view model loads the course by this id.
        // A missing extra gives -1L through the delegate's default.
        viewModel.courseId = intent.id

        getCourseDetailInfo()
    }


    override fun onResume() {
        // A later resume, such as coming back from the material picker or the reader, reloads
        // without the loader, so the current content stays on screen while fresh data arrives.
        if (!isFirstLoad.get())
            getCourseDetailInfo(false)
        super.onResume()
    }


    /**
     * Returns the same two values as the back-press path below, so the caller gets the list
     * position and the current course info whichever way the user leaves.
     */
    override fun onNavigationBackClick() {
        backward(
            data = bundleOf(
                "dataPosition" to intent.dataPosition,
                "course_info" to viewModel.courseInfo.get()
            )
        )
    }


    override fun onHandleBackPressFinishAction() {
        // Sets RESULT_CANCELED, yet it still attaches the course info, so the caller can apply
        // changes made here, such as a cancelled course or new material.
        setResult(RESULT_CANCELED, Intent().apply {
            putExtras(
                bundleOf(
                    "dataPosition" to intent.dataPosition,
                    "course_info" to viewModel.courseInfo.get()
                )
            )
        })
        super.onHandleBackPressFinishAction()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnGoToClassroom -> {
                startClassinApp()
            }

            // Tapping the error state retries the load in the same way as the refresh button.
            R.id.btnRefreshPage, R.id.stateError -> {
                getCourseDetailInfo()
            }

            R.id.btnStudyBeforeClass -> {
                AppRouter.startCoursePreviewMaterialActivity(this)
            }

            R.id.btnBookForClass -> {
                startDisplayCourseMaterialPage()
            }

            R.id.btnShareCourse -> {
                UserShareActivity.shareCourseInfo(this)
            }

            R.id.btnChangeTeachingMaterial -> {
                // Opens the picker only if the course still allows a change. Its result comes back
                // through onActivityResult under ChooseCourseMaterial.
                if (!validChangeCourseMaterialParams()) {
                    return
                }

                AppRouter.startChooseCourseMaterialsActivity(this, 0)
            }

            R.id.btnCancelCourse -> {
                showCancelCourseAlertDialog()
            }

            else -> {}
        }
    }


    /**
     * Maps the shared load states to the loader view. Succeed also clears isFirstLoad, so this
     * path also turns on later silent refreshes.
     */
    override fun onStateChanged(state: LoadState) {
        when (state) {
            LoadState.Start -> {
                findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Loading)
            }
            LoadState.Failed -> {
                findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Error)
            }
            LoadState.Succeed -> {
                isFirstLoad.set(false)
                findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Succeed)
            }
            else -> doNothing()
        }
    }


    override fun showMessage(message: String?) {
        super.showMessage(message)
        showToastMessage(message)
    }


    //======================================================================================

    private fun getCourseDetailInfo(loaderEnabled: Boolean = true) {
        // With loaderEnabled false, none of the callbacks touch the loader, yet success still
        // clears isFirstLoad.
        viewModel.getMyScheduledCourseDetail(
            onStart = {
                if (loaderEnabled)
                    findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Loading)
            },
            onFailed = {
                if (loaderEnabled)
                    findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Error)
            },
            onSucceed = {
                isFirstLoad.set(false)
                if (loaderEnabled)
                    findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Succeed)
            }
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the material picker's request code is handled, and a non-OK result, such as the
        // user backing out, is ignored.
        when (requestCode) {
            AppReqCode.ChooseCourseMaterial -> {
                if (resultCode == RESULT_OK) {
                    val materialInfo = data?.extras?.getParcelable<CourseMaterialInfo>("material_info")
                    // A RESULT_OK reply without a material_info parcelable gets a toast instead of
                    // a change request.
                    if (null != materialInfo) {
                        changeCourseMaterial(materialInfo)
                    } else {
                        showToastMessage("抱歉，你选择的教材不可使用")
                    }
                }
            }
        }
    }


    private fun startClassinApp() {
        // Fetches the entry info for this course id, then hands the result to ClassinPlugin to
        // open the classroom. The loading dialog stays up until onCompleted.
        viewModel.getClassinEntryPointInfo(
            intent.id,
            onStart = {
                showLoadingDialog("正在获取信息...", false)
            },
            onCompleted = {
                dismissLoadingDialog()
            },
            onFailed = {
                showToastMessage(it.message)
            },
            onSucceed = { _, _, result ->
                ClassinPlugin.startClassinApp(this, result)
            }
        )
    }


    /**
     * Checks are made in order, and each failure also disables the option in the view model before
     * the toast. For example, a null materialUpNum counts as 0, which passes, while 1 is rejected.
     * Being able to enter the classroom already blocks a change.
     */
    private fun validChangeCourseMaterialParams(): Boolean {
        if (viewModel.courseInfo.get()?.canEnterClassRoom == true) {
            viewModel.setChangeMaterialInfoDisabled()
            showToastMessage("课前10分钟内不可修改教材")
            return false
        }

        if ((viewModel.courseInfo.get()?.materialUpNum ?: 0) > 0) {
            viewModel.setChangeMaterialInfoDisabled()
            showToastMessage("你已更改过一次教材了，教材只能更改一次")
            return false
        }

        return true
    }


    private fun changeCourseMaterial(materialInfo: CourseMaterialInfo) {
        viewModel.changeCourseMaterial(
            materialInfo.id,
            onStart = {
                showLoadingDialog("正在更改教材...")
            },
            onCompleted = {
                dismissLoadingDialog()
            },
            onFailed = {
                showToastMessage(it.message)
            },
            onSucceed = { _, _, _ ->
                viewModel.changeMaterialInfo(materialInfo)
                showToastMessage("教材更改成功")
            }
        )
    }


    private fun showCancelCourseAlertDialog(): Dialog {
        // A local subclass that overrides the dialog width. The click callback runs doCancelCourse
        // only when which is 1, and it dismisses the dialog for every button.
        class DialogClickListener(context: Context) : AlertMessageDialog(
            context,
            { which ->
                if (which == 1) {
                    doCancelCourse()
                }
                dismissDialog()
            }
        ) {

            // Sets the dialog to 80% of the screen width, for example 1080 px gives 864 px.
            override fun getWindowWidth() = (0.8f * context.getScreenWidth()).toInt()

        }
        val dialogMessage = DialogClickListener(this)
        dialogMessage.message = "你确定是要取消当前课程吗？"
        dialogMessage.negativeButtonText = "返回"
        dialogMessage.positiveButtonText = "是的"
        return dialogMessage.showDialog()
    }

    private fun doCancelCourse() {
        // Checked here, after the user confirms, so no request is sent when the course starts
        // within the two-hour window. The cancel option is disabled and the reason is shown.
        if (viewModel.courseInfo.get()?.isCourseTimeIn2Hours == true) {
            viewModel.setCancelCourseDisabled()
            showToastMessage(getString(R.string.activity_scheduled_course_detail_cancel_course_explain))
            return
        }

        viewModel.cancelCourse(
            onStart = {
                showLoadingDialog("正在取消...")
            },
            onCompleted = {
                dismissLoadingDialog()
            },
            onFailed = {
                showToastMessage(it.message)
            },
            onSucceed = { _, _, _ ->
                viewModel.setCancelCourseDisabled()
                showToastMessage("课程取消成功！")
            }
        )
    }


    private fun startDisplayCourseMaterialPage() {
        // A null or empty material URL stops the reader from opening.
        if (viewModel.courseInfo.get()?.materialUrl.isNullOrEmpty()) {
            showToastMessage("抱歉，教材暂不可用")
            return
        }

        AppRouter.startDocReaderActivity(
            this,
            viewModel.courseInfo.get()?.materialName,
            viewModel.courseInfo.get()?.materialUrl
        )
    }


    /**
     * Intent extension properties backed by extras. A missing dataPosition reads as -1 and a
     * missing id as -1L.
     */
    companion object {
        private var Intent.dataPosition by IntentExtraInt(defaultValue = -1)
        private var Intent.id by IntentExtraLong(defaultValue = -1L)
    }


}
