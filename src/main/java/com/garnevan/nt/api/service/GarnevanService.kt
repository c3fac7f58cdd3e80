/*
 * Declares the Retrofit HTTP API that the app uses to reach its backend, covering users, home
 * screen, app info, courses, teachers, orders, agreements and evaluations. Each abstract method
 * maps to one relative endpoint path, and Retrofit builds the request from the annotations: @Field
 * values go into a form-encoded body, @Query values into the URL and @Header values into headers.
 * Every method returns a Deferred of ResponseInfo typed by the expected payload, so callers await
 * the result from a coroutine. Most calls carry the session token in the my_Authorization header;
 * Retrofit leaves a header out when its value is null. Login, registration, SMS, banner, version,
 * agreement and tag calls send no token at all.
 */
package com.garnevan.nt.api.service

import com.garnevan.nt.data.entities.app.AppVersionUpgradeInfo
import com.garnevan.nt.data.entities.app.UserAgreementInfo
import com.garnevan.nt.data.entities.base.ResponseInfo
import com.garnevan.nt.data.entities.course.CourseMaterialInfo
import com.garnevan.nt.data.entities.course.CourseSetMealInfo
import com.garnevan.nt.data.entities.course.TeacherDetailCallbackInfo
import com.garnevan.nt.data.entities.course.TeacherEvaluationCallbackInfo
import com.garnevan.nt.data.entities.course.TeacherListInfo
import com.garnevan.nt.data.entities.course.TeacherTagListInfo
import com.garnevan.nt.data.entities.home.AdBannerListInfo
import com.garnevan.nt.data.entities.home.MyCourseInfo
import com.garnevan.nt.data.entities.user.MyAssistantTeacherInfo
import com.garnevan.nt.data.entities.user.MyCourseAgreementDetailInfo
import com.garnevan.nt.data.entities.user.MyCourseAgreementListInfo
import com.garnevan.nt.data.entities.user.MyFinishedCourseListInfo
import com.garnevan.nt.data.entities.user.MyHistoryOrderInfo
import com.garnevan.nt.data.entities.user.MyHistoryOrderListInfo
import com.garnevan.nt.data.entities.user.MyTeacherEvaluationListInfo
import com.garnevan.nt.data.entities.user.OrderCreatedCallbackInfo
import com.garnevan.nt.data.entities.user.TeacherEvaluationInfo
import com.garnevan.nt.data.entities.user.UserProfileInfo
import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Query

/**
 * Retrofit creates the implementation of this interface at runtime, so each method's behaviour
 * lies entirely in its annotations, and the paths resolve against the base URL given to that
 * Retrofit instance.
 */
interface GarnevanService {

    /*User*/
    @FormUrlEncoded
    @POST("garnevan/user/student/login")
    fun loginAsync(
        @Field("loginName") accountName: String,
        @Field("password") password: String
    ): Deferred<ResponseInfo<Any?>>

    /**
     * Uses only the token to identify the user, so a null token sends the request with no
     * credentials.
     */
    @GET("garnevan/admin/admin_user_rest/app/getCurUserByToken")
    fun getUserProfileInfoAsync(
        @Header("my_Authorization") token: String?
    ): Deferred<ResponseInfo<UserProfileInfo>>

    /**
     * Each map entry becomes one form field, sent in the LinkedHashMap's insertion order. Retrofit
     * rejects a null value in a field map, so callers must drop null entries before passing the
     * map even though the value type allows them.
     */
    @FormUrlEncoded
    @POST("garnevan/admin/admin_user_rest/app/updateUserInfo")
    fun changeUserProfileInfoAsync(
        @Header("my_Authorization") token: String?,
        @FieldMap params: LinkedHashMap<String, Any?>
    ): Deferred<ResponseInfo<Any?>>

    /**
     * Both passwords are required non-null form fields, and the token header identifies the
     * account.
     */
    @FormUrlEncoded
    @POST("garnevan/user/updatePasswordByPsw")
    fun changeUserPasswordAsync(
        @Header("my_Authorization") token: String?,
        @Field("oldPassword") oldPassword: String,
        @Field("newPassword") newPassword: String
    ): Deferred<ResponseInfo<Any?>>

