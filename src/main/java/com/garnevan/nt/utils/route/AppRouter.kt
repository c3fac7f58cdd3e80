/*
 * Central navigation helper for the app's screens. Most methods put their arguments into a Bundle
 * under fixed string keys and pass the target Activity class to the `forward` extension on
 * Context, which performs the launch. Some calls also pass an AppReqCode request code so the
 * caller can match a returned result, a finishCur flag, a resultCode, or enter and exit
 * animations. startDocReaderActivity is the only method that picks its target at run time: it
 * routes a URL by its shape to the PDF reader, the image preview, the in-app browser or an
 * external ACTION_VIEW intent. Each receiving screen reads its input back by the same keys that
 * are written here.
 */
package com.garnevan.nt.utils.route

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import com.garnevan.nt.R
import com.garnevan.nt.core.app.MyApplication
import com.garnevan.nt.data.app.AppReqCode
import com.garnevan.nt.data.entities.app.AppVersionUpgradeInfo
import com.garnevan.nt.data.entities.course.TeacherCourseTableInfo
import com.garnevan.nt.data.entities.course.TeacherDetailInfo
import com.garnevan.nt.data.entities.user.OrderCreatedCallbackInfo
import com.garnevan.nt.ui.common.PdfReaderActivity
import com.garnevan.nt.ui.common.PreviewImageActivity
import com.garnevan.nt.ui.common.UserShareActivity
import com.garnevan.nt.ui.common.WebBrowserActivity
import com.garnevan.nt.ui.login.BindMobileActivity
import com.garnevan.nt.ui.login.ForgotPasswordActivity
import com.garnevan.nt.ui.login.Login3rdInitActivity
import com.garnevan.nt.ui.login.LoginActivity
import com.garnevan.nt.ui.login.RegisterActivity
import com.garnevan.nt.ui.login.UserProfileGatherActivity
import com.garnevan.nt.ui.main.MainActivity
import com.garnevan.nt.ui.main.course.detail.ChooseCourseMaterialsActivity
import com.garnevan.nt.ui.main.course.detail.SubmitScheduledCourseInfoActivity
import com.garnevan.nt.ui.main.course.detail.TeacherCourseDetailInfoActivity
import com.garnevan.nt.ui.main.course.detail.TeacherCourseEvaluationListActivity
import com.garnevan.nt.ui.main.home.course_table.MyCourseTableActivity
import com.garnevan.nt.ui.main.home.message.MyMessageDetailActivity
import com.garnevan.nt.ui.main.home.message.MyMessageListActivity
import com.garnevan.nt.ui.main.mine.MyAssistantTeacherActivity
import com.garnevan.nt.ui.main.mine.MyFeedbackActivity
import com.garnevan.nt.ui.main.mine.MyProfileInfoActivity
import com.garnevan.nt.ui.main.mine.course.AddCourseEvaluationActivity
import com.garnevan.nt.ui.main.mine.course.MyCourseAgreementListActivity
import com.garnevan.nt.ui.main.mine.course.MyFinishedCourseDetailActivity
import com.garnevan.nt.ui.main.mine.course.MyFinishedCourseListActivity
import com.garnevan.nt.ui.main.mine.course.MyScheduledCourseDetailActivity
import com.garnevan.nt.ui.main.mine.course.MyTeacherEvaluationListActivity
import com.garnevan.nt.ui.main.mine.set_meal.CourseSetMealDetailActivity
import com.garnevan.nt.ui.main.mine.set_meal.CourseSetMealListActivity
import com.garnevan.nt.ui.main.mine.set_meal.CourseSetMealTradeConfirmActivity
import com.garnevan.nt.ui.main.mine.set_meal.MyHistoryOrderListActivity
import com.garnevan.nt.ui.main.mine.set_meal.OrderRepayActivity
import com.garnevan.nt.ui.main.mine.settings.AboutUsActivity
import com.garnevan.nt.ui.main.mine.settings.AppSettingsActivity
import com.garnevan.nt.ui.main.mine.settings.ChangePasswordActivity
import com.garnevan.nt.ui.main.mine.settings.NotificationSettingsActivity
import com.garnevan.nt.ui.main.mine.settings.UpgradeAppActivity
import com.garnevan.nt.ui.startup.GuideActivity
import com.garnevan.nt.utils.common.removeMaterialNameSuffix
import com.telvilia.utils.route.forward
import com.telvilia.utils.view.showToastMessage
import java.net.URLEncoder

