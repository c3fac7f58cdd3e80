/*
 * Walks the booking flow from a teacher's timetable to the submission form and back, against the
 * local server. Setup buys hours for the second student and signs in again so the profile carries
 * them. Activities are started one at a time from the intents AppTestSupport records, and each
 * result is handed back with backTo, so the order of start, tap and backTo calls follows the app's
 * own navigation. bookLastEveningSlot and chooseMaterial are shared by both tests and leave a form
 * ready to submit.
 */
package com.garnevan.nt.ui.main.course.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.AppTestSupport.idleUntil
import com.garnevan.nt.AppTestSupport.tap
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.common.AlertMessageDialog
import com.garnevan.nt.data.adapter.TeacherCourseTableListAdapter
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.ui.main.MainActivity
import com.garnevan.nt.ui.main.home.FragmentMainHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Booking the slots chosen on a teacher's page: a material for each, then stuConfirmReserve. */
@RunWith(RobolectricTestRunner::class)
class SubmitScheduledCourseInfoActivityTest {

    @Before
    fun studentWithHours() {
        AppTestSupport.startServer()
        AppTestSupport.signIn("13900000002", "abc12345")
        AppTestSupport.buyHours() // 10 class hours
        // Signing in again after the purchase reloads the profile with the bought hours; the first
        // test reads laveClass the same way at its end.
        AppTestSupport.signIn("13900000002", "abc12345")
    }

    /** Hands [from]'s result back to [to], which started it with [request]. */
    private fun backTo(to: Activity, request: Intent, from: Activity) =
        shadowOf(to).receiveResult(request, shadowOf(from).resultCode, shadowOf(from).resultIntent)

    /** Selects the last free slot of the evening on the loaded teacher page and opens the booking form. */
    private fun bookLastEveningSlot(detail: TeacherCourseDetailInfoActivity): Intent {
        // The submit container turns visible once the timetable has loaded, so the slot lookup
        // below sees a filled data source.
        idleUntil { detail.findViewById<View>(R.id.clSubmitContainer).visibility == View.VISIBLE }
        val night = detail.findViewById<RecyclerView>(R.id.rvNight)
        // indexOfLast takes the last entry with status 2, which is the latest free evening slot.
        val slot = (night.adapter as TeacherCourseTableListAdapter).dataSource!!.indexOfLast { it.status == 2 }
        // The click goes to the laid-out row view, so the adapter's own listener marks the slot as
        // selected.
        night.layoutManager!!.findViewByPosition(slot)!!.performClick()
        tap(detail.findViewById(R.id.btnStartToSubmitScheduledCourse))
        return AppTestSupport.nextStarted()!!
    }

    /** Chooses the first material offered for the form's first row. */
    private fun chooseMaterial(form: SubmitScheduledCourseInfoActivity): String {
        tap(form.findViewById<RecyclerView>(R.id.rvCourse).getChildAt(0))
        // Tapping a row starts the material chooser; its intent is the request that backTo later
        // answers.
        val request = AppTestSupport.nextStarted()!!
        // The chooser runs as a separate activity, started here from that recorded intent.
        val choose = AppTestSupport.start<ChooseCourseMaterialsActivity>(request)
        val materials = choose.findViewById<RecyclerView>(R.id.rvMaterials)
        idleUntil { materials.childCount > 0 }
        tap(materials.getChildAt(0))
        backTo(form, request, choose)
        AppTestSupport.idleFor(100) // the row redraws
        return form.findViewById<TextView>(R.id.txtCourseTitle).text.toString()
    }

    private fun detailIntent(teacherId: Long) = Intent(RuntimeEnvironment.getApplication(), TeacherCourseDetailInfoActivity::class.java)
        .putExtra("teacher_id", teacherId)

    @Test
    fun bookingWithAMaterialForEachSlotReturnsHome() {
        val main = AppTestSupport.start<MainActivity>(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        AppTestSupport.awaitStarted() // the version check's upgrade screen
        tap(main.findViewById(R.id.tabScheduledClass))
        val teachers = main.findViewById<RecyclerView>(R.id.rvScheduledCourse)
        idleUntil { teachers.childCount > 1 }
        tap(teachers.getChildAt(1).findViewById(R.id.cardView)) // James Miller
        val detailRequest = AppTestSupport.nextStarted()!!
        val detail = AppTestSupport.start<TeacherCourseDetailInfoActivity>(detailRequest)
        val formRequest = bookLastEveningSlot(detail)
        val form = AppTestSupport.start<SubmitScheduledCourseInfoActivity>(formRequest)

        tap(form.findViewById(R.id.btnSubmit))
        assertEquals("请为所有课时选择教材", AppTestSupport.lastToast()) // a slot without a material is refused
        assertFalse(form.isFinishing)

        assertEquals("Unit 1 At School", chooseMaterial(form))
        tap(form.findViewById(R.id.btnSubmit))
        assertTrue(idleUntil { form.isFinishing })
        assertEquals("约课成功", AppTestSupport.lastToast())
        // The form's result goes back to the detail page, which clears its selection and finishes;
        // the detail's own result then reaches MainActivity, which shows the home tab.
        backTo(detail, formRequest, form)
        assertEquals("已选 0 节课，请选择上课时间", detail.findViewById<TextView>(R.id.txtSelectorInfo).text.toString()) // the booked slot is no longer selected
        assertTrue(detail.isFinishing)
        backTo(main, detailRequest, detail)
        assertFalse(main.supportFragmentManager.fragments.first { it is FragmentMainHome }.isHidden)
        AppTestSupport.signIn("13900000002", "abc12345")
        assertEquals(9, UserAuthData.profileInfo?.laveClass) // the server booked one lesson
    }

    @Test
    fun slotTakenMeanwhileShowsTheRepeatDialog() {
        val detail = AppTestSupport.start<TeacherCourseDetailInfoActivity>(detailIntent(2))
        val formRequest = bookLastEveningSlot(detail)
        // Both forms come from the same intent, so they try to book the same slot. The first
        // submit succeeds and the second meets the server's refusal.
        val first = AppTestSupport.start<SubmitScheduledCourseInfoActivity>(formRequest)
        chooseMaterial(first)
        val second = AppTestSupport.start<SubmitScheduledCourseInfoActivity>(formRequest) // the same slot again
        chooseMaterial(second)
        tap(first.findViewById(R.id.btnSubmit))
        idleUntil { first.isFinishing }

        tap(second.findViewById(R.id.btnSubmit))
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is AlertMessageDialog }) // 10019
        val dialog = ShadowDialog.getLatestDialog() as AlertMessageDialog
        assertEquals("我已知晓！", dialog.findViewById<TextView>(R.id.txtMessage).text.toString())
        tap(dialog.findViewById(R.id.btnOk))
        assertTrue(second.isFinishing)
        // Besides finishing, the form must return isReloadData true in its result intent; a
        // missing extra reads as false and fails the check.
        assertEquals(true, shadowOf(second).resultIntent?.getBooleanExtra("isReloadData", false))
    }
}
