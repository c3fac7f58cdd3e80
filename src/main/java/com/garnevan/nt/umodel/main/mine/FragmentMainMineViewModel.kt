/*
 * Keeps the Mine screen's user profile, seeded from the local cache and refreshed from the server;
 * a successful refresh updates the field, the cache and EventBus listeners before the caller's
 * callback runs.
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
 * 我的fragment的ViewModel
 */
class FragmentMainMineViewModel : BaseObservableViewModel() {
    /**
     * Seeded from the cache at construction, so bindings show data before any request finishes.
     */
    val userProfileInfo = ObservableField<UserProfileInfo>(UserAuthData.getProfileInfo())

    /**
     * 获取用户详情
     */
    fun getUserProfileInfo(onStart: () -> Unit = {},
                           onCompleted: () -> Unit = {},
                           onFailed: (HttpApiCallException) -> Unit = {},
                           onSucceed: (Int, String?, UserProfileInfo?) -> Unit = { _, _, _ -> }) {
        ApiRepositories.getUserProfileInfo(this, onStart, onCompleted, onFailed,
                { code, message, result ->
                    userProfileInfo.set(result)
                    // Caches whatever was just set, a null result included.
                    UserAuthData.setProfileInfo(userProfileInfo.get())
                    EventBus.getDefault().post(OnUserProfileInfoChanged(result))
                    // Called last, after the cache and the event are updated.
                    onSucceed(code, message, result)
                })
    }
}
