/*
 * Checks a teacher's detail page for the second student, who buys 10 hours in setup and signs in
 * again so the profile holds them. open starts a fresh activity for a teacher id and waits for its
 * submit container, which marks a loaded page. Tests that call open again read the server's stored
 * state through the new instance. The timetable is split over four RecyclerViews whose adapters
 * expose the slot data. The audio and evaluation tests also drive the app's shared players and its
 * view models directly.
 */
package com.garnevan.nt.ui.main.course.detail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.AppTestSupport.idleUntil
import com.garnevan.nt.AppTestSupport.tap
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.common.AlertMessageDialog
import com.garnevan.nt.data.adapter.TeacherCourseTableListAdapter
import com.garnevan.nt.ui.common.WebBrowserActivity
import com.garnevan.nt.umodel.main.home.course_table.FragmentMyCourseTableDisplay1ViewModel
import com.garnevan.nt.umodel.main.mine.course.AddCourseEvaluationViewModel
import com.garnevan.nt.utils.audio.AudioPlayer
import com.garnevan.nt.utils.audio.MyMedialPlayer
import com.google.android.material.chip.ChipGroup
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** A teacher's page, opened by a student whose hours came from a paid order: info, timetable, intro, favourite. */
@RunWith(RobolectricTestRunner::class)
class TeacherCourseDetailInfoActivityTest {
    /**
     * The four timetable sections in display order; the free-slot scan below depends on this order
     * to pick the last slots.
     */
    private val sections = listOf(R.id.rvMorning, R.id.rvAfternoon, R.id.rvNight, R.id.rvDeepNight)

    @Before
    fun studentWithHours() {
        AppTestSupport.startServer()
        AppTestSupport.signIn("13900000002", "abc12345")
        AppTestSupport.buyHours() // 10 class hours
        AppTestSupport.signIn("13900000002", "abc12345")
    }