    /**
     * The feedbackType=3 in the path is sent as a URL query parameter alongside the form body. A
     * null userId drops the stuid field entirely rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("garnevan/admin/feedback_rest/save?feedbackType=3")
    fun feedbackAsync(
        @Header("my_Authorization") token: String?,
        @Field("stuid") userId: Long?,
        @Field("title") title: String,
        @Field("content") content: String
    ): Deferred<ResponseInfo<Any?>>

    /**
     * A multipart body with no plain fields: each map key becomes the name of one part, and its
     * RequestBody supplies that part's content and media type.
     */
    @Multipart
    @POST("garnevan/admin/common_file_rest/uploads")
    fun uploadFilesAsync(
        @Header("my_Authorization") token: String?,
        @PartMap fileMaps: LinkedHashMap<String, RequestBody>
    ): Deferred<ResponseInfo<Any?>>

    /**
     * The type field is sent in addition to the map entries. If the map also holds a "type" key,
     * the body carries two type fields, because Retrofit does not merge duplicates.
     */
    @FormUrlEncoded
    @POST("garnevan/user/register")
    fun registerAsync(
        @Field("type") type: Int,
        @FieldMap params: LinkedHashMap<String, Any?>
    ): Deferred<ResponseInfo<Any?>>

    /**
     * Resets the password using the phone number and SMS code as form fields; the token header is
     * optional, since Retrofit omits it when null.
     */
    @FormUrlEncoded
    @POST("garnevan/user/updatePassword")
    fun findBackUserPasswordAsync(
        @Header("my_Authorization") token: String?,
        @Field("phoneNumber") phoneNumber: String,
        @Field("password") password: String,
        @Field("smsCode") smsCode: String
    ): Deferred<ResponseInfo<Any?>>

    /**
     * A GET request, so the phone number and SMS code travel as URL query parameters rather than
     * in a body.
     */
    @GET("garnevan/user/app/bingPhone")
    fun bindMobileNumberAsync(
        @Header("my_Authorization") token: String?,
        @Query("phoneNum") mobileNumber: String,
        @Query("smsCode") smsCode: String
    ): Deferred<ResponseInfo<Any?>>

    /**
     * Requires no token, since it is sent before the user is signed in; only the phone number is
     * passed.
     */
    @GET("garnevan/user/sendSmsCode")
    fun sendSmsCodeAsync(@Query("phoneNum") phoneNumber: String): Deferred<ResponseInfo<Any?>>

    /**
     * Binds a phone number for the third-party login flow. The unionId and password go in the
     * query string together with the SMS code, and all four are non-null, so each is always sent.
     */
    @GET("garnevan/user/app/thpBingPhone")
    fun login3rdInitAsync(
        @Header("my_Authorization") token: String?,
        @Query("phoneNum") mobileNumber: String,
        @Query("smsCode") smsCode: String,
        @Query("unionId") unionId: String,
        @Query("password") password: String
    ): Deferred<ResponseInfo<Any?>>

    /**
     * Sends no token header; the platform type, login name, display name and avatar URL are all
     * required form fields.
     */
    @FormUrlEncoded
    @POST("garnevan/user/app/appLogin")
    fun loginBy3rdAsync(
        @Field("platType") platType: String,
        @Field("loginName") accountName: String,
        @Field("name") userName: String,
        @Field("headUrl") avatar: String
    ): Deferred<ResponseInfo<Any?>>

    /*Home*/
    @GET("garnevan/admin/student_rest/app/getAssistant")
    fun getMyAssistantTeacherInfo(
        @Header("my_Authorization") token: String?
    ): Deferred<ResponseInfo<MyAssistantTeacherInfo>>

    /**
     * Page and limit are non-null, so both always appear in the query. For example, page=1 and
     * limit=10 request the first ten entries.
     */
    @GET("garnevan/admin/timetable_rest/app/homepageClassList")
    fun getMyScheduledCourseListAsync(
        @Header("my_Authorization") token: String?,
        @Query("page") page: Int,
        @Query("limit") perPage: Int
    ): Deferred<ResponseInfo<List<MyCourseInfo>>>

