/*
 * Notification settings screen in which four switches mirror flags stored through AppConfigUtils.
 * Listeners are attached first and the stored values loaded afterwards. Setting isChecked to a
 * value that differs from the switch's current state fires the listener, which writes that same
 * value back unchanged.
 */
package com.garnevan.nt.ui.main.mine.settings

import android.os.Bundle
import android.view.View
import com.garnevan.nt.R
import com.garnevan.nt.utils.config.AppConfigUtils
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_notification_settings.*

/**
 * 文件描述：消息推送设置页面
 */
@Suppress("UNUSED_PARAMETER")
@ContentView(R.layout.activity_notification_settings)
@BackHandler
class NotificationSettingsActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each switch writes its own flag on every toggle, so there is no separate save step and
        // leaving the screen keeps the last state.
        scScheduleCourse.setOnCheckedChangeListener { _, isChecked ->
            AppConfigUtils.instance.setScheduleCourseNotificationEnabled(isChecked)
        }
        scGotoClass.setOnCheckedChangeListener { _, isChecked ->
            AppConfigUtils.instance.setGotoClassAlertNotificationEnabled(isChecked)
        }
        scServiceMessage.setOnCheckedChangeListener { _, isChecked ->
            AppConfigUtils.instance.setServiceMessageNotificationEnabled(isChecked)
        }
        scCollectTeacherClassing.setOnCheckedChangeListener { _, isChecked ->
            AppConfigUtils.instance.setCollectionTeacherClassingNotificationEnabled(isChecked)
        }
        // Loading happens after the listeners are set, so any switch whose stored flag differs
        // from its initial state triggers one redundant write of the same value.
        scScheduleCourse.isChecked = AppConfigUtils.instance.isScheduleCourseNotificationEnabled()
        scGotoClass.isChecked = AppConfigUtils.instance.isGotoClassAlertNotificationEnabled()
        scServiceMessage.isChecked = AppConfigUtils.instance.isServiceMessageNotificationEnabled()
        scCollectTeacherClassing.isChecked = AppConfigUtils.instance.isCollectionTeacherClassingNotificationEnabled()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            else -> {}
        }
    }
}
