/*
 * Tests of a booked lesson's detail page, run against the test server. setUp signs in and takes
 * the first upcoming lesson as the course table's view model loads it. open starts the detail page
 * for that lesson through AppRouter and waits until its LoaderContainerView reports Succeed. Tests
 * fix the Joda clock to set "now" relative to the lesson's start, and the @After hook puts the
 * system clock back. The tests cover the quiet refresh on resume, the classroom button's two
 * targets, the one-time material change, and cancellation with its two-hour limit.
 */
package com.garnevan.nt.ui.main.mine.course

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.AppTestSupport.idleFor
import com.garnevan.nt.AppTestSupport.idleUntil
import com.garnevan.nt.R
import com.garnevan.nt.data.entities.home.MyCourseInfo
import com.garnevan.nt.ui.common.WebBrowserActivity
import com.garnevan.nt.ui.main.course.detail.ChooseCourseMaterialsActivity
import com.garnevan.nt.umodel.main.home.course_table.FragmentMyCourseTableDisplay1ViewModel
import com.garnevan.nt.umodel.main.mine.course.MyScheduledCourseDetailViewModel
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.ui.widget.LoaderContainerView
import com.telvilia.ui.widget.LoaderState
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** F1 and F3: a booked lesson's page, entering the classroom, changing the material, cancelling. */
@RunWith(RobolectricTestRunner::class)
class MyScheduledCourseDetailActivityTest {

    private lateinit var course: MyCourseInfo

    @Before
    fun setUp() {
        AppTestSupport.startServer()
        assertTrue(AppTestSupport.signIn())
        // Every test works on the first upcoming lesson.
        course = upcoming().first()
    }

    @After
    fun clock() = DateTimeUtils.setCurrentMillisSystem()

    /** The student's upcoming lessons, as the course table loads them. */
    private fun upcoming(): List<MyCourseInfo> {
        val vm = FragmentMyCourseTableDisplay1ViewModel()
        var done = false
        // The last two callbacks both set done, so the wait ends whichever of them the view model
        // calls.
        vm.getMyCourseList({}, {}, { _, _ -> done = true }) { _, _ -> done = true }
        idleUntil { done }
        // !! fails the test if the list never loaded; toList copies the rows out of the view
        // model.
        return vm.courseTableList!!.toList()
    }

    private fun open(): ActivityController<MyScheduledCourseDetailActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppRouter.startMyScheduledCourseDetailActivity(host, course.id, 0)
        // The detail page is built under a controller from the intent the router started, so tests
        // can pause and resume it.
        val c = Robolectric.buildActivity(MyScheduledCourseDetailActivity::class.java, AppTestSupport.nextStarted()).setup()
        idleUntil { c.get().loader() == LoaderState.Succeed }
        idleFor(1300)
        return c
    }

    private fun Activity.loader() = findViewById<LoaderContainerView>(R.id.loaderContainer).loaderState
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheLessonAndRefreshesQuietlyOnResume() {
        val c = open()
        assertEquals("James Miller", c.get().text(R.id.txtTeacherName))
        assertEquals("Unit 3 Colours", c.get().text(R.id.txtMaterialName))
        c.pause()
        // While the page is paused, the lesson's material is changed on the server through a
        // separate view model.
        var changed = false
        MyScheduledCourseDetailViewModel().apply { courseId = course.id }
            .changeCourseMaterial(12, {}, {}, {}) { _, _, _ -> changed = true }
        idleUntil { changed }
        c.resume()
        // The page reloads on resume without leaving the Succeed state, and only the shown
        // material name changes.
        assertEquals(LoaderState.Succeed, c.get().loader())
        assertTrue(idleUntil { c.get().text(R.id.txtMaterialName) == "Unit 2 My Family" })
    }

    @Test
    fun goToClassOpensClassInOrItsWebPage() {
        // Puts "now" 5 minutes (300,000 ms) before the lesson starts, when the classroom button is
        // visible.
        DateTimeUtils.setCurrentMillisFixed(course.curriculaTimeMillis - 5 * 60_000)
        val a = open().get()
        val btn = a.findViewById<View>(R.id.btnGoToClassroom)
        assertEquals(View.VISIBLE, btn.visibility)
        btn.performClick()
        // Without the ClassIn app installed, the click opens the in-app browser on ClassIn's web
        // invoke page for the signed-in phone number.
        var started = AppTestSupport.awaitStarted()!!
        assertEquals(WebBrowserActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("content")!!.startsWith("https://www.eeo.cn/client/invoke/index.html?telephone=13900000001"))
        // With the ClassIn app on the device, its own link goes to it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "cn.eeo.classin" })
        idleFor(1300)
        btn.performClick()
        started = AppTestSupport.awaitStarted()!!
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("classin", started.data!!.scheme)
    }

    @Test
    fun changeMaterialOnce() {
        val a = open().get()
        a.findViewById<View>(R.id.btnChangeTeachingMaterial).performClick()
        val request = AppTestSupport.nextStarted()!!
        assertEquals(ChooseCourseMaterialsActivity::class.java.name, request.component!!.className)
        val chooser = AppTestSupport.start<ChooseCourseMaterialsActivity>(request)
        val rows = chooser.findViewById<RecyclerView>(R.id.rvMaterials)
        // Waits for the materials list, lays it out and clicks the first row, which sets the
        // chooser's result.
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Hands the chooser's result code and intent to the detail page as if the chooser had
        // returned.
        shadowOf(a).receiveResult(request, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        assertTrue(idleUntil { AppTestSupport.lastToast() == "教材更改成功" })
        assertTrue(idleUntil { a.text(R.id.txtMaterialName) == "Unit 1 Hello" })
        idleFor(1300)
        a.findViewById<View>(R.id.btnChangeTeachingMaterial).performClick()
        // A second change attempt is refused with a toast, because a lesson's material can be
        // changed only once.
        assertEquals("你已更改过一次教材了，教材只能更改一次", AppTestSupport.lastToast())
    }

    private fun confirmCancel(a: Activity) {
        a.findViewById<View>(R.id.btnCancelCourse).performClick()
        // The cancel button shows a confirm dialog, and its OK button is what sends the
        // cancellation.
        val dialog = ShadowDialog.getLatestDialog()
        idleFor(1300)
        dialog.findViewById<View>(R.id.btnOk).performClick()
    }

    @Test
    fun cancelIsConfirmedAndSent() {
        val a = open().get()
        confirmCancel(a)
        assertTrue(idleUntil { AppTestSupport.lastToast() == "课程取消成功！" })
        // A cancelled lesson no longer appears among the upcoming lessons.
        assertFalse(upcoming().any { it.id == course.id })
    }

    @Test
    fun cancelWithinTwoHoursIsRefused() {
        val a = open().get()
        // "Now" is moved to 60 minutes before the start after the page has loaded. That falls
        // inside the two-hour limit, so the screen refuses with its explanation and the lesson
        // stays booked.
        DateTimeUtils.setCurrentMillisFixed(course.curriculaTimeMillis - 60 * 60_000)
        confirmCancel(a)
        assertEquals(a.getString(R.string.activity_scheduled_course_detail_cancel_course_explain), AppTestSupport.lastToast())
        assertTrue(upcoming().any { it.id == course.id })
    }
}
