/*
 * Stateless facade that turns each screen action into one or two calls on the GarnevanService
 * obtained from HttpApiManager, and reports the outcome through caller-supplied onStart,
 * onCompleted, onFailed and onSucceed lambdas. Most methods build a request object, call onStart
 * synchronously, then hand the request to the ViewModel's httpApiCall extension along with
 * wrappers that run onCompleted after the success or failure callback. The paged list methods have
 * no onCompleted and forward their callbacks unchanged. A few methods chain two requests inside a
 * coroutine launched in viewModelScope, awaiting them in order and delivering both results as a
 * Pair. Authenticated requests read the current token, and sometimes the user id, from
 * UserAuthData at the moment the method is called.
 */
package com.garnevan.nt.api.repositories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.core.HttpApiManager
import com.garnevan.nt.api.core.httpApiCall
import com.garnevan.nt.api.service.GarnevanService
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.data.entities.app.AppVersionUpgradeInfo
import com.garnevan.nt.data.entities.app.UserAgreementInfo
import com.garnevan.nt.data.entities.course.CourseMaterialInfo
import com.garnevan.nt.data.entities.course.CourseSetMealInfo
import com.garnevan.nt.data.entities.course.TeacherCourseTableInfo
import com.garnevan.nt.data.entities.course.TeacherDetailCallbackInfo
import com.garnevan.nt.data.entities.course.TeacherEvaluationCallbackInfo
import com.garnevan.nt.data.entities.course.TeacherListInfo
import com.garnevan.nt.data.entities.course.TeacherTagListInfo
import com.garnevan.nt.data.entities.home.AdBannerListInfo
import com.garnevan.nt.data.entities.home.MyCourseInfo
import com.garnevan.nt.data.entities.user.MyAssistantTeacherInfo
import com.garnevan.nt.data.entities.user.MyCourseAgreementListInfo
import com.garnevan.nt.data.entities.user.MyFinishedCourseListInfo
import com.garnevan.nt.data.entities.user.MyHistoryOrderInfo
import com.garnevan.nt.data.entities.user.MyHistoryOrderListInfo
import com.garnevan.nt.data.entities.user.MyTeacherEvaluationListInfo
import com.garnevan.nt.data.entities.user.OrderCreatedCallbackInfo
import com.garnevan.nt.data.entities.user.TeacherEvaluationInfo
import com.garnevan.nt.data.entities.user.UserProfileInfo
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * As an object with no fields, every method runs on one shared instance, so calls made from
 * different ViewModels share no state here beyond what HttpApiManager and UserAuthData hold.
 */
@Suppress("unused")
object ApiRepositories {
    
    /**
     * 失败回调前先执行完成回调
     */
    private fun onFailedWithCompletion(onCompleted: () -> Unit,
                                       onFailed: (HttpApiCallException) -> Unit): (HttpApiCallException) -> Unit {
        // The returned lambda runs onFailed first and onCompleted second, so a caller that hides a
        // progress indicator in onCompleted does so after the error has been handled. If onFailed
        // throws, onCompleted is never reached.
        return {
            onFailed(it)
            onCompleted()
        }
    }
    
    /**
     * 成功回调后执行完成回调
     */
    private fun <T> onSucceedWithCompletion(onCompleted: () -> Unit,
                                            onSucceed: (apiCode: Int, message: String, data: T) -> Unit): (apiCode: Int, message: String, data: T) -> Unit {
        // Same ordering for success: apiCode, message and data reach onSucceed unchanged, then
        // onCompleted runs. T follows the data type of the caller's onSucceed, so this one helper
        // serves every endpoint below whatever its payload type.
        return { apiCode, message, data ->
            onSucceed(apiCode, message, data)
            onCompleted()
        }
    }
    
    /**
     * Default-argument factory: each call that omits onStart evaluates this and gets a fresh no-op
     * lambda, so a caller of getAppVersionInfo need only pass the ViewModel and onSucceed.
     */
    private fun getAppVersionInfoOnStart(): () -> Unit {
        return { }
    }
    
    private fun getAppVersionInfoOnCompleted(): () -> Unit {
        return { }
    }
    
    /**
     * With this no-op as the default, a failed version request is silently dropped unless the
     * caller passes its own onFailed; the wrapper still runs onCompleted afterwards.
     */
    private fun getAppVersionInfoOnFailed(): (HttpApiCallException) -> Unit {
        return { }
    }
    