// 打开页面时会将打开事件转发到 forward 方法实际处理
object AppRouter {

    /**
     * 打开 [WebBrowserActivity]
     *
     * @param activity 当前 Activity
     * @param content 加载的内容(受 [contentType] 影响)
     * @param contentType 加载内容的类型
     * @param isShouldOverrideUrlEnabled 是否重写shouldOverrideUrlLoading处理不同URI跳转拦截
     * @param isHandleHistoryEnabled 是否启用 WebView 常规后退处理(默认启用)
     */
    fun startWebBrowserActivity(
        activity: Activity,
        title: String? = null,
        contentType: WebBrowserActivity.ContentType = WebBrowserActivity.ContentType.URI,
        content: String,
        isShouldOverrideUrlEnabled: Boolean = true,
        isHandleHistoryEnabled: Boolean = true
    ) {
        // Calls WebBrowserActivity's own launcher instead of forward, so no request code or
        // animation is set on this path.
        WebBrowserActivity.startWebBrowserActivity(
            activity,
            title,
            contentType,
            content,
            isShouldOverrideUrlEnabled,
            isHandleHistoryEnabled
        )
    }

    fun startDocReaderActivity(ctx: Context, title: String?, docUrl: String?) {
        // Both null and "" stop here. The toast uses the application instance, so it can be shown
        // whatever kind of ctx was passed.
        if (docUrl.isNullOrEmpty()) {
            showToastMessage(MyApplication.instance, "课程教材地址暂无法使用")
            return
        }
        if (docUrl.matches(Regex("^http[s]?://.*\\.pdf\$"))) {
            // Only the PDF and image branches strip the title with removeMaterialNameSuffix; the
            // browser branch passes it unchanged.
            startPdfDocReaderActivity(ctx, title?.removeMaterialNameSuffix(), docUrl)
        } else if (docUrl.matches(Regex("^http[s]?://.*\\.(png|jpg|jpeg)\$"))) {
            // The single URL is wrapped in a one-element array because the preview screen takes a
            // list of images.
            startPreviewImageActivity(ctx, title?.removeMaterialNameSuffix(), arrayOf(docUrl))
        } else if (docUrl.matches(Regex("^http[s]?://.*")) && ctx is Activity) {
            startWebBrowserActivity(
                ctx,
                title,
                WebBrowserActivity.ContentType.URI,
                if (docUrl.matches(Regex("^http[s]?://.*\\.(ppt|xls|doc)[x]?\$"))) {
                    // Office 文件则借助微软 Office View 链接转换获取在线页面
                    String.format("http://view.officeapps.live.com/op/view.aspx?src=%s", URLEncoder.encode(docUrl))
                } else docUrl
            )
        } else {
            // Reached by non-http(s) URIs, and by http(s) URIs when ctx is not an Activity. The
            // system resolves the URI to whatever app handles it.
            with(Intent(Intent.ACTION_VIEW)) {
                data = Uri.parse(docUrl)
                // NEW_TASK is needed when startActivity is called from a non-Activity context,
                // which this branch can receive. Assigning flags replaces any flags set before.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // If no installed app handles the URI, startActivity throws
                // ActivityNotFoundException. It is caught here and the same toast as for an empty
                // URL is shown.
                try {
                    ctx.startActivity(this)
                } catch (e: ActivityNotFoundException) {
                    showToastMessage(MyApplication.instance, "课程教材地址暂无法使用")
                }
            }
        }
    }

    fun startPdfDocReaderActivity(ctx: Context, title: String?, docUrl: String?) {
        ctx.forward(PdfReaderActivity::class.java, params = bundleOf("title" to title, "docUrl" to docUrl))
    }

    fun startPreviewImageActivity(ctx: Context, title: String?, imgList: Array<String>) {
        // bundleOf stores the Array<String> as a string array.
        ctx.forward(PreviewImageActivity::class.java, params = bundleOf("title" to title, "imgList" to imgList))
    }

