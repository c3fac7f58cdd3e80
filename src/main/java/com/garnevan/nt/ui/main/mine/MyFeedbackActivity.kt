/*
 * Feedback form screen whose title and content fields are bound to MyFeedbackViewModel through
 * data binding. Tapping the submit button validates both fields locally and, only if they pass,
 * calls the view model's feedback with loading, error and success callbacks.
 */
package com.garnevan.nt.ui.main.mine

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.garnevan.nt.R
import com.garnevan.nt.databinding.ActivityMyFeedbackBinding
import com.garnevan.nt.umodel.main.mine.MyFeedbackViewModel
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseBindingActivity
import com.telvilia.utils.route.backward
import com.telvilia.utils.view.showToastMessage

/**
 * 我的反馈
 */
@BackHandler
@ContentView(R.layout.activity_my_feedback)
class MyFeedbackActivity : BaseBindingActivity<ActivityMyFeedbackBinding>(), View.OnClickListener {

    private val viewModel by lazy {
        ViewModelProvider(this).get(MyFeedbackViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both binding variables must be set here so the layout can route clicks to onClick and
        // bind its fields.
        binder.onClickEvent = this
        binder.viewModel = viewModel
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_feedback -> feedback()
        }
    }

    private fun validParams(): Boolean {
        if (viewModel.title.value.isNullOrEmpty()) {
            showToastMessage(this, "请输入反馈的标题")
            return false
        }
        if (viewModel.content.value.isNullOrEmpty()) {
            showToastMessage(this, "请输入反馈的内容")
            return false
        }
        // The emptiness checks above run first, so the length is never null here; for example, 9
        // characters fail and 10 pass.
        if (viewModel.content.value?.length !in 10..500) {
            showToastMessage(this, "请输入10-500个字符的反馈内容")
            return false
        }
        return true
    }

    private fun feedback() {
        if (!validParams()) {
            return
        }
        // Only the success lambda shows the success toast and passes RESULT_OK to backward.
        viewModel.feedback({
            showLoadingDialog("正在提交...", false)
        }, {
            dismissLoadingDialog()
        }, {
            showToastMessage(this, it.message)
        }) { _, _, _ ->
            showToastMessage(this, "提交成功")
            backward(RESULT_OK)
        }
    }

}