    /**
     * Takes no token; the returned list is mutable, so callers can edit it in place.
     */
    @GET("garnevan/admin/app_banner_rest/app/getBannerList")
    fun getBannerListAsync(
        @Query("type") type: Int
    ): Deferred<ResponseInfo<MutableList<AdBannerListInfo>>>

    /*App*/
    @FormUrlEncoded
    @POST("garnevan/admin/app_version_rest/app/versionUpdate")
    fun getAppVersionInfoAsync(
        @Field("versionValue") versionValue: Int
    ): Deferred<ResponseInfo<AppVersionUpgradeInfo>>

    /**
     * Selects the agreement text by its numeric type alone, without authentication.
     */
    @GET("garnevan/admin/protocol_info_rest/app/getByType")
    fun getUserAgreementInfoAsync(
        @Query("type") type: Int
    ): Deferred<ResponseInfo<UserAgreementInfo>>

    /*Course*/
    @GET("garnevan/admin/student_rest/app/getLoginLinked")
    fun getClassinEntryPointInfoAsync(
        @Header("my_Authorization") token: String?,
        @Query("cId") cId: Long?
    ): Deferred<ResponseInfo<String>>

    /**
     * Because pid defaults to null and comes before the required page and perPage, callers that
     * skip pid must name those two arguments. A null pid leaves the pid parameter out of the URL.
     */
    @GET("garnevan/admin/material_rest/app/getMaterialListByPid")
    fun getCourseMaterialListAsync(
        @Header("my_Authorization") token: String?,
        @Query("pid") pid: Long? = null,
        @Query("page") page: Int,
        @Query("limit") perPage: Int
    ): Deferred<ResponseInfo<MutableList<CourseMaterialInfo>>>

    /**
     * The payload is declared as Any?, so its shape depends on the converter and on how the caller
     * reads it.
     */
    @GET("garnevan/admin/material_rest/getMaterial")
    fun getCourseMaterialInfoAsync(
        @Header("my_Authorization") token: String?,
        @Query("id") id: Long?
    ): Deferred<ResponseInfo<Any?>>

    /**
     * Both ids are nullable form fields, and Retrofit omits whichever one is null instead of
     * sending it empty.
     */
    @FormUrlEncoded
    @POST("garnevan/admin/timetable_rest/app/updateMaterial")
    fun changeCourseMaterialAsync(
        @Header("my_Authorization") token: String?,
        @Field("id") id: Long?,
        @Field("materialId") mid: Long?
    ): Deferred<ResponseInfo<Any?>>

    /**
     * The Kotlin parameter id is sent under the query name tmid.
     */
    @GET("garnevan/admin/timetable_rest/app/getClassTableDetail")
    fun getMyCourseDetailAsync(
        @Header("my_Authorization") token: String?,
        @Query("tmid") id: Long?
    ): Deferred<ResponseInfo<MyCourseInfo>>

    /**
     * All query values are nullable, and each null one is left out of the URL, so the server's
     * defaults apply to it.
     */
    @GET("garnevan/admin/timetable_rest/app/getStuReserveClass")
    fun getMyCourseListAsync(
        @Header("my_Authorization") token: String?,
        @Query("type") type: Int?,
        @Query("page") page: Int?,
        @Query("limit") perPage: Int?
    ): Deferred<ResponseInfo<MutableList<MyCourseInfo>>>

    /**
     * Follows the same rule for nullable parameters as the course list: packType, page or limit is
     * omitted when null.
     */
    @GET("garnevan/admin/order_package_rest/app/page")
    fun getSetMealListAsync(
        @Header("my_Authorization") token: String?,
        @Query("packType") packType: Int?,
        @Query("page") page: Int?,
        @Query("limit") perPage: Int?
    ): Deferred<ResponseInfo<MutableList<CourseSetMealInfo>>>

    /**
     * Looks up the evaluation by the same tmid key used for the course detail.
     */
    @GET("garnevan/admin/feedback_rest/app/getFeedbackInfo")
    fun getTeacherCourseEvaluationInfoAsync(
        @Header("my_Authorization") token: String?,
        @Query("tmid") id: Long?
    ): Deferred<ResponseInfo<TeacherEvaluationInfo>>