    /**
     * 获取应用版本信息
     */
    fun getAppVersionInfo(viewModel: ViewModel,
                          onStart: () -> Unit = getAppVersionInfoOnStart(),
                          onCompleted: () -> Unit = getAppVersionInfoOnCompleted(),
                          onFailed: (HttpApiCallException) -> Unit = getAppVersionInfoOnFailed(),
                          onSucceed: (apiCode: Int, message: String, data: AppVersionUpgradeInfo?) -> Unit) {
        // The service is fetched from HttpApiManager on every call rather than kept in this
        // object; whether the same instance comes back each time is up to HttpApiManager.
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // versionValue is always sent as the fixed value 4, and no token is attached to this
        // request.
        val apiReq = apiService.getAppVersionInfoAsync(versionValue = 4)
        // onStart runs on the calling thread after the request object is built and before
        // httpApiCall receives it, so whatever onStart sets up is in place before either callback
        // can be invoked.
        onStart()
        // Both wrappers append onCompleted, so whichever of them httpApiCall invokes, the caller
        // sees onFailed or onSucceed followed by onCompleted.
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * The three uploadFiles defaults follow the same pattern as the version request: each yields
     * an empty lambda, leaving onSucceed as the only callback a caller must supply.
     */
    private fun uploadFilesOnStart(): () -> Unit {
        return { }
    }
    
    private fun uploadFilesOnCompleted(): () -> Unit {
        return { }
    }
    
    private fun uploadFilesOnFailed(): (HttpApiCallException) -> Unit {
        return { }
    }
    
    /**
     * 上传文件
     */
    fun uploadFiles(viewModel: ViewModel,
                    files: List<File>,
                    onStart: () -> Unit = uploadFilesOnStart(),
                    onCompleted: () -> Unit = uploadFilesOnCompleted(),
                    onFailed: (HttpApiCallException) -> Unit = uploadFilesOnFailed(),
                    onSucceed: (apiCode: Int, message: String, data: Any?) -> Unit) {
        // A LinkedHashMap keeps the parts in the order of the files list. Keys are built from the
        // file name alone, so two files with the same name from different folders collide and the
        // later one replaces the earlier; an empty list yields an empty map and the request is
        // still sent.
        val fileBodyMaps = linkedMapOf<String, RequestBody>()
        for (file in files) {
            // The key closes the quoted part name and appends a filename attribute: for a file
            // named a.png the key is file"; filename="a.png, which, once placed inside name="..."
            // of a Content-Disposition header, reads name="file"; filename="a.png". Each body
            // streams the file's bytes typed as application/octet-stream.
            fileBodyMaps["file\"; filename=\"" + file.name] = file.asRequestBody("application/octet-stream".toMediaType())
        }
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // The token is read from UserAuthData here, when the request is built, and passed by value
        // into the service call.
        val apiReq = apiService.uploadFilesAsync(token = UserAuthData.userToken, fileMaps = fileBodyMaps)
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * The sendSmsCode defaults are again fresh no-op lambdas, so failures are ignored unless the
     * caller supplies onFailed.
     */
    private fun sendSmsCodeOnStart(): () -> Unit {
        return { }
    }
    
    private fun sendSmsCodeOnCompleted(): () -> Unit {
        return { }
    }
    
    private fun sendSmsCodeOnFailed(): (HttpApiCallException) -> Unit {
        return { }
    }
    
    /**
     * 发送验证码
     */
    fun sendSmsCode(viewModel: ViewModel,
                    phoneNumber: String?,
                    onStart: () -> Unit = sendSmsCodeOnStart(),
                    onCompleted: () -> Unit = sendSmsCodeOnCompleted(),
                    onFailed: (HttpApiCallException) -> Unit = sendSmsCodeOnFailed(),
                    onSucceed: (apiCode: Int, message: String, data: Any?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // A null phone number is sent as an empty string; no format or length check is made here,
        // so the request goes out whatever the caller passes.
        val apiReq = apiService.sendSmsCodeAsync(phoneNumber = phoneNumber.orEmpty())
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * 注册
     */
    fun register(viewModel: ViewModel,
                 type: Int = 3,
                 params: LinkedHashMap<String, Any?>,
                 onStart: () -> Unit,
                 onCompleted: () -> Unit,
                 onFailed: (HttpApiCallException) -> Unit,
                 onSucceed: (apiCode: Int, message: String, data: Any?) -> Unit) {
        // The request carries no token; type defaults to 3 unless the caller passes another value,
        // and params is handed to the service unchanged in its insertion order.
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        val apiReq = apiService.registerAsync(type = type, params = params)
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * 绑定手机号
     */
    fun bindMobileNumber(viewModel: ViewModel,
                         mobileNumber: String?,
                         smsCode: String?,
                         onStart: () -> Unit,
                         onCompleted: () -> Unit,
                         onFailed: (HttpApiCallException) -> Unit,
                         onSucceed: (apiCode: Int, message: String, data: Any?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // The current token is attached; a null mobile number or code becomes an empty string
        // rather than stopping the call.
        val apiReq = apiService.bindMobileNumberAsync(token = UserAuthData.userToken, mobileNumber = mobileNumber.orEmpty(), smsCode = smsCode.orEmpty())
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * 第三方登录初始化
     */
    fun login3rdInit(viewModel: ViewModel,
                     mobileNumber: String?,
                     smsCode: String?,
                     unionId: String?,
                     password: String?,
                     onStart: () -> Unit,
                     onCompleted: () -> Unit,
                     onFailed: (HttpApiCallException) -> Unit,
                     onSucceed: (apiCode: Int, message: String, data: Any?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // All four fields are turned from null into empty strings, so the service receives the
        // same value for a missing field as for one the user left blank, alongside the current
        // token.
        val apiReq = apiService.login3rdInitAsync(token = UserAuthData.userToken,
                                                  mobileNumber = mobileNumber.orEmpty(),
                                                  smsCode = smsCode.orEmpty(),
                                                  unionId = unionId.orEmpty(),
                                                  password = password.orEmpty())
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * 第三方登录
     */
    fun loginBy3rd(viewModel: ViewModel,
                   platType: String?,
                   unionId: String?,
                   userName: String?,
                   userAvatar: String?,
                   onStart: () -> Unit,
                   onCompleted: () -> Unit,
                   onFailed: (HttpApiCallException) -> Unit,
                   onSucceed: (apiCode: Int, message: String, data: Any?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // The unionId parameter is sent in the accountName slot; platType, userName and the avatar
        // are likewise sent as empty strings when null, and no token is attached.
        val apiReq = apiService.loginBy3rdAsync(platType = platType.orEmpty(), accountName = unionId.orEmpty(), userName = userName.orEmpty(), avatar = userAvatar.orEmpty())
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * 登录
     */
    fun login(viewModel: ViewModel,
              accountName: String,
              password: String,
              onStart: () -> Unit,
              onCompleted: () -> Unit,
              onFailed: (HttpApiCallException) -> Unit,
              onSucceed: (apiCode: Int, message: String, data: Any?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // Arguments are passed positionally as account name and password; unlike the combined
        // login below, this method takes non-null strings, so the caller must resolve nulls first.
        val apiReq = apiService.loginAsync(accountName, password)
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * 获取用户信息
     */
    fun getUserProfileInfo(viewModel: ViewModel,
                           onStart: () -> Unit,
                           onCompleted: () -> Unit,
                           onFailed: (HttpApiCallException) -> Unit,
                           onSucceed: (apiCode: Int, message: String, data: UserProfileInfo?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // The profile is fetched with whatever token UserAuthData holds now, so this must be
        // called after that token has been set.
        val apiReq = apiService.getUserProfileInfoAsync(token = UserAuthData.userToken)
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * Runs inside the coroutine started by loginAndGetUserProfileInfo. The two requests run
     * strictly in sequence: the token returned by login feeds the profile request directly, since
     * nothing here writes it into UserAuthData; the caller receives it in the Pair and can store
     * it.
     */
    private suspend fun loginAndGetUserProfileInfoLambda(onStart: () -> Unit,
                                                         accountName: String?,
                                                         password: String?,
                                                         onCompleted: () -> Unit,
                                                         onFailed: (HttpApiCallException) -> Unit,
                                                         onSucceed: (apiCode: Int, message: String, data: Pair<String, UserProfileInfo?>) -> Unit) {
        // The service is fetched inside the coroutine, so this happens when the coroutine starts
        // rather than when the public method is called.
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // onStart runs inside the coroutine, on the main-thread dispatcher of viewModelScope,
        // before either request is made.
        onStart.invoke()
        try {
            // If the login request fails with an HttpApiCallException, await throws and the
            // profile request is never sent. The cast expects data to be a String; any other
            // value, null included, makes the cast throw an exception that is not an
            // HttpApiCallException, so it bypasses onFailed, though finally still runs
            // onCompleted.
            val userToken = apiService.loginAsync(accountName.orEmpty(), password.orEmpty()).await().data as String
            // This token comes straight from the login response and is independent of the value in
            // UserAuthData.
            val userProfileInfo = apiService.getUserProfileInfoAsync(token = userToken).await().data
            // The code 200 and the message are fixed values, not taken from either response.
            // Example: login returns token abc and the profile request returns null data, so
            // onSucceed receives 200, the fixed message and the pair abc to null.
            onSucceed.invoke(200, "请求成功", userToken to userProfileInfo)
        } catch (e: HttpApiCallException) {
            // Only HttpApiCallException reaches onFailed. When the ViewModel is cleared,
            // viewModelScope is cancelled and the pending await throws CancellationException,
            // which skips this branch.
            onFailed.invoke(e)
        } finally {
            // finally runs onCompleted after success, after onFailed, on any other exception and
            // on cancellation; unlike the wrappers above, it runs even if onSucceed or onFailed
            // itself throws.
            onCompleted.invoke()
        }
    }
    
    /**
     * 登录并获取用户信息
     */
    fun loginAndGetUserProfileInfo(viewModel: ViewModel,
                                   accountName: String?,
                                   password: String?,
                                   onStart: () -> Unit,
                                   onCompleted: () -> Unit,
                                   onFailed: (HttpApiCallException) -> Unit,
                                   onSucceed: (apiCode: Int, message: String, data: Pair<String, UserProfileInfo?>) -> Unit): Job {
        // Returns the Job so the caller can cancel the two-step login; cancelling it leads to
        // onCompleted through the finally block but not to onFailed.
        return viewModel.viewModelScope.launch {
            loginAndGetUserProfileInfoLambda(onStart,
                                             accountName,
                                             password,
                                             onCompleted,
                                             onFailed,
                                             onSucceed)
        }
    }
    
    /**
     * Third-party counterpart of the lambda above: the same sequence of onStart, login, profile
     * request and onCompleted, with the same fixed success code and the same handling of failures
     * and cancellation.
     */
    private suspend fun loginBy3rdAndGetUserProfileInfoLambda(onStart: () -> Unit,
                                                              platType: String?,
                                                              unionId: String?,
                                                              userName: String?,
                                                              userAvatar: String?,
                                                              onCompleted: () -> Unit,
                                                              onFailed: (HttpApiCallException) -> Unit,
                                                              onSucceed: (apiCode: Int, message: String, data: Pair<String, UserProfileInfo?>) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        onStart.invoke()
        try {
            // unionId again goes into the accountName slot, and every null string is sent as
            // empty; the login data must be a String, which becomes the token for the next
            // request.
            val userToken = apiService.loginBy3rdAsync(platType = platType.orEmpty(),
                                                       accountName = unionId.orEmpty(),
                                                       userName = userName.orEmpty(),
                                                       avatar = userAvatar.orEmpty()).await().data as String
            // The profile request is never reached if the login call throws, so onSucceed is only
            // invoked once both responses have arrived.
            val userProfileInfo = apiService.getUserProfileInfoAsync(token = userToken).await().data
            // Either the token or a null profile may be delivered; only a thrown exception
            // prevents onSucceed.
            onSucceed.invoke(200, "请求成功", userToken to userProfileInfo)
        } catch (e: HttpApiCallException) {
            onFailed.invoke(e)
        } finally {
            onCompleted.invoke()
        }
    }
    
    /**
     * 第三方登录并获取用户信息
     */
    fun loginBy3rdAndGetUserProfileInfo(viewModel: ViewModel,
                                        platType: String?,
                                        unionId: String?,
                                        userName: String?,
                                        userAvatar: String?,
                                        onStart: () -> Unit,
                                        onCompleted: () -> Unit,
                                        onFailed: (HttpApiCallException) -> Unit,
                                        onSucceed: (apiCode: Int, message: String, data: Pair<String, UserProfileInfo?>) -> Unit): Job {
        // The returned Job allows cancellation; as with the password login, cancelling still
        // triggers onCompleted through finally while onFailed is not called.
        return viewModel.viewModelScope.launch {
            loginBy3rdAndGetUserProfileInfoLambda(onStart,
                                                  platType,
                                                  unionId,
                                                  userName,
                                                  userAvatar,
                                                  onCompleted,
                                                  onFailed,
                                                  onSucceed)
        }
    }
    
    /**
     * 修改用户信息
     */
    fun changeUserProfileInfo(viewModel: ViewModel,
                              avatar: String? = null,
                              name: String? = null,
                              enName: String? = null,
                              birthday: String? = null,
                              sex: Int? = null,
                              age: Int? = null,
                              tag: String? = null,
                              qq: String? = null,
                              wechat: String? = null,
                              onStart: () -> Unit,
                              onCompleted: () -> Unit,
                              onFailed: (HttpApiCallException) -> Unit,
                              onSucceed: (apiCode: Int, message: String, data: Any?) -> Unit) {
        // Only supplied fields are put into the map, so the request carries just the fields being
        // changed. Strings are dropped when null or empty, while sex, age and tag are dropped only
        // when null. Example: name abc, sex 0, an empty tag and everything else null give the map
        // name abc, sex 0, tag empty, in that order.
        val params = linkedMapOf<String, Any?>()
        // Parameter names differ from the request keys: avatar is sent as headUrl, enName as
        // nameEn, birthday as born and qq as qqNum.
        if (!avatar.isNullOrEmpty()) params["headUrl"] = avatar
        if (!name.isNullOrEmpty()) params["name"] = name
        if (!enName.isNullOrEmpty()) params["nameEn"] = enName
        if (!birthday.isNullOrEmpty()) params["born"] = birthday
        if (sex != null) params["sex"] = sex
        if (age != null) params["age"] = age
        // tag is checked for null only, so an empty tag is sent and can be used to clear it, while
        // an empty name or wechat is left out.
        if (tag != null) params["tag"] = tag
        // wechat is inserted before qqNum although qq comes first among the parameters; the
        // LinkedHashMap iterates the keys in this insertion order.
        if (!wechat.isNullOrEmpty()) params["wechat"] = wechat
        if (!qq.isNullOrEmpty()) params["qqNum"] = qq
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // If every argument is null or empty, the map is empty and the request still goes out
        // carrying only the token.
        val apiReq = apiService.changeUserProfileInfoAsync(token = UserAuthData.userToken, params = params)
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * 找回密码
     */
    fun findBackUserPassword(viewModel: ViewModel,
                             phoneNumber: String?,
                             password: String?,
                             smsCode: String?,
                             onStart: () -> Unit,
                             onCompleted: () -> Unit,
                             onFailed: (HttpApiCallException) -> Unit,
                             onSucceed: (apiCode: Int, message: String, data: Any?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // The current token is sent together with the phone number, new password and code; each
        // null becomes an empty string and no check is made here.
        val apiReq = apiService.findBackUserPasswordAsync(token = UserAuthData.userToken,
                                                          phoneNumber = phoneNumber.orEmpty(),
                                                          password = password.orEmpty(),
                                                          smsCode = smsCode.orEmpty())
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * 修改用户密码
     */
    fun changeUserPassword(viewModel: ViewModel,
                           oldPassword: String?,
                           newPassword: String?,
                           onStart: () -> Unit,
                           onCompleted: () -> Unit,
                           onFailed: (HttpApiCallException) -> Unit,
                           onSucceed: (apiCode: Int, message: String, data: Any?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // Both passwords are sent as given, nulls turned into empty strings; no comparison between
        // old and new is made here.
        val apiReq = apiService.changeUserPasswordAsync(token = UserAuthData.userToken,
                                                        oldPassword = oldPassword.orEmpty(),
                                                        newPassword = newPassword.orEmpty())
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * The getUserAgreementInfo defaults are empty lambdas, so only onSucceed must be supplied by
     * callers.
     */
    private fun getUserAgreementInfoOnStart(): () -> Unit {
        return { }
    }
    
    private fun getUserAgreementInfoOnCompleted(): () -> Unit {
        return { }
    }
    
    private fun getUserAgreementInfoOnFailed(): (HttpApiCallException) -> Unit {
        return { }
    }
    
    /**
     * 获取用户协议信息
     */
    fun getUserAgreementInfo(viewModel: ViewModel,
                             type: Int,
                             onStart: () -> Unit = getUserAgreementInfoOnStart(),
                             onCompleted: () -> Unit = getUserAgreementInfoOnCompleted(),
                             onFailed: (HttpApiCallException) -> Unit = getUserAgreementInfoOnFailed(),
                             onSucceed: (apiCode: Int, message: String, data: UserAgreementInfo?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // No token is attached; the type is passed through unchanged and chooses which agreement
        // the service returns.
        val apiReq = apiService.getUserAgreementInfoAsync(type = type)
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * No-op defaults for the banner request, built afresh on each call that omits them.
     */
    private fun getBannerListOnStart(): () -> Unit {
        return { }
    }
    
    private fun getBannerListOnCompleted(): () -> Unit {
        return { }
    }
    
    private fun getBannerListOnFailed(): (HttpApiCallException) -> Unit {
        return { }
    }
    
    /**
     * 获取Banner列表
     */
    fun getBannerList(viewModel: ViewModel,
                      type: Int,
                      onStart: () -> Unit = getBannerListOnStart(),
                      onCompleted: () -> Unit = getBannerListOnCompleted(),
                      onFailed: (HttpApiCallException) -> Unit = getBannerListOnFailed(),
                      onSucceed: (apiCode: Int, message: String, data: MutableList<AdBannerListInfo>?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // No token is attached; data is delivered as a mutable list that may be null.
        val apiReq = apiService.getBannerListAsync(type = type)
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * Loads the home screen in two sequential requests: banners of type 1, then one page of the
     * user's course list of type 1 at 15 items per page. The total wait is the sum of both round
     * trips.
     */
    private suspend fun getHomePageDataInfoLambda(onStart: () -> Unit,
                                                  page: Int,
                                                  onCompleted: () -> Unit,
                                                  onFailed: (HttpApiCallException) -> Unit,
                                                  onSucceed: (apiCode: Int, message: String, data: Pair<MutableList<AdBannerListInfo>?, MutableList<MyCourseInfo>?>) -> Unit) {
        onStart.invoke()
        try {
            // If the banner request throws, the course request is never sent and only onFailed and
            // then onCompleted run.
            val bannerList = HttpApiManager.getApiService(GarnevanService::class.java)
                .getBannerListAsync(type = 1).await().data
            // Positional arguments are the current token, type 1, the caller's page and a fixed
            // page size of 15, so the caller moves through the home list one page of 15 at a time.
            val courseList = HttpApiManager.getApiService(GarnevanService::class.java).getMyCourseListAsync(
                UserAuthData.userToken,
                1,
                page,
                15
            ).await().data
            // Either element of the pair may be null; the code and message are the same fixed
            // values used by the login chains.
            onSucceed.invoke(200, "请求成功", bannerList to courseList)
        } catch (e: HttpApiCallException) {
            onFailed.invoke(e)
        } finally {
            onCompleted.invoke()
        }
    }
    
    /**
     * Default callbacks for the home request; each omitted one becomes a no-op.
     */
    private fun getHomePageDataInfoOnStart(): () -> Unit {
        return { }
    }
    
    private fun getHomePageDataInfoOnCompleted(): () -> Unit {
        return { }
    }
    
    private fun getHomePageDataInfoOnFailed(): (HttpApiCallException) -> Unit {
        return { }
    }
    
    /**
     * 获取首页数据 - Banner列表 + 课程列表
     */
    fun getHomePageDataInfo(viewModel: ViewModel,
                            page: Int,
                            onStart: () -> Unit = getHomePageDataInfoOnStart(),
                            onCompleted: () -> Unit = getHomePageDataInfoOnCompleted(),
                            onFailed: (HttpApiCallException) -> Unit = getHomePageDataInfoOnFailed(),
                            onSucceed: (apiCode: Int, message: String, data: Pair<MutableList<AdBannerListInfo>?, MutableList<MyCourseInfo>?>) -> Unit): Job {
        // The Job returned lets the caller cancel a reload, for example before starting the next
        // page; cancellation skips onFailed but still reaches onCompleted.
        return viewModel.viewModelScope.launch {
            getHomePageDataInfoLambda(onStart, page, onCompleted, onFailed, onSucceed)
        }
    }
    
    /**
     * 获取Classin入口地址
     */
    fun getClassinEntryPointInfo(viewModel: ViewModel,
                                 cid: Long?,
                                 onStart: () -> Unit,
                                 onCompleted: () -> Unit,
                                 onFailed: (HttpApiCallException) -> Unit,
                                 onSucceed: (apiCode: Int, message: String, data: String?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // cid is nullable and passed through as is, together with the current token; on success
        // the caller receives the result as a nullable String.
        val apiReq = apiService.getClassinEntryPointInfoAsync(token = UserAuthData.userToken, cId = cid)
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * 获取课程开课资料信息
     */
    fun getCourseMaterialInfo(viewModel: ViewModel,
                              id: Long?,
                              onStart: () -> Unit,
                              onCompleted: () -> Unit,
                              onFailed: (HttpApiCallException) -> Unit,
                              onSucceed: (apiCode: Int, message: String, data: Any?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // The id stays nullable and is sent as given; the result is delivered untyped as Any?.
        val apiReq = apiService.getCourseMaterialInfoAsync(token = UserAuthData.userToken, id = id)
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * 变更课程开课资料
     */
    fun changeCourseMaterial(viewModel: ViewModel,
                             id: Long?,
                             mid: Long?,
                             onStart: () -> Unit,
                             onCompleted: () -> Unit,
                             onFailed: (HttpApiCallException) -> Unit,
                             onSucceed: (apiCode: Int, message: String, data: Any?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // Both ids are passed through unchanged, with the current token.
        val apiReq = apiService.changeCourseMaterialAsync(token = UserAuthData.userToken, id = id, mid = mid)
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * 取消课程
     */
    fun cancelCourse(viewModel: ViewModel,
                     id: Long?,
                     onStart: () -> Unit,
                     onCompleted: () -> Unit,
                     onFailed: (HttpApiCallException) -> Unit,
                     onSucceed: (apiCode: Int, message: String, data: Any?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // The course id is nullable and passed through; the wrappers report the outcome followed
        // by onCompleted.
        val apiReq = apiService.cancelCourseAsync(token = UserAuthData.userToken, id = id)
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * Pass-through wrapper with no onCompleted: getMyCourseList takes no onCompleted, so the
     * caller must end its own loading state inside onFailed or onSucceed.
     */
    private fun getMyCourseListOnFailed(onFailed: (HttpApiCallException) -> Unit): (HttpApiCallException) -> Unit {
        return {
            onFailed(it)
        }
    }
    
    /**
     * Forwards apiCode, message and data unchanged; the wrapper only produces a new lambda of the
     * same type.
     */
    private fun getMyCourseListOnSucceed(onSucceed: (apiCode: Int, message: String, data: MutableList<MyCourseInfo>?) -> Unit): (apiCode: Int, message: String, data: MutableList<MyCourseInfo>?) -> Unit {
        return { apiCode, message, data ->
            onSucceed(apiCode, message, data)
        }
    }
    
    /**
     * 获取我的课程列表
     */
    fun getMyCourseList(viewModel: ViewModel,
                        type: Int?,
                        page: Int?,
                        perPage: Int?,
                        onStart: () -> Unit,
                        onFailed: (HttpApiCallException) -> Unit,
                        onSucceed: (apiCode: Int, message: String, data: MutableList<MyCourseInfo>?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // type, page and perPage are all nullable and passed through without defaults, unlike most
        // list calls here, which fix perPage at 15.
        val apiReq = apiService.getMyCourseListAsync(token = UserAuthData.userToken, type = type, page = page, perPage = perPage)
        onStart()
        viewModel.httpApiCall(apiReq,
                              getMyCourseListOnFailed(onFailed),
                              getMyCourseListOnSucceed(onSucceed))
    }
    
    /**
     * 提交预约试听并获取免费试听课
     */
    fun submitAndGetFreeCourse(viewModel: ViewModel,
                               name: String?,
                               contactTime: String?,
                               classTime: String?,
                               onStart: () -> Unit,
                               onCompleted: () -> Unit,
                               onFailed: (HttpApiCallException) -> Unit,
                               onSucceed: (apiCode: Int, message: String, data: Any?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // Name, contact time and class time are sent as empty strings when null; the times are
        // plain strings and no format is enforced here.
        val apiReq = apiService.submitAndGetFreeCourseAsync(token = UserAuthData.userToken, name = name.orEmpty(), contactTime = contactTime.orEmpty(), classTime = classTime.orEmpty())
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * 获取老师标签列表
     */
    fun getTeacherTagList(viewModel: ViewModel,
                          onStart: () -> Unit,
                          onCompleted: () -> Unit,
                          onFailed: (HttpApiCallException) -> Unit,
                          onSucceed: (apiCode: Int, message: String, data: MutableList<TeacherTagListInfo>?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // The tag list request takes no arguments and no token.
        val apiReq = apiService.getTeacherTagListAsync()
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * Same plain forwarding as for the course list; no onCompleted is chained.
     */
    private fun getTeacherListOnFailed(onFailed: (HttpApiCallException) -> Unit): (HttpApiCallException) -> Unit {
        return {
            onFailed(it)
        }
    }
    
    /**
     * Forwards the teacher list unchanged to the caller's success callback.
     */
    private fun getTeacherListOnSucceed(onSucceed: (apiCode: Int, message: String, data: MutableList<TeacherListInfo>?) -> Unit): (apiCode: Int, message: String, data: MutableList<TeacherListInfo>?) -> Unit {
        return { apiCode, message, data ->
            onSucceed(apiCode, message, data)
        }
    }
    
    /**
     * 获取老师列表
     */
    fun getTeacherList(viewModel: ViewModel,
                       startTime: String?,
                       endTime: String?,
                       teacherName: String?,
                       sex: Int?,
                       tag: String?,
                       page: Int,
                       perPage: Int,
                       onStart: () -> Unit,
                       onFailed: (HttpApiCallException) -> Unit,
                       onSucceed: (apiCode: Int, message: String, data: MutableList<TeacherListInfo>?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // Text filters become empty strings when null, while sex stays nullable and is passed
        // through; page and perPage must be given by the caller here.
        val apiReq = apiService.getTeacherListAsync(token = UserAuthData.userToken, startTime = startTime.orEmpty(), endTime = endTime.orEmpty(), teacherName = teacherName.orEmpty(), sex = sex, tag = tag.orEmpty(), page = page, perPage = perPage)
        onStart()
        viewModel.httpApiCall(apiReq,
                              getTeacherListOnFailed(onFailed),
                              getTeacherListOnSucceed(onSucceed))
    }
    
    /**
     * Forwarding wrapper for the favorite teacher list; it adds no completion step.
     */
    private fun getFavoriteTeacherListOnFailed(onFailed: (HttpApiCallException) -> Unit): (HttpApiCallException) -> Unit {
        return { 
            onFailed(it)
        }
    }
    
    /**
     * Passes code, message and list through unchanged.
     */
    private fun getFavoriteTeacherListOnSucceed(onSucceed: (apiCode: Int, message: String, data: MutableList<TeacherListInfo>?) -> Unit): (apiCode: Int, message: String, data: MutableList<TeacherListInfo>?) -> Unit {
        return { apiCode, message, data ->
            onSucceed(apiCode, message, data)
        }
    }
    
    /**
     * 获取收藏过的老师列表
     */
    fun getFavoriteTeacherList(viewModel: ViewModel,
                               onStart: () -> Unit,
                               onFailed: (HttpApiCallException) -> Unit,
                               onSucceed: (apiCode: Int, message: String, data: MutableList<TeacherListInfo>?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // Only the token is sent; the list has no paging parameters.
        val apiReq = apiService.getFavoriteTeacherListAsync(token = UserAuthData.userToken)
        onStart()
        viewModel.httpApiCall(apiReq,
                              getFavoriteTeacherListOnFailed(onFailed),
                              getFavoriteTeacherListOnSucceed(onSucceed))
    }
    
    /**
     * 获取老师详情信息
     */
    fun getTeacherDetailInfo(viewModel: ViewModel,
                             teacherId: Long?,
                             onStart: () -> Unit,
                             onCompleted: () -> Unit,
                             onFailed: (HttpApiCallException) -> Unit,
                             onSucceed: (apiCode: Int, message: String, data: TeacherDetailCallbackInfo?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // teacherId is nullable and passed positionally after the named token.
        val apiReq = apiService.getTeacherDetailInfoAsync(token = UserAuthData.userToken, teacherId)
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * 收藏或者取消收藏老师
     */
    fun favorOrNotTeacher(viewModel: ViewModel,
                          isFavor: Boolean,
                          teacherId: String?,
                          onStart: () -> Unit,
                          onCompleted: () -> Unit,
                          onFailed: (HttpApiCallException) -> Unit,
                          onSucceed: (apiCode: Int, message: String, data: Any?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // isFavor chooses between two endpoints that take the same arguments; the teacher id is a
        // String here, null becoming empty. Example: isFavor false with id 12 sends the unfavor
        // request for 12.
        val apiReq = if (isFavor) apiService.favorTeachersAsync(token = UserAuthData.userToken, teacherId.orEmpty())
        else apiService.unfavorTeachersAsync(token = UserAuthData.userToken, teacherId.orEmpty())
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * Only onCompleted has a default here; onStart and onFailed must still be passed.
     */
    private fun getTeacherEvaluationListOnCompleted(): () -> Unit {
        return { }
    }
    
    /**
     * 获取老师的评价列表
     */
    fun getTeacherEvaluationList(viewModel: ViewModel,
                                 teacherId: Long?,
                                 page: Int,
                                 perPage: Int = 15,
                                 onStart: () -> Unit,
                                 onCompleted: () -> Unit = getTeacherEvaluationListOnCompleted(),
                                 onFailed: (HttpApiCallException) -> Unit,
                                 onSucceed: (apiCode: Int, message: String, data: TeacherEvaluationCallbackInfo?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // perPage defaults to 15 but callers can change it; teacherId goes positionally after the
        // token.
        val apiReq = apiService.getTeacherEvaluationListAsync(token = UserAuthData.userToken, teacherId, page = page, perPage = perPage)
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * 提交课程表数据
     */
    fun submitScheduledCourseData(viewModel: ViewModel,
                                  courseInfoList: List<TeacherCourseTableInfo>,
                                  onStart: () -> Unit,
                                  onCompleted: () -> Unit,
                                  onFailed: (HttpApiCallException) -> Unit,
                                  onSucceed: (apiCode: Int, message: String, data: Any?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // The schedule is sent as a JSON string: each entry maps to tid from its id and mid from
        // its course material's id, which is null when no material is set. Example: two entries
        // with ids 5 and 6 and materials 9 and 10 give two maps, tid 5 with mid 9 and tid 6 with
        // mid 10, serialized by Gson as a JSON array of two objects.
        val apiReq = apiService.submitScheduledCourseDataAsync(token = UserAuthData.userToken,
                                                               userId = UserAuthData.userId,
                                                               jsonData = Gson().toJson(courseInfoList.map { mapOf("tid" to it.id, "mid" to it.courseMaterialInfo?.id) }))
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * Default completion callback for the material list; onStart and onFailed have no defaults.
     */
    private fun getCourseMaterialListOnCompleted(): () -> Unit {
        return { }
    }
    
    /**
     * 获取开课资料列表
     */
    fun getCourseMaterialList(viewModel: ViewModel,
                              pid: Long?,
                              page: Int,
                              onStart: () -> Unit,
                              onCompleted: () -> Unit = getCourseMaterialListOnCompleted(),
                              onFailed: (HttpApiCallException) -> Unit,
                              onSucceed: (apiCode: Int, message: String, data: MutableList<CourseMaterialInfo>?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // 未指定资料ID时使用当前用户允许的资料ID
        val apiReq = apiService.getCourseMaterialListAsync(token = UserAuthData.userToken, pid = if ((pid ?: 0L) == 0L) UserAuthData.materialIdAllowUser else pid, page = page, perPage = 15)
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * Forwarding wrapper for the set meal list; no onCompleted follows.
     */
    private fun getSetMealListOnFailed(onFailed: (HttpApiCallException) -> Unit): (HttpApiCallException) -> Unit {
        return {
            onFailed(it)
        }
    }
    
    /**
     * Passes the set meal list through unchanged.
     */
    private fun getSetMealListOnSucceed(onSucceed: (apiCode: Int, message: String, data: MutableList<CourseSetMealInfo>?) -> Unit): (apiCode: Int, message: String, data: MutableList<CourseSetMealInfo>?) -> Unit {
        return { apiCode, message, data ->
            onSucceed(apiCode, message, data)
        }
    }
    
    /**
     * 获取套餐列表
     */
    fun getSetMealList(viewModel: ViewModel,
                       packType: Int?,
                       page: Int?,
                       onStart: () -> Unit,
                       onFailed: (HttpApiCallException) -> Unit,
                       onSucceed: (apiCode: Int, message: String, data: MutableList<CourseSetMealInfo>?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // packType and page are nullable and passed through; the page size is fixed at 15.
        val apiReq = apiService.getSetMealListAsync(token = UserAuthData.userToken, packType = packType, page = page, perPage = 15)
        onStart()
        viewModel.httpApiCall(apiReq,
                              getSetMealListOnFailed(onFailed),
                              getSetMealListOnSucceed(onSucceed))
    }
    
    /**
     * 提交购买课程套餐信息
     */
    fun submitBuyCourseSetMealInfo(viewModel: ViewModel,
                                   setMealId: Long?,
                                   onStart: () -> Unit,
                                   onCompleted: () -> Unit,
                                   onFailed: (HttpApiCallException) -> Unit,
                                   onSucceed: (apiCode: Int, message: String, data: OrderCreatedCallbackInfo?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // The order is created for the current user id and token; on success the caller gets the
        // created order's details, which may be null.
        val apiReq = apiService.submitBuyCourseSetMealInfoAsync(token = UserAuthData.userToken,
                                                                userId = UserAuthData.userId,
                                                                setMealId = setMealId)
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * 获取微信支付参数信息
     */
    fun getWechatPayParamsInfo(viewModel: ViewModel,
                               orderNo: String?,
                               onStart: () -> Unit,
                               onCompleted: () -> Unit,
                               onFailed: (HttpApiCallException) -> Unit,
                               onSucceed: (apiCode: Int, message: String, data: Map<String, Any>?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // A null order number is sent as an empty string; the result is a map of payment
        // parameters whose keys are defined by the service.
        val apiReq = apiService.getWechatPayParamsInfoAsync(token = UserAuthData.userToken, orderNo.orEmpty())
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * Forwarding wrapper for the bought order list, without onCompleted.
     */
    private fun getBoughtOrderListOnFailed(onFailed: (HttpApiCallException) -> Unit): (HttpApiCallException) -> Unit {
        return { 
            onFailed(it)
        }
    }
    
    /**
     * Passes the order list through unchanged.
     */
    private fun getBoughtOrderListOnSucceed(onSucceed: (apiCode: Int, message: String, data: MutableList<MyHistoryOrderListInfo>?) -> Unit): (apiCode: Int, message: String, data: MutableList<MyHistoryOrderListInfo>?) -> Unit {
        return { apiCode, message, data ->
            onSucceed(apiCode, message, data)
        }
    }
    
    /**
     * 获取已购订单列表
     */
    fun getBoughtOrderList(viewModel: ViewModel,
                           status: Int?,
                           page: Int,
                           onStart: () -> Unit,
                           onFailed: (HttpApiCallException) -> Unit,
                           onSucceed: (apiCode: Int, message: String, data: MutableList<MyHistoryOrderListInfo>?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // status is nullable and passed through; page size is fixed at 15.
        val apiReq = apiService.getBoughtOrderListAsync(token = UserAuthData.userToken, status = status, page = page, perPage = 15)
        onStart()
        viewModel.httpApiCall(apiReq,
                              getBoughtOrderListOnFailed(onFailed),
                              getBoughtOrderListOnSucceed(onSucceed))
    }
    
    /**
     * 获取已购订单信息
     */
    fun getBoughtOrderInfo(viewModel: ViewModel,
                           orderNo: String?,
                           onStart: () -> Unit,
                           onCompleted: () -> Unit,
                           onFailed: (HttpApiCallException) -> Unit,
                           onSucceed: (apiCode: Int, message: String, data: MyHistoryOrderInfo?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // The order number goes positionally after the token, empty when null.
        val apiReq = apiService.getBoughtOrderInfoAsync(token = UserAuthData.userToken, orderNo.orEmpty())
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * Forwarding wrapper for the finished course list, without onCompleted.
     */
    private fun getMyFinishedCourseListOnFailed(onFailed: (HttpApiCallException) -> Unit): (HttpApiCallException) -> Unit {
        return { 
            onFailed(it)
        }
    }
    
    /**
     * Passes the finished course list through unchanged.
     */
    private fun getMyFinishedCourseListOnSucceed(onSucceed: (apiCode: Int, message: String, data: MutableList<MyFinishedCourseListInfo>?) -> Unit): (apiCode: Int, message: String, data: MutableList<MyFinishedCourseListInfo>?) -> Unit {
        return { apiCode, message, data ->
            onSucceed(apiCode, message, data)
        }
    }
    
    /**
     * 获取已完成课程列表
     */
    fun getMyFinishedCourseList(viewModel: ViewModel,
                                page: Int?,
                                onStart: () -> Unit,
                                onFailed: (HttpApiCallException) -> Unit,
                                onSucceed: (apiCode: Int, message: String, data: MutableList<MyFinishedCourseListInfo>?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // page is nullable and passed as given; page size is fixed at 15.
        val apiReq = apiService.getMyFinishedCourseListAsync(token = UserAuthData.userToken, page = page, perPage = 15)
        onStart()
        viewModel.httpApiCall(apiReq,
                              getMyFinishedCourseListOnFailed(onFailed),
                              getMyFinishedCourseListOnSucceed(onSucceed))
    }
    
    /**
     * 获取我的课程详情
     */
    fun getMyCourseDetail(viewModel: ViewModel,
                          id: Long?,
                          onStart: () -> Unit,
                          onCompleted: () -> Unit,
                          onFailed: (HttpApiCallException) -> Unit,
                          onSucceed: (apiCode: Int, message: String, data: MyCourseInfo?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // The same detail request is also made by getTeacherCourseEvaluationInfo as the first of
        // its two steps.
        val apiReq = apiService.getMyCourseDetailAsync(token = UserAuthData.userToken, id = id)
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * Forwarding wrapper for the evaluation list, without onCompleted.
     */
    private fun getMyTeacherEvaluationListOnFailed(onFailed: (HttpApiCallException) -> Unit): (HttpApiCallException) -> Unit {
        return { 
            onFailed(it)
        }
    }
    
    /**
     * Passes the evaluation list through unchanged.
     */
    private fun getMyTeacherEvaluationListOnSucceed(onSucceed: (apiCode: Int, message: String, data: MutableList<MyTeacherEvaluationListInfo>?) -> Unit): (apiCode: Int, message: String, data: MutableList<MyTeacherEvaluationListInfo>?) -> Unit {
        return { apiCode, message, data ->
            onSucceed(apiCode, message, data)
        }
    }
    
    /**
     * 获取我的老师评价列表
     */
    fun getMyTeacherEvaluationList(viewModel: ViewModel,
                                   page: Int?,
                                   onStart: () -> Unit,
                                   onFailed: (HttpApiCallException) -> Unit,
                                   onSucceed: (apiCode: Int, message: String, data: MutableList<MyTeacherEvaluationListInfo>?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // page is nullable and passed as given; page size is fixed at 15.
        val apiReq = apiService.getMyTeacherEvaluationListAsync(token = UserAuthData.userToken, page = page, perPage = 15)
        onStart()
        viewModel.httpApiCall(apiReq,
                              getMyTeacherEvaluationListOnFailed(onFailed),
                              getMyTeacherEvaluationListOnSucceed(onSucceed))
    }
    
    /**
     * Forwarding wrapper for the agreement list, without onCompleted.
     */
    private fun getMyCourseAgreementListOnFailed(onFailed: (HttpApiCallException) -> Unit): (HttpApiCallException) -> Unit {
        return {
            onFailed(it)
        }
    }
    
    /**
     * Passes the agreement list through unchanged.
     */
    private fun getMyCourseAgreementListOnSucceed(onSucceed: (apiCode: Int, message: String, data: MutableList<MyCourseAgreementListInfo>?) -> Unit): (apiCode: Int, message: String, data: MutableList<MyCourseAgreementListInfo>?) -> Unit {
        return { apiCode, message, data ->
            onSucceed(apiCode, message, data)
        }
    }
    
    /**
     * 获取我的课程协议列表
     */
    fun getMyCourseAgreementList(viewModel: ViewModel,
                                 page: Int?,
                                 onStart: () -> Unit,
                                 onFailed: (HttpApiCallException) -> Unit,
                                 onSucceed: (apiCode: Int, message: String, data: MutableList<MyCourseAgreementListInfo>?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // page is nullable and passed as given; page size is fixed at 15.
        val apiReq = apiService.getMyCourseAgreementListAsync(token = UserAuthData.userToken, page = page, perPage = 15)
        onStart()
        viewModel.httpApiCall(apiReq,
                              getMyCourseAgreementListOnFailed(onFailed),
                              getMyCourseAgreementListOnSucceed(onSucceed))
    }
    
    /**
     * Fetches a course's detail and its evaluation for the same id in sequence, each with the
     * current token from UserAuthData. The parameters put onSucceed before onFailed, the reverse
     * of the public method, so the call site must keep this order.
     */
    private suspend fun getTeacherCourseEvaluationInfoLambda(onStart: () -> Unit,
                                                             apiService: GarnevanService,
                                                             id: Long?,
                                                             onCompleted: () -> Unit,
                                                             onSucceed: (apiCode: Int, message: String, data: Pair<MyCourseInfo?, TeacherEvaluationInfo?>) -> Unit,
                                                             onFailed: (HttpApiCallException) -> Unit) {
        onStart.invoke()
        try {
            // If the detail request throws, the evaluation request is never sent.
            val courseInfo = apiService.getMyCourseDetailAsync(
                token = UserAuthData.userToken,
                id = id
            ).await().data
            val evaluationInfo = apiService.getTeacherCourseEvaluationInfoAsync(
                token = UserAuthData.userToken,
                id = id
            ).await().data
            // Either element of the pair may be null; the code and message are fixed, as in the
            // other chained calls.
            onSucceed.invoke(200, "请求成功", courseInfo to evaluationInfo)
        } catch (e: HttpApiCallException) {
            onFailed.invoke(e)
        } finally {
            onCompleted.invoke()
        }
    }
    
    /**
     * 获取老师课程评价信息
     */
    fun getTeacherCourseEvaluationInfo(viewModel: ViewModel,
                                       id: Long?,
                                       onStart: () -> Unit,
                                       onCompleted: () -> Unit,
                                       onFailed: (HttpApiCallException) -> Unit,
                                       onSucceed: (apiCode: Int, message: String, data: Pair<MyCourseInfo?, TeacherEvaluationInfo?>) -> Unit) {
        // The service is fetched on the calling thread before launch and passed in, unlike the
        // other chained calls, which fetch it inside the coroutine.
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // The launched Job is not returned, so this call can only be stopped by cancelling
        // viewModelScope, which happens when the ViewModel is cleared.
        viewModel.viewModelScope.launch {
            // Callbacks are passed positionally in the lambda's order; swapping onSucceed and
            // onFailed would not compile, since their function types differ.
            getTeacherCourseEvaluationInfoLambda(onStart,
                                                 apiService,
                                                 id,
                                                 onCompleted,
                                                 onSucceed,
                                                 onFailed)
        }
    }
    
    /**
     * Forwarding wrapper for the assistant teacher request, without onCompleted.
     */
    private fun getMyAssistantTeacherInfoOnFailed(onFailed: (HttpApiCallException) -> Unit): (HttpApiCallException) -> Unit {
        return {
            onFailed(it)
        }
    }
    
    /**
     * Passes the assistant teacher info through unchanged; data may be null.
     */
    private fun getMyAssistantTeacherInfoOnSucceed(onSucceed: (apiCode: Int, message: String, data: MyAssistantTeacherInfo?) -> Unit): (apiCode: Int, message: String, data: MyAssistantTeacherInfo?) -> Unit {
        return { apiCode, message, data ->
            onSucceed(apiCode, message, data)
        }
    }
    
    /**
     * 获取我的助教老师信息
     */
    fun getMyAssistantTeacherInfo(viewModel: ViewModel,
                                  onStart: () -> Unit,
                                  onFailed: (HttpApiCallException) -> Unit,
                                  onSucceed: (apiCode: Int, message: String, data: MyAssistantTeacherInfo?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // Only the token is sent; this is a single object, not a paged list.
        val apiReq = apiService.getMyAssistantTeacherInfo(token = UserAuthData.userToken)
        onStart()
        viewModel.httpApiCall(apiReq,
                              getMyAssistantTeacherInfoOnFailed(onFailed),
                              getMyAssistantTeacherInfoOnSucceed(onSucceed))
    }
    
    /**
     * 反馈老师评价
     */
    fun feedbackTeachersEvaluation(viewModel: ViewModel,
                                   teacherId: Long?,
                                   courseId: Long?,
                                   content: String?,
                                   feedback1: String?,
                                   feedback2: String?,
                                   feedback3: String?,
                                   feedback4: String?,
                                   onStart: () -> Unit,
                                   onCompleted: () -> Unit,
                                   onFailed: (HttpApiCallException) -> Unit,
                                   onSucceed: (apiCode: Int, message: String, data: Any?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // Token and user id come from UserAuthData, the two ids stay nullable, and the content
        // plus the four feedback fields are sent as empty strings when null.
        val apiReq = apiService.feedbackTeachersEvaluationAsync(token = UserAuthData.userToken,
                                                                userId = UserAuthData.userId,
                                                                teacherId = teacherId,
                                                                courseId = courseId,
                                                                content = content.orEmpty(),
                                                                feedback1 = feedback1.orEmpty(),
                                                                feedback2 = feedback2.orEmpty(),
                                                                feedback3 = feedback3.orEmpty(),
                                                                feedback4 = feedback4.orEmpty())
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
    
    /**
     * 反馈建议
     */
    fun feedback(viewModel: ViewModel,
                 title: String?,
                 content: String?,
                 onStart: () -> Unit,
                 onCompleted: () -> Unit,
                 onFailed: (HttpApiCallException) -> Unit,
                 onSucceed: (apiCode: Int, message: String, data: Any?) -> Unit) {
        val apiService = HttpApiManager.getApiService(GarnevanService::class.java)
        // Title and content become empty strings when null; token and user id are read from
        // UserAuthData at call time.
        val apiReq = apiService.feedbackAsync(token = UserAuthData.userToken, userId = UserAuthData.userId, title = title.orEmpty(), content = content.orEmpty())
        onStart()
        viewModel.httpApiCall(apiReq,
                              onFailedWithCompletion(onCompleted, onFailed),
                              onSucceedWithCompletion(onCompleted, onSucceed))
    }
}
