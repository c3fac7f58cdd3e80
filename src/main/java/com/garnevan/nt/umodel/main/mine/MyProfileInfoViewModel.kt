/*
 * Backs the profile editing screen: one bindable field per editable attribute, filled from a
 * server fetch and sent back by a save call. A fetch also updates the cached profile and posts
 * OnUserProfileInfoChanged for any subscribers; a save sends whatever the fields hold at that
 * moment, including edits made through data binding.
 */
package com.garnevan.nt.umodel.main.mine

import androidx.databinding.ObservableField
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.data.entities.user.UserProfileInfo
import com.garnevan.nt.data.event.OnUserProfileInfoChanged
import com.garnevan.nt.umodel.base.BaseObservableViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 我的个人资料
 */
class MyProfileInfoViewModel : BaseObservableViewModel() {
    val userAvatar = ObservableField<String>()
    val userEnglishName = ObservableField<String>()
    val userChineseName = ObservableField<String>()
    val userBirthday = ObservableField<String>()
    val userSex = ObservableField<Int>()
    val userQQ = ObservableField<String>()
    val userWechat = ObservableField<String>()

    fun getUserProfileInfo(onStart: () -> Unit,
                           onCompleted: () -> Unit = {},
                           onFailed: (HttpApiCallException) -> Unit,
                           onSucceed: (Int, String?, UserProfileInfo?) -> Unit) {
        ApiRepositories.getUserProfileInfo(this, onStart, onCompleted, onFailed,
                { code, message, result ->
                    userAvatar.set(result?.headUrl)
                    userEnglishName.set(result?.nameEn)
                    userChineseName.set(result?.name)
                    userBirthday.set(result?.born)
                    // The server value is text; "1" becomes 1, and anything non-numeric, or a null
                    // result, leaves the field null.
                    userSex.set(result?.sex?.toIntOrNull())
                    userQQ.set(result?.qqNum)
                    userWechat.set(result?.wechat)
                    // Caches the raw result, null included.
                    UserAuthData.setProfileInfo(result)
                    EventBus.getDefault().post(OnUserProfileInfoChanged(result))
                    onSucceed(code, message, result)
                })
    }

    fun changeUserProfileInfo(onStart: () -> Unit = {},
                              onCompleted: () -> Unit = {},
                              onFailed: (HttpApiCallException) -> Unit = {},
                              onSucceed: (Int, String?, Any?) -> Unit = { _, _, _ -> }) {
        // Argument order is avatar, Chinese name, English name, unlike the field declarations;
        // getting it wrong would swap the two names on the server.
        ApiRepositories.changeUserProfileInfo(this, userAvatar.get(), userChineseName.get(), userEnglishName.get(),
                userBirthday.get(), userSex.get(), null, null,
                userQQ.get(), userWechat.get(), onStart, onCompleted, onFailed, onSucceed)
    }
}
