/*
 * Shows a course evaluation screen: it takes a course id from the launching intent, loads
 * evaluation info through the view model and switches the loader container between loading, error
 * and succeed states. Click events from the binding and the two reload buttons all go through one
 * onClick dispatcher. Submitting checks the text is 1 to 500 characters before sending it, and
 * closes with RESULT_OK on success.
 */
package com.garnevan.nt.ui.main.mine.course

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.garnevan.nt.R
import com.garnevan.nt.databinding.ActivityAddCourseEvaluationBinding
import com.garnevan.nt.umodel.main.mine.course.AddCourseEvaluationViewModel
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.data.intent.IntentExtraLong
import com.telvilia.ui.activity.BaseBindingActivity
import com.telvilia.ui.widget.LoaderState
import com.telvilia.utils.app.getColorById
import com.telvilia.utils.app.getDrawableById
import com.telvilia.utils.route.backward
import com.telvilia.utils.view.showToastMessage
import kotlinx.android.synthetic.main.activity_add_course_evaluation.*

/**
 * @program: nt
 * @description: 评价老师页面
 **/
@ContentView(R.layout.activity_add_course_evaluation)
@BackHandler
class AddCourseEvaluationActivity : BaseBindingActivity<ActivityAddCourseEvaluationBinding>(), View.OnClickListener {

    companion object {
        /**
         * A missing extra reads as 0L. Being a private extension, only this class reads it.
         */
        private val Intent.courseId by IntentExtraLong(defaultValue = 0L)
    }

    // Lazy, so the provider is asked only once the activity exists, and the model stays scoped to
    // this activity.
    private val viewModel: AddCourseEvaluationViewModel by lazy {
        ViewModelProvider(this).get(AddCourseEvaluationViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder.setTeacherDefaultAvatar(getDrawableById(R.mipmap.ic_default_teacher_avatar))
        binder.setOnClickEvent(this)
        binder.setViewModel(viewModel)
        // Set before the load at the end of onCreate starts.
        viewModel.courseId = intent.courseId
        // Both reload buttons rerun the same load from onClick.
        btnErrorReload.setOnClickListener(this)
        btnEmptyReload.setOnClickListener(this)
        txtCoursePreviewBook.text = SpannedString(SpannableStringBuilder().apply {
            val style = arrayOf<Any>(
                UnderlineSpan(),
                ForegroundColorSpan(getColorById(R.color.colorUnavailable))
            )
            // The builder is empty, so start is 0 and the spans cover the four appended
            // characters, 0 to 4. INCLUSIVE_EXCLUSIVE extends them to text inserted at the start
            // but not at the end.
            var start = this.length
            append("预习教材")
            style.forEach {
                setSpan(it, start, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        })
        // Same underlined-link styling as above, in sky blue instead of the unavailable color.
        btnShowCourseMaterial.text = SpannedString(SpannableStringBuilder().apply {
            val style = arrayOf<Any>(
                UnderlineSpan(),
                ForegroundColorSpan(getColorById(R.color.colorSkyBlue))
            )
            var start = this.length
            append("上课教材")
            style.forEach {
                setSpan(it, start, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        })
        getTeacherCourseEvaluationInfo()
    }

    private fun getTeacherCourseEvaluationInfo() {
        // The loader shows Error on failure, and the reload buttons retry.
        viewModel.getTeacherCourseEvaluationInfo(onStart = {
            loaderContainer.setLoaderState(LoaderState.Loading)
        }, onFailed = {
            loaderContainer.setLoaderState(LoaderState.Error)
            showToastMessage(it.message)
        }, onSucceed = {
            loaderContainer.setLoaderState(LoaderState.Succeed)
        })
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch.
        when (v?.id) {
            R.id.btnSubmit -> submit()
            R.id.btnShowCourseMaterial -> startDisplayCourseMaterialPage()
            R.id.txtCoursePreviewBook -> AppRouter.startCoursePreviewMaterialActivity(this)
            R.id.btnEmptyReload, R.id.btnErrorReload -> getTeacherCourseEvaluationInfo()
        }
    }

    private fun submit() {
        // Null and empty text are both rejected here.
        if (viewModel.evaluationContent.get().isNullOrEmpty()) {
            showToastMessage("请输入评价内容")
            return
        }
        // Length counts UTF-16 chars, so 500 passes and 501 is rejected.
        if ((viewModel.evaluationContent.get() ?: "").length > 500) {
            showToastMessage("评价内容不超过500个字符，请确认后提交")
            return
        }
        // The dialog shown in onStart is dismissed in onCompleted.
        viewModel.feedbackTeachersEvaluation(onStart = {
            showLoadingDialog("正在提交...")
        }, onCompleted = {
            dismissLoadingDialog()
        }, onFailed = {
            showToastMessage(it.message)
        }, onSucceed = {
            showToastMessage("评价成功")
            backward(RESULT_OK)
        })
    }

    private fun startDisplayCourseMaterialPage() {
        // A null courseInfo or a null or empty url both end here with a toast.
        if (viewModel.courseInfo.get()?.materialUrl.isNullOrEmpty()) {
            showToastMessage("抱歉，教材链接暂不可用")
            return
        }
        // The name is passed as read and may be null.
        AppRouter.startDocReaderActivity(this,viewModel.courseInfo.get()?.materialName, viewModel.courseInfo.get()?.materialUrl)
    }
}
