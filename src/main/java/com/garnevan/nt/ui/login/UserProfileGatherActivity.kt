/*
 * Collects the user's age and a category choice, submits them through the view model, and then
 * returns to the main screen. Tapping a cell in the age-group grid stores its position, plus one,
 * as the view model's tag. The age is read from the view model but never written in this class, so
 * it comes through the data-binding layout. The submit button checks both values before calling
 * recordUserProfileGather. Both the toolbar back button and the system back key open the main
 * activity instead of finishing this screen.
 */
package com.garnevan.nt.ui.login

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.view.MarginLayoutParamsCompat
import androidx.lifecycle.ViewModelProvider
import com.garnevan.nt.R
import com.garnevan.nt.data.adapter.UserAgeGroupListAdapter
import com.garnevan.nt.databinding.ActivityUserProfileGatherBinding
import com.garnevan.nt.umodel.login.UserProfileGatherViewModel
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseBindingActivity
import com.telvilia.ui.widget.ExpandedGridView
import com.telvilia.utils.view.showToastMessage

@BackHandler(exitAnimId = R.anim.fade_out)
@ContentView(R.layout.activity_user_profile_gather)
class UserProfileGatherActivity : BaseBindingActivity<ActivityUserProfileGatherBinding>(),
    View.OnClickListener {
    private val viewModel: UserProfileGatherViewModel by lazy {
        ViewModelProvider(this).get(UserProfileGatherViewModel::class.java)
    }
    /**
     * Item width is twice the grid's start margin minus its horizontal spacing. The margin counts
     * as 0 when the layout params carry no margins. For example, a 20px margin and 10px spacing
     * give 30f. This is computed on first access, which happens in onCreate.
     */
    private val userAgeGroupAdapter: UserAgeGroupListAdapter by lazy {
        val itemWidth =
            ((findViewById<ExpandedGridView>(R.id.gvAgeGroups).layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                MarginLayoutParamsCompat.getMarginStart(it)
            } ?: 0) * 2f - findViewById<ExpandedGridView>(R.id.gvAgeGroups).horizontalSpacing
        UserAgeGroupListAdapter(this, itemWidth)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ExpandedGridView>(R.id.gvAgeGroups).run {
            adapter = userAgeGroupAdapter
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                userAgeGroupAdapter.selectedIndex = position
                // The tag is one-based, so tapping the first cell (position 0) stores "1".
                // Submission is blocked until this has run at least once.
                viewModel.tag.set((position + 1).toString())
            }
        }
        binder.run {
            // Passes this activity as the binding's click handler, so the submit button reaches
            // onClick below.
            setOnClickEvent(this@UserProfileGatherActivity)
            // Gives the layout the same view model instance that onClick reads age and tag from.
            viewModel = this@UserProfileGatherActivity.viewModel
        }
    }

    /**
     * 点击左上角返回键会调用的方法
     */
    override fun onNavigationBackClick() {
        AppRouter.startMainActivity(this, true)
    }

    override fun onBackPressed() {
        // Replaces the default back behaviour without calling super, so the system back key routes
        // the same way as the toolbar button.
        AppRouter.startMainActivity(this, true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSignContent -> {
                // Trimming first means whitespace-only input counts as empty and stops submission
                // with a toast.
                val age = viewModel.age.get()?.trim()
                if (age.isNullOrEmpty()) {
                    showToastMessage(this, "请输入你的年龄")
                    return
                }

                val tag = viewModel.tag.get()?.trim()
                if (tag.isNullOrEmpty()) {
                    showToastMessage(this, "请选择类型")
                    return
                }

                // The four lambdas are positional: the first shows a loading dialog, the second
                // dismisses it, the third shows the error message, and the fourth ignores its
                // three arguments, confirms, and opens the main screen.
                viewModel.recordUserProfileGather({
                    showLoadingDialog("正在提交信息...")
                }, {
                    dismissLoadingDialog()
                }, {
                    showToastMessage(this, it.message)
                }, { _, _, _ ->
                    showToastMessage(this, "提交成功")
                    AppRouter.startMainActivity(this, true)
                })
            }
        }
    }
}