    /**
     * 升级应用
     *
     * @param ctx 任何类型上下文
     * @param upgradeInfo 传递升级信息
     */
    fun startUpgradeAppActivity(ctx: Context, upgradeInfo: AppVersionUpgradeInfo) {
        // bundleOf stores each value by its runtime type and throws IllegalArgumentException for a
        // type a Bundle cannot hold. The same applies to the entity objects passed in the methods
        // below.
        val params = bundleOf("upgrade_info" to upgradeInfo)
        // Uses fade animations instead of the bottom slide used by the share and repay screens.
        ctx.forward(
            UpgradeAppActivity::class.java,
            params = params,
            enterAnim = R.anim.fade_in,
            exitAnim = R.anim.fade_out
        )
    }

    fun startUserShareActivity(ctx: Context, title: String?, description: String?, imgUrl: String?, shareUrl: String?) {
        // shareUrl is stored under the key "url", not under its parameter name.
        val params = bundleOf("title" to title, "description" to description, "url" to shareUrl, "imgUrl" to imgUrl)
        ctx.forward(
            UserShareActivity::class.java,
            params = params,
            enterAnim = R.anim.slide_in_bottom,
            exitAnim = R.anim.slide_out_bottom
        )
    }

    fun startGuideActivity(ctx: Context, finishCur: Boolean = false) {
        // finishCur is passed through to forward unchanged and defaults to false.
        ctx.forward(GuideActivity::class.java, finishCur = finishCur)
    }

    fun startMainActivity(ctx: Context, finishCur: Boolean = false, resultCode: Int = 0) {
        // resultCode defaults to 0 and is passed to forward together with finishCur.
        ctx.forward(MainActivity::class.java, finishCur = finishCur, resultCode = resultCode)
    }

    fun startLoginActivity(
        ctx: Context,
        finishCur: Boolean = false,
        isNeedGotoMainActivity: Boolean = true,
        isFromLauncher: Boolean = false
    ) {
        // Both flags are always written, even when left at their defaults, so the login screen
        // always finds the keys.
        val params = bundleOf(
            "isNeedGotoMainActivity" to isNeedGotoMainActivity,
            "isFromLauncher" to isFromLauncher
        )
        // AppReqCode.StartLogin lets the caller recognise the result when the login screen
        // returns.
        ctx.forward(
            LoginActivity::class.java,
            finishCur = finishCur,
            params = params,
            requestCode = AppReqCode.StartLogin
        )
    }

    fun startRegisterActivity(ctx: Context) {
        ctx.forward(RegisterActivity::class.java, requestCode = AppReqCode.StartRegister)
    }

    fun startForgotPasswordActivity(ctx: Context) {
        ctx.forward(ForgotPasswordActivity::class.java)
    }

    fun startBindMobileActivity(ctx: Context) {
        ctx.forward(BindMobileActivity::class.java, requestCode = AppReqCode.StartBindMobile)
    }

    /**
     * A null unionId is stored as a null entry under "unionId" instead of being left out.
     */
    fun startLogin3rdInitActivity(ctx: Context, unionId: String?) {
        ctx.forward(
            Login3rdInitActivity::class.java,
            params = bundleOf("unionId" to unionId),
            requestCode = AppReqCode.StartInitLogin3rd
        )
    }

    fun startUserProfileGatherActivity(ctx: Context) {
        ctx.forward(UserProfileGatherActivity::class.java, requestCode = AppReqCode.StartUserProfileGather)
    }

    fun startMyAssistantTeacherActivity(ctx: Context) {
        ctx.forward(MyAssistantTeacherActivity::class.java, requestCode = AppReqCode.StartMyAssistantTeacher)
    }

    /**
     * 教师详情
     *
     * @param ctx 任何类型上下文
     * @param teacherId 请求参数.传递教师ID
     */
    fun startCourseDetailInfoActivity(ctx: Context, teacherId: Long?) {
        // The key is "teacher_id" in snake case. The course detail screens further down use
        // camel-case keys such as "id" and "dataPosition".
        ctx.forward(
            TeacherCourseDetailInfoActivity::class.java,
            params = bundleOf("teacher_id" to teacherId),
            requestCode = AppReqCode.StartTeacherCourseDetailInfo
        )
    }

