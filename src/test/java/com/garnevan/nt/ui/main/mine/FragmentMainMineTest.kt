/*
 * Tests of the Mine tab inside MainActivity, run against the test server. openMineTab sets up
 * MainActivity, consumes the upgrade screen that the version check launches, clicks the Mine tab
 * and lets the click's work run. After that, nextStarted in a test sees only launches caused by
 * the tab. The tests cover when the shown profile is reloaded (first load, pull to refresh,
 * resume), the English-name prompt, and where each header item and row navigates. Tests that must
 * not see the prompt dialog turn the English-name alert flag off in AppConfigUtils before opening
 * the tab.
 */
package com.garnevan.nt.ui.main.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.R
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.data.event.OnUserProfileInfoChanged
import com.garnevan.nt.ui.common.UserShareActivity
import com.garnevan.nt.ui.common.WebBrowserActivity
import com.garnevan.nt.ui.main.MainActivity
import com.garnevan.nt.ui.main.mine.course.MyFinishedCourseListActivity
import com.garnevan.nt.ui.main.mine.set_meal.CourseSetMealListActivity
import com.garnevan.nt.ui.main.mine.settings.AppSettingsActivity
import com.garnevan.nt.utils.config.AppConfigUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The Mine tab of the main screen, for a signed-in student. */
@RunWith(RobolectricTestRunner::class)
class FragmentMainMineTest {
    @Before
    fun setUp() {
        // Only the server is started here, because each test signs in on its own and one of them
        // uses a different account.
        AppTestSupport.startServer()
    }

    /** Opens the main screen, signed in, and its Mine tab. */
    private fun openMineTab() =
        Robolectric.buildActivity(MainActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).apply {
            setup()
            // This intent is consumed here so it is never mistaken for the launch a test's click
            // causes.
            AppTestSupport.nextStarted() // the upgrade screen the version check opens
            get().findViewById<View>(R.id.tabMine).performClick()
            // Lets the tab click's queued work run before the caller inspects the tab.
            AppTestSupport.idleFor(0)
        }

    private fun MainActivity.userName() = findViewById<TextView>(R.id.txtUserName).text.toString()

    @Test
    fun profileRefreshesOnLoadPullAndResume() {
        AppConfigUtils.getInstance().setAlertUserSetEnglishName(false)
        assertTrue(AppTestSupport.signIn())
        // A copy of the signed-in profile with nameEn set to "Stale", so each reload shows up as
        // the name changing back to "Tom".
        val stale = UserAuthData.profileInfo?.copy(nameEn = "Stale")
        UserAuthData.profileInfo = stale
        val main = openMineTab()
        // the tab opened with the profile it had; the load brings the server's
        AppTestSupport.idleUntil { main.get().userName() == "Tom" }
        assertEquals("Tom", main.get().userName())

        // Posting the change event with the stale profile puts "Stale" back on screen, which gives
        // the pull-to-refresh step a visible change to wait for.
        EventBus.getDefault().post(OnUserProfileInfoChanged(stale))
        AppTestSupport.idleFor(20)
        assertEquals("Stale", main.get().userName())
        // a pull: the refresh layout calls its listener (the layout's own spinner animation does not run here)
        val mine = main.get().supportFragmentManager.fragments.first { it is FragmentMainMine } as FragmentMainMine
        // Calls the fragment's refresh listener directly, as the layout would on a pull.
        mine.onRefresh(mine.view!!.findViewById<SmartRefreshLayout>(R.id.srlContainer))
        assertTrue(AppTestSupport.idleUntil { main.get().userName() == "Tom" })

        // The name is made stale again so that the resume below has something to reload.
        EventBus.getDefault().post(OnUserProfileInfoChanged(stale))
        // Pausing and resuming the activity is what triggers the reload checked next.
        main.pause().resume()
        assertTrue(AppTestSupport.idleUntil { main.get().userName() == "Tom" })
    }

    @Test
    fun englishNamePromptOpensTheProfile() {
        // Signs in with a second account; the alert flag is not cleared in this test, so the
        // English-name prompt shows when the tab opens.
        assertTrue(AppTestSupport.signIn("13900000002", "abc12345"))
        val main = openMineTab().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("请完善个人资料，让外教更快认识你！", dialog.findViewById<TextView>(R.id.txtMessage).text.toString())
        AppTestSupport.tap(dialog.findViewById(R.id.btnOk))
        assertEquals(MyProfileInfoActivity::class.java.name, AppTestSupport.nextStarted()?.component?.className)
        // Confirming the prompt clears the alert flag, so the prompt will not be shown again.
        assertTrue(!AppConfigUtils.getInstance().isAlertUserSetEnglishName())
        assertTrue(!dialog.isShowing)
        main.finish()
    }

    @Test
    fun headerAndRowsOpenTheirScreens() {
        AppConfigUtils.getInstance().setAlertUserSetEnglishName(false)
        assertTrue(AppTestSupport.signIn())
        val main = openMineTab().get()
        // Maps each clickable view id to the activity its click must start.
        val opens = mapOf(
                R.id.clTimesForClass to MyFinishedCourseListActivity::class.java,
                R.id.clLeftTimesForClass to CourseSetMealListActivity::class.java,
                R.id.btnShowProfileInfo to MyProfileInfoActivity::class.java,
                R.id.btnContactAssistantTeacher to MyAssistantTeacherActivity::class.java,
                R.id.btnShareCourse to UserShareActivity::class.java,
                R.id.btnFeedback to MyFeedbackActivity::class.java,
                R.id.btnAppSettings to AppSettingsActivity::class.java,
                R.id.btnHowGotoClass to WebBrowserActivity::class.java)
        for ((id, screen) in opens) {
            // Some of these ids sit inside the statistics header. The lookup tries there first and
            // falls back to the whole screen when that returns null.
            main.findViewById<View>(R.id.mmsshStatistics).findViewById<View>(id)?.performClick()
                    ?: main.findViewById<View>(id).performClick()
            // nextStarted consumes the intent, so each loop pass checks only the launch caused by
            // its own click.
            val next = AppTestSupport.nextStarted()
            assertEquals(screen.name, next?.component?.className)
            // The how-to-attend row opens the in-app browser with a bundled asset page passed in
            // ARG_CONTENT.
            if (id == R.id.btnHowGotoClass) {
                assertEquals("file:///android_asset/html/how-to-go-to-class.html", next?.getStringExtra(WebBrowserActivity.ARG_CONTENT))
            }
        }
    }
}