    /**
     * The whole reservation is sent as a single string field, jsonData, so the caller must
     * serialise it before this call.
     */
    @FormUrlEncoded
    @POST("garnevan/admin/timetable_rest/stuConfirmReserve")
    fun submitScheduledCourseDataAsync(
        @Header("my_Authorization") token: String?,
        @Field("stuid") userId: Long?,
        @Field("jsonData") jsonData: String
    ): Deferred<ResponseInfo<Any?>>

    /**
     * Cancellation goes through a GET request with the course id as a query parameter.
     */
    @GET("garnevan/admin/timetable_rest/app/cancelClass")
    fun cancelCourseAsync(
        @Header("my_Authorization") token: String?,
        @Query("id") id: Long?
    ): Deferred<ResponseInfo<Any?>>

    /**
     * The four feedback strings and the content are required and always sent. The three ids are
     * nullable, and any that is null is omitted from the form.
     */
    @FormUrlEncoded
    @POST("garnevan/admin/feedback_rest/app/saveFeedback")
    fun feedbackTeachersEvaluationAsync(
        @Header("my_Authorization") token: String?,
        @Field("stuid") userId: Long?,
        @Field("teaId") teacherId: Long?,
        @Field("classId") courseId: Long?,
        @Field("content") content: String,
        @Field("feedback1") feedback1: String,
        @Field("feedback2") feedback2: String,
        @Field("feedback3") feedback3: String,
        @Field("feedback4") feedback4: String
    ): Deferred<ResponseInfo<Any?>>

    /*Teacher*/
    @GET("garnevan/admin/timetable_rest/getReserveDetailByTid")
    fun getTeacherDetailInfoAsync(
        @Header("my_Authorization") token: String?,
        @Query("id") teacherId: Long?
    ): Deferred<ResponseInfo<TeacherDetailCallbackInfo>>

    /**
     * The time, name and tag strings are non-null, so they are always present in the query. Only
     * sex is nullable, and it is left out when null.
     */
    @GET("garnevan/admin/timetable_rest/getAppTeacherList")
    fun getTeacherListAsync(
        @Header("my_Authorization") token: String?,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
        @Query("name") teacherName: String,
        @Query("sex") sex: Int?,
        @Query("tag") tag: String,
        @Query("page") page: Int,
        @Query("limit") perPage: Int
    ): Deferred<ResponseInfo<MutableList<TeacherListInfo>>>

    /**
     * The teacher id is nullable, but page and limit are always sent.
     */
    @GET("garnevan/admin/timetable_rest/app/getStuFeedbackList")
    fun getTeacherEvaluationListAsync(
        @Header("my_Authorization") token: String?,
        @Query("teacherId") teacherId: Long?,
        @Query("page") page: Int,
        @Query("limit") perPage: Int
    ): Deferred<ResponseInfo<TeacherEvaluationCallbackInfo>>

    /**
     * Unlike most calls here, the teacher id is a String, and it goes into the query as given.
     */
    @GET("garnevan/admin/timetable_rest/app/stuCollectTeacher")
    fun favorTeachersAsync(
        @Header("my_Authorization") token: String?,
        @Query("teacherId") teacherId: String
    ): Deferred<ResponseInfo<Any?>>

    /**
     * Mirrors the favourite call above: same header and parameter, with only the path differing.
     */
    @GET("garnevan/admin/timetable_rest/app/stuCancelCollectTeacher")
    fun unfavorTeachersAsync(
        @Header("my_Authorization") token: String?,
        @Query("teacherId") teacherId: String
    ): Deferred<ResponseInfo<Any?>>

    /**
     * Returns the token owner's favourites without paging parameters.
     */
    @GET("garnevan/admin/student_rest/student/collectList")
    fun getFavoriteTeacherListAsync(
        @Header("my_Authorization") token: String?
    ): Deferred<ResponseInfo<MutableList<TeacherListInfo>>>

    /**
     * The tag dictionary code is fixed in the path's query string, so this method takes no
     * arguments.
     */
    @GET("garnevan/admin/dict_rest/listByCode?parentCode=teacher_tag")
    fun getTeacherTagListAsync(): Deferred<ResponseInfo<MutableList<TeacherTagListInfo>>>

