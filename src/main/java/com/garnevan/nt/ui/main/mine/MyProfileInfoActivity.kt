/*
 * Shows and edits the user's profile (sex, birthday, English name, avatar) held in
 * MyProfileInfoViewModel, which the layout reads through data binding. On creation the profile is
 * loaded and the loader container switches between loading, error and success states. Taps all
 * pass through onClick. Picking an avatar opens a cropping gallery; the result comes back in
 * onActivityResult and is uploaded. The returned URL is then saved with submitChange(true). A
 * plain submit first checks the English name and closes the screen with RESULT_OK once the save
 * succeeds.
 */
package com.garnevan.nt.ui.main.mine

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.ChooseUserSexDialog
import com.garnevan.nt.databinding.ActivityMyProfileInfoBinding
import com.garnevan.nt.umodel.main.mine.MyProfileInfoViewModel
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseBindingActivity
import com.telvilia.ui.widget.LoaderState
import com.telvilia.utils.app.getDrawableById
import com.telvilia.utils.image.applyOvalTransforms
import com.telvilia.utils.image.displayImage
import com.telvilia.utils.image.config.GlideEngine
import com.telvilia.utils.route.backward
import com.telvilia.utils.view.showToastMessage
import com.telvilia.utils.view.showDialog
import kotlinx.android.synthetic.main.activity_my_profile_info.*
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.io.File

