/*
 * Password change screen in which both the submit button and the keyboard action on the repeat
 * field lead to changeUserPassword. That method first checks the view model's LiveData fields,
 * which the layout fills through the binding. Only if the checks pass does it start the view
 * model's request, passing callbacks that drive a loading dialog, show toasts and close the screen
 * with RESULT_OK on success.
 */
package com.garnevan.nt.ui.main.mine.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.garnevan.nt.R
import com.garnevan.nt.databinding.ActivityChangePasswordBinding
import com.garnevan.nt.umodel.main.mine.settings.ChangePasswordViewModel
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseBindingActivity
import com.telvilia.utils.route.backward
import com.telvilia.utils.view.showToastMessage
import kotlinx.android.synthetic.main.activity_change_password.*

/**
 * 文件描述：修改密码页面
 */
@Suppress("UNUSED_PARAMETER")
@ContentView(R.layout.activity_change_password)
@BackHandler
class ChangePasswordActivity : BaseBindingActivity<ActivityChangePasswordBinding>(), View.OnClickListener {

    // Created on first use in onCreate, when it is handed to the binding, so the layout and the
    // validation read the same instance.
    private val viewModel: ChangePasswordViewModel by lazy {
        ViewModelProvider(this).get(ChangePasswordViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener returns true for every editor action, so the keyboard action is consumed
        // and submits just like the button.
        etPasswordAgain.setOnEditorActionListener { _, _, _ ->
            changeUserPassword()
            true
        }
        binder.setOnClickEvent(this)
        binder.viewModel = viewModel
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSubmit -> changeUserPassword()
            else -> {}
        }
    }

    // Checks run in order and stop at the first failure with a toast. They reject an empty current
    // password, then a new password whose length is outside 6..20 inclusive (a null value counts
    // as 0), then differing new entries; for example "abc" fails on length and a 21-character
    // value fails too.
    private fun validParams(): Boolean {
        val oldPwdLength = viewModel.oldPassword.value?.length ?: 0
        if (oldPwdLength <= 0) {
            showToastMessage(this, "请输入当前密码")
            return false
        }
        val newPwdLength = viewModel.password.value?.length ?: 0
        if (newPwdLength !in 6..20) {
            showToastMessage(this, "请输入字符6-20位的新密码")
            return false
        }
        if (viewModel.password.value != viewModel.passwordAgain.value) {
            showToastMessage(this, "请两次输入的新密码字符数不一样")
            return false
        }
        return true
    }

    private fun changeUserPassword() {
        if (!validParams()) {
            return
        }
        // The lambdas open and dismiss a loading dialog, toast an error's message, and on the
        // three-argument success callback toast msg and return RESULT_OK to the caller.
        viewModel.changeUserPassword({
            showLoadingDialog("正在提交...")
        }, {
            dismissLoadingDialog()
        }, {
            showToastMessage(this, it.message)
        }, { _, msg, _ ->
            showToastMessage(this, msg)
            backward(RESULT_OK)
        })
    }

}
