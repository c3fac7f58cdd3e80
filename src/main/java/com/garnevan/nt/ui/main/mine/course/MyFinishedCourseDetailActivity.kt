/*
 * Shows the details of one finished course through data binding and lets the user reload, open the
 * course material or add an evaluation. onCreate copies the course id from the launching intent
 * into the view model, sets up the binding and then calls getMyCourseDetailInfo. The callbacks of
 * that call switch the loader between Loading, Error and Succeed and rebind the view model on
 * success. The activity is its own View.OnClickListener and is handed to the binding as
 * onClickEvent, so one onClick serves the reload buttons and any view the binding routes to it.
 */
package com.garnevan.nt.ui.main.mine.course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.garnevan.nt.R
import com.garnevan.nt.data.app.AppReqCode
import com.garnevan.nt.databinding.ActivityMyFinishedCourseDetailBinding
import com.garnevan.nt.umodel.main.mine.course.MyFinishedCourseDetailViewModel
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.data.intent.IntentExtraLong
import com.telvilia.ui.activity.BaseBindingActivity
import com.telvilia.ui.widget.LoaderContainerView
import com.telvilia.ui.widget.LoaderState
import com.telvilia.utils.app.getDrawableById
import com.telvilia.utils.route.backward
import com.telvilia.utils.view.showToastMessage

@ContentView(R.layout.activity_my_finished_course_detail)
@BackHandler
class MyFinishedCourseDetailActivity : BaseBindingActivity<ActivityMyFinishedCourseDetailBinding>(), View.OnClickListener {
    private val viewModel by lazy {
        ViewModelProvider(this).get(MyFinishedCourseDetailViewModel::class.java)
    }

    companion object {
        /**
         * Reads the course id extra from the launching intent; a missing extra yields 0L, which is
         * passed on to the view model unchanged.
         */
        private val Intent.id by IntentExtraLong(defaultValue = 0L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Button>(R.id.btnErrorReload).setOnClickListener(this)
        findViewById<Button>(R.id.btnEmptyReload).setOnClickListener(this)
        // courseId is set here, before the first fetch at the end of onCreate.
        viewModel.apply {
            courseId = intent.id
        }
        binder.run {
            onClickEvent = this@MyFinishedCourseDetailActivity
            defaultTeacherAvatar = getDrawableById(this@MyFinishedCourseDetailActivity, R.mipmap.ic_default_teacher_avatar)
            this.viewModel = this@MyFinishedCourseDetailActivity.viewModel
            // These values and the Succeed state are set before any data arrives; the fetch's
            // onStart then switches the loader to Loading straight away.
            isDataLoadOk = true
        }
        findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Succeed)
        getMyCourseDetailInfo()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnEmptyReload,
            R.id.btnErrorReload ->
                getMyCourseDetailInfo()
            R.id.btnShowMaterial -> {
                startDisplayCourseMaterialPage()
            }
            R.id.btnAddEvaluation -> {
                // If courseInfo has not loaded yet, the safe call passes null as the id.
                AppRouter.startCourseEvaluationActivity(this, viewModel.courseInfo?.tmId)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to the StartCourseEvaluation request code with RESULT_OK; backward then
        // closes this screen with RESULT_OK as well, passing the outcome on to its own caller.
        if (requestCode == AppReqCode.StartCourseEvaluation && resultCode == Activity.RESULT_OK) {
            backward(Activity.RESULT_OK)
        }
    }

    private fun getMyCourseDetailInfo() {
        // onSucceed assigns the same view model to binder.viewModel again, so the binding sets its
        // variable once more after courseInfo has loaded.
        viewModel.getMyCourseDetailInfo(onStart = {
            findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Loading)
        }, onFailed = {
            showToastMessage(this, it.message)
            findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Error)
        }, onSucceed = {
            binder.viewModel = viewModel
            findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Succeed)
        })
    }

    private fun startDisplayCourseMaterialPage() {
        // The safe call makes a null courseInfo count as empty too: with no course loaded, or a
        // null or empty materialUrl, a toast is shown and the reader is not opened.
        if (viewModel.courseInfo?.materialUrl.isNullOrEmpty()) {
            showToastMessage(this, "抱歉，教材链接暂不可用")
            return
        }
        AppRouter.startDocReaderActivity(this, viewModel.courseInfo?.materialName, viewModel.courseInfo?.materialUrl)
    }

}
