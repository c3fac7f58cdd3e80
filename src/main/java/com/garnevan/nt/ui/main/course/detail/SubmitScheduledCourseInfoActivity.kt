/*
 * Shows a teacher and the lessons picked for booking, lets the user attach a material to each
 * lesson, then submits the booking. onCreate reads the teacher and lesson list from the launching
 * intent into the view model, then binds the tag chips and the lesson list. Material picks come
 * back through onActivityResult and are written into the adapter's rows. On submit, the view
 * model's material check runs first, and the server result either closes the screen or raises the
 * repeat-booking dialog.
 */
package com.garnevan.nt.ui.main.course.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnevan.nt.data.app.AppReqCode
import com.google.android.material.chip.ChipGroup
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.common.AlertMessageDialog
import com.garnevan.nt.data.adapter.MySubmitScheduledCourseInfoListAdapter
import com.garnevan.nt.data.entities.course.CourseMaterialInfo
import com.garnevan.nt.data.entities.course.TeacherCourseTableInfo
import com.garnevan.nt.databinding.ActivitySubmitScheduledCourseInfoBinding
import com.garnevan.nt.umodel.main.course.detail.SubmitScheduledCourseInfoViewModel
import com.garnevan.nt.utils.view.setDataSource
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseBindingActivity
import com.telvilia.ui.widget.divider.ListItemDividerDecoration
import com.telvilia.utils.app.getColorById
import com.telvilia.utils.app.getDrawableById
import com.telvilia.utils.app.getScreenWidth
import com.telvilia.utils.route.backward
import com.telvilia.utils.view.convertDip2px
import com.telvilia.utils.view.setOnSingleTapListener
import com.telvilia.utils.view.showDialog
import com.telvilia.utils.view.showToastMessage

@BackHandler
@ContentView(R.layout.activity_submit_scheduled_course_info)
class SubmitScheduledCourseInfoActivity :
    BaseBindingActivity<ActivitySubmitScheduledCourseInfoBinding>(), View.OnClickListener {

    /**
     * Created lazily on first access; ViewModelProvider keeps one instance per activity across
     * configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)
            .get(SubmitScheduledCourseInfoViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.btnSubmit).setOnSingleTapListener(this)

        getBinder().apply {
            this.setOnClickEvent(this@SubmitScheduledCourseInfoActivity)
            this.defaultTeacherAvatar =
                getDrawableById(this@SubmitScheduledCourseInfoActivity, R.mipmap.ic_default_teacher_avatar)
            this.viewModel = this@SubmitScheduledCourseInfoActivity.viewModel
        }

        // The view model has to be filled here, before the adapter below reads courseTableList.
        viewModel.teacherInfo = intent?.extras?.getParcelable("teacher_info")
        // The intent must carry "selected_course_list": a missing list makes this cast throw,
        // because it casts a nullable result to a non-null type.
        viewModel.courseTableList = (intent?.extras?.getParcelableArrayList<TeacherCourseTableInfo>("selected_course_list")
                as ArrayList<TeacherCourseTableInfo>).toMutableList()

        // Only the first two comma-separated tags are shown, so "a,b,c" gives chips "a" and "b". A
        // null tag gives no chips.
        findViewById<ChipGroup>(R.id.cgTeacherTag)
            .setDataSource(viewModel.teacherInfo?.tag?.split(",")?.take(2) ?: emptyList())

        findViewById<RecyclerView>(R.id.rvCourse).apply {
            this.layoutManager = LinearLayoutManager(this@SubmitScheduledCourseInfoActivity)
            this.addItemDecoration(
                ListItemDividerDecoration(
                    1,
                    convertDip2px(this@SubmitScheduledCourseInfoActivity, 1f).toInt(),
                    getColorById(this@SubmitScheduledCourseInfoActivity, R.color.contentBackgroundColor)
                )
            )
            // toMutableList makes a new list but keeps the same item objects, so a field set on an
            // adapter item also changes the object the view model holds.
            this.adapter = MySubmitScheduledCourseInfoListAdapter(
                this@SubmitScheduledCourseInfoActivity,
                viewModel.courseTableList?.toMutableList()
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSubmit -> {
                submitScheduledCourseData()
            }
        }
    }

    // 提交预约
    private fun submitScheduledCourseData() {
        // No network call is made until every lesson has a material.
        if (!viewModel.isCompletedChooseMaterials()) {
            showToastMessage(this@SubmitScheduledCourseInfoActivity, "请为所有课时选择教材")
            return
        }
        viewModel.submitScheduledCourseData(
            onStart = {
                showLoadingDialog("正在提交...")
            },
            onCompleted = {
                dismissLoadingDialog()
            },
            onFailed = {
                if (it.code == null || it.code != 10019) {
                    showToastMessage(this@SubmitScheduledCourseInfoActivity, it.message)
                } else {
                    showAlertRepeatScheduledCoursesDialog()
                }
            },
            onSucceed = {
                showToastMessage(this@SubmitScheduledCourseInfoActivity, "约课成功")
                backward(RESULT_OK)
            }
        )
    }

    // 提示重复预约
    private fun showAlertRepeatScheduledCoursesDialog(): AlertMessageDialog {
        val dialog = object : AlertMessageDialog(
            this@SubmitScheduledCourseInfoActivity,
            {
                // Confirming closes the screen with RESULT_CANCELED and isReloadData=true, so the
                // caller can refresh its data.
                dismissLoadingDialog()
                backward(RESULT_CANCELED, bundleOf("isReloadData" to true))
            }
        ) {
            override fun getWindowWidth(): Int {
                // The dialog takes 80% of the screen width, so a 1080 px screen gives 864 px.
                return (getScreenWidth(context) * 0.8f).toInt()
            }
        }
        dialog.message = "我已知晓！"
        dialog.negativeButtonText = "取消"
        dialog.showDialog()

        return dialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            AppReqCode.ChooseCourseMaterial -> {
                if (resultCode == Activity.RESULT_OK) {
                    // getInt falls back to 0 when the key is absent, so dataPosition is null only
                    // when data or its extras are null.
                    val dataPosition = data?.extras?.getInt("data_position")
                    val materialInfo = data?.extras?.getParcelable<CourseMaterialInfo>("material_info")
                    if (dataPosition != null && materialInfo != null) {
                        findViewById<RecyclerView>(R.id.rvCourse).also {
                            (it.adapter as MySubmitScheduledCourseInfoListAdapter).apply {
                                // This sets the chosen material on the row at the returned
                                // position. Redrawing just that row then shows the new material
                                // without rebinding the whole list.
                                this.dataSource?.get(dataPosition)?.courseMaterialInfo = materialInfo
                                this.notifyItemChanged(dataPosition)
                            }
                        }
                    }
                }
            }
        }
    }

}