    /**
     * 教师点评列表
     *
     * @param ctx 任何类型上下文
     * @param teacherId 请求参数.传递教师ID
     */
    fun startCourseEvaluationListActivity(ctx: Context, teacherId: Long?) {
        ctx.forward(TeacherCourseEvaluationListActivity::class.java, params = bundleOf("teacher_id" to teacherId))
    }

    /**
     * 选择课程教材
     *
     * @param ctx 任何类型上下文
     * @param dataPosition 请求参数.数据在列表中索引
     * @param pid 请求参数.选择的目标数据ID
     */
    fun startChooseCourseMaterialsActivity(ctx: Context, dataPosition: Int, pid: Long? = null) {
        // pid defaults to null. dataPosition is always sent, together with request code
        // ChooseCourseMaterial.
        ctx.forward(
            ChooseCourseMaterialsActivity::class.java,
            params = bundleOf("pid" to pid, "data_position" to dataPosition),
            requestCode = AppReqCode.ChooseCourseMaterial
        )
    }

    /**
     * 提交预定课程信息
     *
     * @param ctx 任何类型上下文
     * @param teacherInfo 传递教师详情信息
     * @param selectedCourseList 传递请求预定课程
     */
    fun startSubmitScheduledCourseInfoActivity(
        ctx: Context,
        teacherInfo: TeacherDetailInfo?,
        selectedCourseList: List<TeacherCourseTableInfo>?
    ) {
        // Both values go into one Bundle. bundleOf places the list by its runtime class, for
        // example as a Serializable.
        ctx.forward(
            SubmitScheduledCourseInfoActivity::class.java,
            params = bundleOf("teacher_info" to teacherInfo, "selected_course_list" to selectedCourseList),
            requestCode = AppReqCode.StartScheduledCourse
        )
    }

    /**
     * 我预定的课程详情
     *
     * @param ctx 任何类型上下文
     * @param id 请求参数.传递预约码ID
     * @param dataPosition 请求参数.数据在列表中索引
     */
    fun startMyScheduledCourseDetailActivity(ctx: Context, id: Long?, dataPosition: Int? = null) {
        // dataPosition defaults to null and is then stored as a null entry under "dataPosition".
        ctx.forward(
            MyScheduledCourseDetailActivity::class.java,
            params = bundleOf("id" to id, "dataPosition" to dataPosition),
            requestCode = AppReqCode.StartCourseDetail
        )
    }

    /**
     * 已上课程
     *
     * @param ctx 任何类型上下文
     */
    fun startMyFinishedCourseListActivity(ctx: Context) {
        ctx.forward(MyFinishedCourseListActivity::class.java, requestCode = AppReqCode.StartMyFinishedCourseList)
    }

    /**
     * 已上课程详情
     *
     * @param ctx 任何类型上下文
     * @param id 请求参数.传递预约码ID
     */
    fun startMyFinishedCourseDetailActivity(ctx: Context, id: Long?) {
        ctx.forward(MyFinishedCourseDetailActivity::class.java, params = bundleOf("id" to id))
    }

    /**
     * 预览课件
     *
     * @param ctx 任何类型上下文
     */
    fun startCoursePreviewMaterialActivity(ctx: Context) {
        // No screen is opened; the method only shows a toast on the given context.
        showToastMessage(ctx, "该功能正在加入中...")
    }

    /**
     * 课程点评
     *
     * @param ctx 任何类型上下文
     * @param courseId 请求参数.传递课程ID
     */
    fun startCourseEvaluationActivity(ctx: Context, courseId: Long?) {
        // The courseId is sent under "courseId" with request code StartCourseEvaluation.
        ctx.forward(
            AddCourseEvaluationActivity::class.java, params = bundleOf("courseId" to courseId),
            requestCode = AppReqCode.StartCourseEvaluation
        )
    }

    fun startTeacherEvaluationListActivity(ctx: Context) {
        ctx.forward(MyTeacherEvaluationListActivity::class.java)
    }

