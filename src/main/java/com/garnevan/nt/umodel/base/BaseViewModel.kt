/*
 * Shared base for the app's view models: it keeps paging state for list screens and forwards
 * common network requests to ApiRepositories. Each request passes this view model to the
 * repository together with four callbacks, for start, completion, failure and success. The success
 * callback receives a code, a message and a payload that may be null.
 */
package com.garnevan.nt.umodel.base

import androidx.lifecycle.ViewModel
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.entities.app.AppVersionUpgradeInfo
import com.garnevan.nt.data.entities.app.UserAgreementInfo
import java.io.File

open class BaseViewModel : ViewModel() {

    /**
     * 当前分页的页码
     */
    var page: Int = 0

    /**
     * 判断是否为首页
     */
    val isFirstPage: Boolean
        get() = page == 0


    /**
     * 是否还有更多数据
     */
    var hasMoreData = true


    /**
     * 获取APP最新版本信息
     * @param onStart
     * @param onLoadCompleted
     * @param onLoadFailed
     * @param onLoadSucceed
     */
    fun getAppVersionInfo(
        onStart: () -> Unit = {},
        onLoadCompleted: () -> Unit = {},
        onLoadFailed: (HttpApiCallException) -> Unit = {},
        onLoadSucceed: (Int, String, AppVersionUpgradeInfo?) -> Unit
    ) {
        // The three callbacks with defaults do nothing unless the caller overrides them, while
        // onLoadSucceed has no default and must always be given.
        ApiRepositories.getAppVersionInfo(
            this,
            onStart,
            onLoadCompleted,
            onLoadFailed,
            onLoadSucceed
        )
    }


    /**
     * 文件上传接口
     * @param files
     * @param onStart
     * @param onCompleted
     * @param onFailed
     * @param onSucceed
     */
    fun uploadFiles(
        files: List<File>,
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (HttpApiCallException) -> Unit,
        onSucceed: (Int, String, Any?) -> Unit
    ) {
        // Unlike the version and agreement lookups, an upload needs all four callbacks from the
        // caller; the file list is passed on as given, and this method does not check whether it
        // is empty.
        ApiRepositories.uploadFiles(
            this,
            files,
            onStart,
            onCompleted,
            onFailed,
            onSucceed
        )
    }

    /**
     * 发送短信验证码接口
     * @param phoneNumber
     * @param onStart
     * @param onCompleted
     * @param onFailed
     * @param onSucceed
     */
    fun sendSmsCode(
        phoneNumber: String?,
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (HttpApiCallException) -> Unit,
        onSucceed: (Int, String, Any?) -> Unit
    ) {
        // phoneNumber is nullable and is forwarded without any check in this method.
        ApiRepositories.sendSmsCode(
            this,
            phoneNumber,
            onStart,
            onCompleted,
            onFailed,
            onSucceed
        )
    }

    /**
     * 查询指定用户协议
     * @param type
     * @param onStart
     * @param onCompleted
     * @param onFailed
     * @param onSucceed
     */
    fun getUserAgreementInfo(
        type: Int,
        onStart: () -> Unit = {},
        onCompleted: () -> Unit = {},
        onFailed: (HttpApiCallException) -> Unit = {},
        onSucceed: (Int, String, UserAgreementInfo?) -> Unit
    ) {
        // type selects which agreement is fetched and goes straight to the repository; on success
        // the callback gets the agreement info or null.
        ApiRepositories.getUserAgreementInfo(
            this,
            type,
            onStart,
            onCompleted,
            onFailed,
            onSucceed
        )
    }

    /**
     * Forwards a nullable course id; on success the payload is a String or null, not a structured
     * object.
     */
    fun getClassinEntryPointInfo(
        courseId:Long?,
        onStart: () -> Unit,
        onCompleted: () -> Unit,
        onFailed: (HttpApiCallException) -> Unit,
        onSucceed: (Int, String, String?) -> Unit
    ){
        ApiRepositories.getClassinEntryPointInfo(
            this,
            courseId,
            onStart,
            onCompleted,
            onFailed,
            onSucceed
        )
    }

}
