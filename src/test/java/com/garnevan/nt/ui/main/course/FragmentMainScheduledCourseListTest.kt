/*
 * Exercises the teachers tab of MainActivity against the local server. teachersTab signs in with
 * the given account, opens the main screen, consumes the upgrade screen's intent, switches tabs
 * and waits until either teacher rows or the no-teachers panel appear. Each test must call it
 * before reading main. Rows are read through names, which only sees the rows the RecyclerView has
 * laid out.
 */
package com.garnevan.nt.ui.main.course

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.aigestudio.wheelpicker.WheelPicker
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.AppTestSupport.idleUntil
import com.garnevan.nt.AppTestSupport.tap
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.AlertUserNoCoursesDialog
import com.garnevan.nt.core.dialog.DateTimePickerDialog
import com.garnevan.nt.ui.main.MainActivity
import com.garnevan.nt.ui.main.course.detail.TeacherCourseDetailInfoActivity
import com.garnevan.nt.ui.main.mine.set_meal.CourseSetMealListActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The teachers tab: 优选外教 with its time filter, paging and no-teachers panel, and 收藏外教. */
@RunWith(RobolectricTestRunner::class)
class FragmentMainScheduledCourseListTest {
    /**
     * Set by teachersTab, which every test calls before it touches the screen.
     */
    private lateinit var main: MainActivity

    private fun teachersTab(phone: String = "13900000001", password: String = "123456") {
        AppTestSupport.startServer()
        AppTestSupport.signIn(phone, password)
        main = AppTestSupport.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        AppTestSupport.awaitStarted() // the version check's upgrade screen
        tap(main.findViewById(R.id.tabScheduledClass))
        // Either outcome ends the wait: an account with hours gets rows, and one without gets the
        // panel.
        idleUntil { names(main.findViewById(R.id.rvScheduledCourse)).isNotEmpty() || main.findViewById<View>(R.id.clNoTeachersDispatch).visibility == View.VISIBLE }
    }

    /**
     * mapNotNull skips child views that have no txtTeacherName, so rows that are not teachers add
     * no null names.
     */
    private fun names(list: RecyclerView) = list.children.mapNotNull { it.findViewById<TextView>(R.id.txtTeacherName)?.text?.toString() }.toList()

    @Test
    fun withoutHoursThePanelShowsAndARowIsRefusedUntilThePaidHoursReachTheProfile() {
        teachersTab("13900000002", "abc12345")
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.clNoTeachersDispatch).visibility) // 3004
        assertEquals("暂未为你分配外教，请联系助教老师", AppTestSupport.lastToast())

        AppTestSupport.buyHours()
        // Retrying from the panel reloads the list now that the server holds hours for this
        // account.
        tap(main.findViewById(R.id.btnError))
        val list = main.findViewById<RecyclerView>(R.id.rvScheduledCourse)
        assertTrue(idleUntil { names(list).isNotEmpty() })
        tap(list.getChildAt(0).findViewById(R.id.cardView)) // the signed-in profile still has no hours
        val refusal = ShadowDialog.getLatestDialog() as AlertUserNoCoursesDialog
        tap(refusal.findViewById(R.id.btnBuyCourse)) // it offers the packages instead
        assertEquals(CourseSetMealListActivity::class.java.name, AppTestSupport.nextStarted()?.component?.className)

        tap(main.findViewById(R.id.tabMine)) // the Mine tab reloads the profile
        // Waits for the reloaded profile's laveClass to become positive; a missing profile counts
        // as 0.
        idleUntil { (com.garnevan.nt.data.app.UserAuthData.profileInfo?.laveClass ?: 0) > 0 }
        tap(main.findViewById(R.id.tabScheduledClass))
        // The same first row now opens the detail page instead of the refusal, and passes the
        // teacher's id as an extra.
        tap(list.getChildAt(0).findViewById(R.id.cardView))
        val detail = AppTestSupport.nextStarted()
        assertEquals(TeacherCourseDetailInfoActivity::class.java.name, detail?.component?.className)
        assertEquals(1L, detail?.getLongExtra("teacher_id", 0))
    }

    @Test
    fun timeFilterKeepsTeachersFreeThenAndPagingEnds() {
        teachersTab()
        val list = main.findViewById<RecyclerView>(R.id.rvScheduledCourse)
        // Walks up the list's parents to the nearest SmartRefreshLayout, because the load-more
        // gesture is handled there and not by the RecyclerView.
        val refresh = generateSequence(list.parent) { it.parent }.filterIsInstance<SmartRefreshLayout>().first()
        // The last argument is the unconsumed vertical distance; 50 of it is what asks the layout
        // for the next page.
        refresh.onNestedScroll(list, 0, 0, 0, 50) // scrolled on past the end
        assertTrue(idleUntil { AppTestSupport.lastToast() == "已经到底了" }) // 4 teachers, pages of 15

        tap(main.findViewById(R.id.btnTimeSearch))
        val picker = ShadowDialog.getLatestDialog() as DateTimePickerDialog
        // A WheelPicker's first child holds one view per item, so getChildAt(n) picks the n-th
        // entry; index 1 is the second date.
        tap((picker.findViewById<WheelPicker>(R.id.wpDate).getChildAt(0) as ViewGroup).getChildAt(1)) // tomorrow
        tap((picker.findViewById<WheelPicker>(R.id.wpEndTime).getChildAt(0) as ViewGroup).getChildAt(2)) // 07:00-09:00
        tap(picker.findViewById(R.id.tvOk))
        // The filtered reload must leave exactly this one teacher, and the button's text must then
        // end with the chosen window.
        assertTrue(idleUntil { names(list) == listOf("Oliver Wilson") })
        assertTrue(main.findViewById<TextView>(R.id.btnTimeSearch).text.endsWith("07:00-09:00"))
    }

    @Test
    fun favouritesPageListsTheFavouriteTeachers() {
        teachersTab()
        // Moving the pager to its second page loads the favourites list, which is read from the
        // pager's second child view.
        main.findViewById<ViewPager>(R.id.vpContainer).currentItem = 1
        val favourites = main.findViewById<ViewPager>(R.id.vpContainer).getChildAt(1).findViewById<RecyclerView>(R.id.rvScheduledCourse)
        assertTrue(idleUntil { names(favourites) == listOf("Emma Clark") })
    }
}