    fun startMyMessageListActivity(ctx: Context) {
        ctx.forward(MyMessageListActivity::class.java)
    }

    fun startMyMessageDetailActivity(ctx: Context) {
        ctx.forward(MyMessageDetailActivity::class.java)
    }

    fun startMyCourseTableActivity(ctx: Context) {
        ctx.forward(MyCourseTableActivity::class.java)
    }

    fun startMyProfileInfoActivity(ctx: Context) {
        ctx.forward(MyProfileInfoActivity::class.java)
    }

    /**
     * 套餐购买
     *
     * @param ctx 任何类型上下文
     */
    fun startCourseSetMealListActivity(ctx: Context) {
        ctx.forward(CourseSetMealListActivity::class.java)
    }

    /**
     * 订单重新支付
     *
     * @param ctx 任何类型上下文
     * @param dataPosition 请求参数.数据索引
     * @param orderNo 请求参数.订单号
     * @param orderExpireTime 请求参数.订单过期时间
     * @param payMoney 请求参数.订单应结价格
     */
    fun startOrderRepayActivity(
        ctx: Context,
        dataPosition: Int,
        orderNo: String?,
        orderExpireTime: String?,
        payMoney: String?
    ) {
        // Sends all four order values, including dataPosition, which is a required Int here,
        // unlike its nullable counterpart in startMyScheduledCourseDetailActivity.
        val params = bundleOf(
            "dataPosition" to dataPosition,
            "orderNo" to orderNo,
            "orderExpireTime" to orderExpireTime,
            "payMoney" to payMoney
        )
        // Slides the screen in from the bottom and passes StartRepayOrder so the caller can handle
        // the repay result.
        ctx.forward(
            OrderRepayActivity::class.java,
            params = params,
            requestCode = AppReqCode.StartRepayOrder,
            enterAnim = R.anim.slide_in_bottom,
            exitAnim = R.anim.slide_out_bottom
        )
    }

    /**
     * 提交订单
     *
     * @param ctx 任何类型上下文
     * @param orderInfo 请求参数.套餐交易信息
     */
    fun startCourseSetMealTradeConfirmActivity(ctx: Context, orderInfo: OrderCreatedCallbackInfo?) {
        // The order object is stored under "orderInfo", and StartSetMealOrderPay marks the result
        // when the screen returns.
        ctx.forward(
            CourseSetMealTradeConfirmActivity::class.java,
            params = bundleOf("orderInfo" to orderInfo),
            requestCode = AppReqCode.StartSetMealOrderPay
        )
    }

    fun startMyHistoryOrderListActivity(ctx: Context, isFinishCur: Boolean = false) {
        // isFinishCur maps to forward's finishCur parameter and defaults to false.
        ctx.forward(MyHistoryOrderListActivity::class.java, finishCur = isFinishCur, requestCode = AppReqCode.StartHistoryOrderList)
    }

    fun startCourseAgreementListActivity(ctx: Context) {
        ctx.forward(MyCourseAgreementListActivity::class.java)
    }

    /**
     * 套餐详情
     *
     * @param ctx 任何类型上下文
     * @param setMealId 请求参数.套餐ID
     */
    fun startCourseSetMealDetailActivity(ctx: Context, setMealId: Long?) {
        // A null setMealId is stored as a null entry under "set_meal_id".
        ctx.forward(CourseSetMealDetailActivity::class.java, params = bundleOf("set_meal_id" to setMealId))
    }

    fun startAppSettingsActivity(ctx: Context) {
        // Passes StartAppSettings so the caller can react when the settings screen returns.
        ctx.forward(AppSettingsActivity::class.java, requestCode = AppReqCode.StartAppSettings)
    }

    fun startChangePasswordActivity(ctx: Context) {
        ctx.forward(ChangePasswordActivity::class.java)
    }

    fun startNotificationSettingsActivity(ctx: Context) {
        ctx.forward(NotificationSettingsActivity::class.java)
    }

    fun startMyFeedbackActivity(ctx: Context) {
        ctx.forward(MyFeedbackActivity::class.java)
    }

    fun startAboutUsActivity(ctx: Context) {
        ctx.forward(AboutUsActivity::class.java)
    }

}
