/*
 * Covers the home tab of MainActivity against the local server. home starts the server, signs in
 * with the given account and opens the main screen. It then waits until either upcoming course
 * rows or the free trial card show, and consumes the upgrade screen's intent. The first account
 * has booked courses and hours; the second has none and sees the trial card. Rows are read from
 * the laid-out RecyclerView children, and dialogs through Robolectric's latest-dialog shadow.
 */
package com.garnevan.nt.ui.main.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aigestudio.wheelpicker.WheelPicker
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.AppTestSupport.idleUntil
import com.garnevan.nt.AppTestSupport.tap
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.ContactAssistantTeacherDialog
import com.garnevan.nt.core.dialog.DateTimePickerDialog
import com.garnevan.nt.data.adapter.AdBannerListAdapter
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.data.entities.home.AdBannerListInfo
import com.garnevan.nt.ui.main.MainActivity
import com.garnevan.nt.ui.main.course.FragmentMainScheduledCourse
import com.garnevan.nt.ui.main.home.message.MyMessageDetailActivity
import com.garnevan.nt.ui.main.home.message.MyMessageListActivity
import com.garnevan.nt.ui.main.mine.course.MyScheduledCourseDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** The home tab: banners, my upcoming courses, the hours header, the free trial form and the messages. */
@RunWith(RobolectricTestRunner::class)
class FragmentMainHomeTest {

    private fun home(phone: String = "13900000001", password: String = "123456"): MainActivity {
        AppTestSupport.startServer()
        AppTestSupport.signIn(phone, password)
        val main = AppTestSupport.start<MainActivity>(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // Either view ends the wait, so one helper serves both accounts.
        idleUntil { main.findViewById<RecyclerView>(R.id.rvCourse).childCount > 0 || main.findViewById<View>(R.id.cvFreeCourse).visibility == View.VISIBLE }
        AppTestSupport.awaitStarted() // the version check's upgrade screen
        return main
    }

    /**
     * Reads names by child index, so only the rows already laid out are counted.
     */
    private fun teachers(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.txtTeacherName).text.toString() }

    @Test
    fun bannersAndUpcomingCoursesWithRefreshAndLoadMore() {
        val main = home()
        val courses = main.findViewById<RecyclerView>(R.id.rvCourse)
        // realCount is the number of banners from the server, without any extra items the banner
        // adds for looping.
        assertEquals(2, main.findViewById<Banner<AdBannerListInfo, AdBannerListAdapter>>(R.id.banner).adapter.realCount)
        assertEquals(listOf("James Miller", "Emma Clark"), teachers(courses))

        val refresh = main.findViewById<SmartRefreshLayout>(R.id.srlContainer)
        val swipe = refresh.getChildAt(0) as SwipeRefreshLayout
        swipe.isRefreshing = true
        // Setting isRefreshing alone does not notify the listener, so the private mListener is
        // fetched by reflection and called the way a pull would call it.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh()
        // The app turns refreshing off when its reload finishes, and the list must come back
        // unchanged.
        assertTrue(idleUntil { !swipe.isRefreshing })
        assertEquals(listOf("James Miller", "Emma Clark"), teachers(courses))
        refresh.onNestedScroll(courses, 0, 0, 0, 50) // scrolled on past the end
        assertTrue(idleUntil { AppTestSupport.lastToast() == "已经到底了" })
    }

    @Test
    fun headerShowsRemainingHoursAndDays() {
        val main = home()
        assertEquals("剩余 10 课时", main.findViewById<TextView>(R.id.txtLeftCourseCount).text.toString())
        assertEquals("剩余有效期: 60 天", main.findViewById<TextView>(R.id.txtTermOfValidity).text.toString())
    }

    @Test
    fun courseRowOpensItsDetail() {
        val main = home()
        // Each row's detail button starts MyScheduledCourseDetailActivity with a positive id
        // extra.
        tap(main.findViewById<RecyclerView>(R.id.rvCourse).getChildAt(0).findViewById(R.id.btnShowDetail))
        val detail = AppTestSupport.nextStarted()
        assertEquals(MyScheduledCourseDetailActivity::class.java.name, detail?.component?.className)
        assertTrue(detail!!.getLongExtra("id", 0) > 0)
    }

    /**
     * Opens the picker from [button], taps the [start]-th and [end]-th items of the two time
     * wheels, then confirms.
     */
    private fun pickTimes(main: MainActivity, button: Int, start: Int, end: Int) {
        tap(main.findViewById(button))
        val picker = ShadowDialog.getLatestDialog() as DateTimePickerDialog
        tap((picker.findViewById<WheelPicker>(R.id.wpStartTime).getChildAt(0) as ViewGroup).getChildAt(start))
        tap((picker.findViewById<WheelPicker>(R.id.wpEndTime).getChildAt(0) as ViewGroup).getChildAt(end))
        tap(picker.findViewById(R.id.tvOk))
    }

    @Test
    fun freeTrialFormGetsTheFreePack() {
        val main = home("13900000002", "abc12345")
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.cvFreeCourse).visibility)
        main.findViewById<EditText>(R.id.etUserName).setText("小红")
        pickTimes(main, R.id.btnChooseContactTime, 2, 4)
        pickTimes(main, R.id.btnChooseLearnTime, 12, 13)
        // The contact time is kept in the button's tag as two date-times joined by an underscore.
        // Items 2 and 4 must give 09:00 and 11:00, and any date matches.
        assertTrue(main.findViewById<TextView>(R.id.btnChooseContactTime).tag.toString().matches(Regex("\\d{4}-\\d\\d-\\d\\d 09:00:00_.* 11:00:00")))
        tap(main.findViewById(R.id.btnSubmitUserData))
        // A successful submission shows the contact dialog and also hides the trial card.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is ContactAssistantTeacherDialog })
        assertEquals(View.GONE, main.findViewById<View>(R.id.cvFreeCourse).visibility)
        tap(main.findViewById(R.id.btnToMyCourse)) // 去约课, under "no courses yet"
        assertFalse(main.supportFragmentManager.fragments.first { it is FragmentMainScheduledCourse }.isHidden)
        AppTestSupport.signIn("13900000002", "abc12345")
        assertEquals(1, UserAuthData.profileInfo?.laveClass) // the server granted the free lesson
    }

    @Test
    fun freeTrialWithoutANameIsRefused() {
        val main = home("13900000002", "abc12345")
        tap(main.findViewById(R.id.btnSubmitUserData))
        // Nothing is entered, so the form stops with the toast that asks for a name.
        assertEquals("请输入约课人姓名", AppTestSupport.lastToast())
    }

    @Test
    fun messagesListAndDetail() {
        val main = home()
        tap(main.findViewById(R.id.btnShowMessage))
        // The list activity is started from the intent that the message button recorded.
        val list = AppTestSupport.startNext<MyMessageListActivity>()
        val rows = list.findViewById<RecyclerView>(R.id.rvMyMessage)
        assertEquals(9, rows.adapter?.itemCount) // the adapter's 3 placeholder rows and the 6 added
        assertEquals("你订阅的课程马上开课了!", rows.getChildAt(0).findViewById<TextView>(R.id.txtMessage).text.toString())
        tap(rows.getChildAt(0))
        // Tapping the first message must start the detail screen.
        AppTestSupport.startNext<MyMessageDetailActivity>()
    }
}