@ContentView(R.layout.activity_my_profile_info)
@BackHandler
class MyProfileInfoActivity :
    BaseBindingActivity<ActivityMyProfileInfoBinding>(),
    View.OnClickListener {

    /**
     * Created lazily on first use, when the activity already exists; ViewModelProvider scopes it
     * to this activity, so it survives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(MyProfileInfoViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        btnErrorReload.setOnClickListener(this)
        btnEmptyReload.setOnClickListener(this)
        // The binding gets the click handler, fallback avatar and viewModel before loading starts,
        // so layout expressions can resolve as soon as data arrives.
        getBinder().onClickEvent = this
        getBinder().defaultUserAvatar = getDrawableById(this, R.mipmap.ic_default_user_avatar)
        getBinder().viewModel = viewModel

        getUserProfileInfo()
    }

    /**
     * Maps the request lifecycle onto loader states; on failure the Error state exposes the reload
     * buttons, which call this method again.
     */
    private fun getUserProfileInfo() {
        viewModel.getUserProfileInfo(
            onStart = {
                loaderContainer.setLoaderState(LoaderState.Loading)
            },
            onFailed = {
                showToastMessage(message = it.message)
                loaderContainer.setLoaderState(LoaderState.Error)
            },
            onSucceed = { _, _, _ ->
                loaderContainer.setLoaderState(LoaderState.Succeed)
            }
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnErrorReload, R.id.btnEmptyReload -> getUserProfileInfo()
            R.id.btnChooseSex -> {
                // Stored codes 1 and 2 map to the dialog labels; any other value opens it with
                // nothing preselected. On selection, any label other than "男" is stored as 2.
                ChooseUserSexDialog(
                    ctx = this,
                    defaultValue = when (viewModel.userSex.get()) {
                        1 -> "男"
                        2 -> "女"
                        else -> null
                    },
                    onSexSelected = {
                        btnChooseSex.subTitle = it
                        viewModel.userSex.set(if (it == "男") 1 else 2)
                    }
                ).showDialog()
            }
            R.id.btnChooseBirthday -> {
                // The chosen date is shown as the row subtitle and stored in the view model as a
                // yyyy-MM-dd string.
                showDatePickerDialog {
                    btnChooseBirthday.subTitle = it
                    viewModel.userBirthday.set(it)
                }
            }
            R.id.imgUserAvatar -> {
                openAlbum()
            }
            R.id.btnSubmitChange -> submitChange()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled, so a cancelled pick leaves the avatar unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // Cropping is enabled, so the first item's cutPath names the cropped file; it
                    // is uploaded only if that file exists.
                    PictureSelector.obtainMultipleResult(data)?.takeIf { it.isNotEmpty() }?.let {
                        File(it.first().cutPath).takeIf { f ->
                            f.exists()
                        }?.let { f ->
                            uploadAvatar(f)
                        }
                    }
                }
                else -> println()
            }
        }
    }

    /**
     * Allows one image only and crops it to a 1:1 square at 120x120.
     */
    private fun openAlbum(){
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .enablePreviewAudio(false)
            .maxSelectNum(1)
            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
            .enableCrop(true)// 是否裁剪
            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .cropImageWideHigh(120, 120)// 裁剪宽高，设置如果大于图片本身宽高则无效
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    private fun showDatePickerDialog(onResult: (String) -> Unit){
        val birthday = viewModel.userBirthday.get()
        // The regex guard ensures DateTime.parse only sees strings shaped like the pattern;
        // anything else, including null, opens the picker on today's date.
        val now = if (birthday != null && Regex("^\\d{4}-\\d{2}-\\d{2}\$").matches(birthday)) {
            DateTime.parse(viewModel.userBirthday.get(), DateTimeFormat.forPattern("yyyy-MM-dd"))
        } else {
            DateTime.now()
        }
        DatePickerDialog(
            this,
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                onResult("$year-${if (month + 1 < 10) "0${month + 1}" else "${month + 1}"}-${if (dayOfMonth < 10) "0${dayOfMonth}" else "$dayOfMonth"}")
            },
            now.year,
            now.monthOfYear - 1,
            now.dayOfMonth
        ).showDialog()
    }

    private fun uploadAvatar(file: File) {
        viewModel.uploadFiles(
            files = mutableListOf(file),
            onStart = {
                showLoadingDialog("正在上传...")
            },
            onCompleted = { dismissLoadingDialog() },
            onFailed = {
                showToastMessage(message = it.message)
            },
            onSucceed = { _, _, result ->
                if (result != null && result is Map<*, *>) {
                    // The upload response is expected to be a map whose "src" entry holds the
                    // image URL; it is stored and the whole profile is resubmitted in avatar mode.
                    val imgUrl = result["src"]?.toString()
                    viewModel.userAvatar.set(imgUrl)
                    submitChange(true)
                }
            }
        )
    }

    /**
     * Avatar-only submits skip the checks, so a new avatar saves even when the English name is
     * empty.
     */
    private fun validParams(isChangeAvatar: Boolean): Boolean {
        if (!isChangeAvatar) {
            if (viewModel.userEnglishName.get().isNullOrEmpty()) {
                showToastMessage(message = "请输入你的英文名")
                return false
            }
            // After trimming, the name may contain only letters, digits, underscores and
            // whitespace; " Tom_1 " passes, while "Tóm" is rejected.
            if (viewModel.userEnglishName.get()?.trim()
                    ?.let { Regex("[a-zA-Z0-9_\\s]+").matches(it) } != true
            ) {
                showToastMessage(message = "请输入正确的英文名")
                return false
            }
        }
        return true
    }

    private fun submitChange(isChangeAvatar: Boolean = false) {
        if (!validParams(isChangeAvatar)) return
        viewModel.changeUserProfileInfo(
            onStart = {
                showLoadingDialog("正在提交${if (isChangeAvatar) "头像" else ""}...")
            },
            onCompleted = { dismissLoadingDialog() },
            onFailed = {
                showToastMessage(message = it.message)
            },
            onSucceed = { _, _, _ ->
                if (!isChangeAvatar) {
                    showToastMessage(message = "更新个人信息成功！")
                    backward(RESULT_OK)
                } else {
                    imgUserAvatar.displayImage(this, viewModel.userAvatar.get(), RequestOptions().apply {
                        placeholder(R.mipmap.ic_default_user_avatar)
                        error(R.mipmap.ic_default_user_avatar)
                        applyOvalTransforms()
                    })
                }
            }
        )
    }
}