    /**
     * Defaults to teacher 2, whose page the assertions in these tests describe.
     */
    private fun open(teacherId: Long = 2): TeacherCourseDetailInfoActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TeacherCourseDetailInfoActivity::class.java)
        val detail = AppTestSupport.start<TeacherCourseDetailInfoActivity>(intent.putExtras(bundleOf("teacher_id" to teacherId)))
        idleUntil { detail.findViewById<View>(R.id.clSubmitContainer).visibility == View.VISIBLE }
        return detail
    }

    @Test
    fun showsTheTeacherAndA238SlotTimetable() {
        val detail = open()
        assertEquals("James Miller", detail.findViewById<TextView>(R.id.txtTeacherName).text.toString())
        assertEquals(listOf("口语", "考试"), detail.findViewById<ChipGroup>(R.id.cgTeacherTag).children.map { (it as TextView).text.toString() }.toList())
        // The four sections hold 70, 84, 42 and 42 slots, 238 in all.
        assertEquals(listOf(70, 84, 42, 42), sections.map { detail.findViewById<RecyclerView>(it).adapter!!.itemCount })
    }

    @Test
    fun certificateOpensInTheBrowser() {
        tap(open().findViewById(R.id.btnShowCertificationPic))
        val browser = AppTestSupport.nextStarted()
        assertEquals(WebBrowserActivity::class.java.name, browser?.component?.className)
        // The certificate is not shown in place; the browser gets content that refers to the
        // teacher's certificate image path.
        assertTrue(browser!!.getStringExtra("content")!!.contains("/files/img/cert-2.png"))
    }

    @Test
    fun introExpandsAndCollapses() {
        val detail = open()
        val intro = detail.findViewById<TextView>(R.id.txtTeacherIntro)
        val button = detail.findViewById<TextView>(R.id.btnShowMoreIntro)
        // Collapsed, the intro shows 2 lines. Each tap switches maxLines between 2 and 10000 and
        // flips the button's text.
        assertEquals(2, intro.maxLines)
        tap(button)
        assertEquals(10000, intro.maxLines)
        assertEquals("收起", button.text.toString())
        tap(button)
        assertEquals(2, intro.maxLines)
        assertEquals("展开", button.text.toString())
    }

    @Test
    fun audioIntroPlays() {
        val detail = open()
        // Registers the audio URL with the shadow player as 3000 ms long with no preparation
        // delay, since the shadow only plays sources it has media info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:8088/files/audio/teacher-2.wav"), ShadowMediaPlayer.MediaInfo(3000, 0))
        tap(detail.findViewById(R.id.btnPlayAudio))
        assertTrue(idleUntil { MyMedialPlayer.getInstance().isPlaying })
        // as on a device, a released player throws when it is used again; the next play takes a new one
        shadowOf(MyMedialPlayer.getInstance()).invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE
        // Releasing the shared AudioPlayer ends the held player; the next tap must still end with
        // an instance that is playing.
        AudioPlayer.getInstance().release()
        tap(detail.findViewById(R.id.btnPlayAudio))
        assertTrue(idleUntil { MyMedialPlayer.getInstance().isPlaying })
    }

    @Test
    fun favouriteThenUnfavourite() {
        val detail = open()
        val favour = detail.findViewById<View>(R.id.btnFavor)
        tap(favour)
        assertTrue(idleUntil { favour.isSelected })
        // A second, fresh page for the same teacher shows the selection only if the server stored
        // it.
        assertTrue(open().findViewById<View>(R.id.btnFavor).isSelected) // the server kept it
        tap(favour)
        assertTrue(idleUntil { !favour.isSelected })
        assertFalse(open().findViewById<View>(R.id.btnFavor).isSelected)
    }

    @Test
    fun selectingMoreSlotsThanTheHoursLeftIsRefused() {
        val detail = open()
        // Gathers every free slot (status 2) as a RecyclerView and index pair in section order,
        // then keeps the last 11.
        val free = sections.flatMap { id ->
            val rv = detail.findViewById<RecyclerView>(id)
            (rv.adapter as TeacherCourseTableListAdapter).dataSource!!.indices
                .filter { (rv.adapter as TeacherCourseTableListAdapter).dataSource!![it].status == 2 }.map { rv to it }
        }.takeLast(11)
        // With 10 hours, the first ten clicks are accepted and the eleventh opens the refusal
        // dialog, so the count stays at 10.
        free.forEach { (rv, i) -> rv.layoutManager!!.findViewByPosition(i)!!.performClick() }
        assertEquals("已选10节课", detail.findViewById<TextView>(R.id.txtSelectorInfo).text.toString())
        val refusal = ShadowDialog.getLatestDialog() as AlertMessageDialog
        assertEquals("你的课时数不足\n请购买课时后选择更多课时", refusal.findViewById<TextView>(R.id.txtMessage).text.toString())
    }

    @Test
    fun evaluationsListShowsWhatStudentsWrote() {
        // The default account writes the evaluation through the view models directly, without
        // opening any screens.
        AppTestSupport.signIn() // another student evaluates the lesson they had with this teacher
        val finished = FragmentMyCourseTableDisplay1ViewModel().apply { type = 2 }
        // The empty callbacks are ignored; the wait below polls hasCourseTableList instead.
        finished.getMyCourseList({}, {}, { _, _ -> }) { _, _ -> }
        idleUntil { finished.hasCourseTableList }
        var sent = false
        AddCourseEvaluationViewModel().apply {
            // Picks the first listed course with teacher 2, so the evaluation lands on this
            // teacher's page.
            courseInfo.set(finished.courseTableList!!.first { it.teacherId == 2L })
            evaluationContent.set("Tom loves the talks.")
        }.feedbackTeachersEvaluation({}, {}, {}) { sent = true }
        idleUntil { sent }
        AppTestSupport.signIn("13900000002", "abc12345")

        tap(open().findViewById(R.id.btnShowEvaluationList))
        // The evaluation list activity is started from the intent the button launched.
        val list = AppTestSupport.startNext<TeacherCourseEvaluationListActivity>()
        val rows = list.findViewById<RecyclerView>(R.id.rvEvaluationList)
        assertTrue(idleUntil { rows.childCount == 1 })
        assertEquals("Tom loves the talks.", rows.getChildAt(0).findViewById<TextView>(R.id.txtEvaluationContent).text.toString())
        // The row shows the writing student's name in the view with id txtTeacherName.
        assertEquals("小明", rows.getChildAt(0).findViewById<TextView>(R.id.txtTeacherName).text.toString())
    }
}