    /*Order*/
    @FormUrlEncoded
    @POST("garnevan/admin/order_rest/app/saveOrder")
    fun submitBuyCourseSetMealInfoAsync(
        @Header("my_Authorization") token: String?,
        @Field("userId") userId: Long?,
        @Field("id") setMealId: Long?
    ): Deferred<ResponseInfo<OrderCreatedCallbackInfo>>

    /**
     * Overloaded by parameter type: an Int id selects this endpoint, while a String order number
     * selects the next one.
     */
    @GET("garnevan/admin/order_rest/app/getOrder")
    fun getBoughtOrderInfoAsync(
        @Header("my_Authorization") token: String?,
        @Query("id") id: Int?
    ): Deferred<ResponseInfo<MyHistoryOrderInfo>>

    /**
     * Fetches the same order payload as the overload above, but looked up by order number.
     */
    @GET("garnevan/admin/order_rest/app/getOrderByNo")
    fun getBoughtOrderInfoAsync(
        @Header("my_Authorization") token: String?,
        @Query("orderNo") orderNo: String
    ): Deferred<ResponseInfo<MyHistoryOrderInfo>>

    /**
     * A null status omits the filter, while page and limit are always sent.
     */
    @GET("garnevan/admin/order_rest/app/getOrderList")
    fun getBoughtOrderListAsync(
        @Header("my_Authorization") token: String?,
        @Query("status") status: Int?,
        @Query("page") page: Int,
        @Query("limit") perPage: Int
    ): Deferred<ResponseInfo<MutableList<MyHistoryOrderListInfo>>>

    /**
     * A POST with no body parameters, so only the token header identifies which order is being
     * confirmed.
     */
    @POST("garnevan/admin/order_rest/app/orderPaySuccess")
    fun submitPaySuccessStateAsync(
        @Header("my_Authorization") token: String?
    ): Deferred<ResponseInfo<Any?>>

    /**
     * The payload is an untyped map, so callers must read the needed keys by name and cast the
     * values themselves.
     */
    @FormUrlEncoded
    @POST("garnevan/weixin/app/wxpay")
    fun getWechatPayParamsInfoAsync(
        @Header("my_Authorization") token: String?,
        @Field("orderNo") orderNo: String
    ): Deferred<ResponseInfo<Map<String, Any>>>

    /**
     * The name, contact time and class time are all required and go in the query string of a GET
     * request.
     */
    @GET("garnevan/admin/order_rest/app/getFreePack")
    fun submitAndGetFreeCourseAsync(
        @Header("my_Authorization") token: String?,
        @Query("name") name: String,
        @Query("contactTime") contactTime: String,
        @Query("classTime") classTime: String
    ): Deferred<ResponseInfo<Any?>>

    /*Protocol*/
    @GET("garnevan/admin/protocol_info_rest/app/getProtocolById")
    fun getMyCourseAgreementDetailAsync(
        @Header("my_Authorization") token: String?,
        @Query("id") id: Long?
    ): Deferred<ResponseInfo<MyCourseAgreementDetailInfo>>

    /**
     * Pages through agreements; page and limit are each omitted when null.
     */
    @GET("garnevan/admin/order_rest/app/timeTableProList")
    fun getMyCourseAgreementListAsync(
        @Header("my_Authorization") token: String?,
        @Query("page") page: Int?,
        @Query("limit") perPage: Int?
    ): Deferred<ResponseInfo<MutableList<MyCourseAgreementListInfo>>>

    /*Assessment*/
    @GET("garnevan/admin/feedback_rest/app/teacherFeedbackList")
    fun getMyTeacherEvaluationListAsync(
        @Header("my_Authorization") token: String?,
        @Query("page") page: Int?,
        @Query("limit") perPage: Int?
    ): Deferred<ResponseInfo<MutableList<MyTeacherEvaluationListInfo>>>

    /**
     * Follows the same nullable paging rule as the evaluation list above.
     */
    @GET("garnevan/admin/timetable_rest/app/getFinishedClass")
    fun getMyFinishedCourseListAsync(
        @Header("my_Authorization") token: String?,
        @Query("page") page: Int?,
        @Query("limit") perPage: Int?
    ): Deferred<ResponseInfo<MutableList<MyFinishedCourseListInfo>>>
}
