/*
 * Tests of finished lessons, the lesson evaluation form, the teachers' evaluation list and course
 * agreements, run against the test server. Each test starts screens through AppRouter from a plain
 * host Activity and picks up the launched screen with startNext. row waits until a RecyclerView
 * has the requested row, forces a measure and layout so view holders exist, and then returns the
 * row's view. openFinishedLesson checks the two rows of the finished list, opens the second one
 * and waits for its detail page to show the teacher.
 */
package com.garnevan.nt.ui.main.mine.course

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.AppTestSupport.idleFor
import com.garnevan.nt.AppTestSupport.idleUntil
import com.garnevan.nt.AppTestSupport.lastToast
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.ShowCourseAgreementInfoDialog
import com.garnevan.nt.utils.route.AppRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** F2, F4 to F7: finished lessons, their evaluation, the teachers' evaluations of me, the course agreements. */
@RunWith(RobolectricTestRunner::class)
class MyFinishedCoursesTest {

    /**
     * A bare Activity that serves only as the context AppRouter starts screens from.
     */
    private lateinit var host: Activity

    @Before
    fun setUp() {
        AppTestSupport.startServer()
        assertTrue(AppTestSupport.signIn())
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** Row [i] of a list once the server's rows are in. */
    private fun Activity.row(list: Int, i: Int): View {
        val rv = findViewById<RecyclerView>(list)
        // Row i exists once itemCount exceeds i; row 1, for example, needs 2 items.
        idleUntil { (rv.adapter?.itemCount ?: 0) > i }
        // Until a layout pass runs, the RecyclerView has bound no view holders and
        // findViewHolderForAdapterPosition returns null; 1080 by 1920 leaves room for the first
        // rows.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The finished list, then the detail of its older lesson (the one the teacher has commented on). */
    private fun openFinishedLesson(): MyFinishedCourseDetailActivity {
        AppRouter.startMyFinishedCourseListActivity(host)
        val list = AppTestSupport.startNext<MyFinishedCourseListActivity>()
        assertEquals("James Miller", list.row(R.id.rvCourse, 0).text(R.id.txtTeacherName))
        val row = list.row(R.id.rvCourse, 1)
        assertEquals("Emma Clark", row.text(R.id.txtTeacherName))
        row.findViewById<View>(R.id.btnShowDetail).performClick()
        val detail = AppTestSupport.startNext<MyFinishedCourseDetailActivity>()
        idleUntil { detail.window.decorView.text(R.id.txtTeachName) == "Emma Clark" }
        idleFor(1300)
        return detail
    }

    @Test
    fun finishedListOpensTheLessonWithItsEvaluationButton() {
        val detail = openFinishedLesson()
        assertEquals("Emma Clark", detail.window.decorView.text(R.id.txtTeachName))
        assertTrue(detail.findViewById<View>(R.id.btnAddEvaluation).isShown) // status 13
    }

    @Test
    fun addEvaluationOnce() {
        val detail = openFinishedLesson()
        detail.findViewById<View>(R.id.btnAddEvaluation).performClick()
        // The evaluation button starts the form. The intent is kept so the form can be started
        // again and its result handed back to the detail page.
        val request = AppTestSupport.nextStarted()!!
        val form = AppTestSupport.start<AddCourseEvaluationActivity>(request)
        // The submit button is visible before the lesson loads, so wait for the lesson itself: a late
        // load would drop the text and ratings typed below, and a submit before it names no lesson.
        assertTrue(idleUntil { form.window.decorView.text(R.id.txtTeacherName) == "Emma Clark" })
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.btnSubmit).visibility)
        AppTestSupport.tap(form.findViewById(R.id.btnSubmit))
        // Submitting with empty content is refused with a toast.
        assertEquals("请输入评价内容", lastToast())
        // This rating is read back later from the saved evaluation.
        form.findViewById<RatingBar>(R.id.rbTeacherOnTime).rating = 4f
        form.findViewById<EditText>(R.id.etContent).setText("Emma was patient and fun.")
        AppTestSupport.tap(form.findViewById(R.id.btnSubmit))
        assertTrue(idleUntil { lastToast() == "评价成功" })
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // Hands the form's OK result to the detail page, which finishes on it.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, shadowOf(form).resultIntent)
        assertTrue(detail.isFinishing)
        // Evaluated once: the form shows the saved evaluation, without the submit button.
        val again = AppTestSupport.start<AddCourseEvaluationActivity>(request)
        assertTrue(idleUntil { again.window.decorView.text(R.id.txtContent) == "Emma was patient and fun." })
        assertEquals(View.GONE, again.findViewById<View>(R.id.btnSubmit).visibility)
        assertEquals(4f, again.findViewById<RatingBar>(R.id.rbTeacherOnTime).rating)
        // A lesson without the teacher's comment (status 12) offers no evaluation.
        AppRouter.startMyFinishedCourseListActivity(host)
        AppTestSupport.startNext<MyFinishedCourseListActivity>().row(R.id.rvCourse, 0)
            .findViewById<View>(R.id.btnShowDetail).performClick()
        val other = AppTestSupport.startNext<MyFinishedCourseDetailActivity>()
        assertTrue(idleUntil { other.window.decorView.text(R.id.txtTeachName) == "James Miller" })
        assertFalse(other.findViewById<View>(R.id.btnAddEvaluation).isShown)
    }

    @Test
    fun teachersEvaluationsExpand() {
        AppRouter.startTeacherEvaluationListActivity(host)
        val a = AppTestSupport.startNext<MyTeacherEvaluationListActivity>()
        val row = a.row(R.id.rvTeacherEvaluation, 0)
        // Rows start collapsed, with the evaluation text hidden until "show detail" is clicked.
        assertEquals(View.GONE, row.findViewById<View>(R.id.txtEvaluationContent).visibility)
        row.findViewById<View>(R.id.txtShowDetail).performClick()
        // The row is fetched again so the check reads the view as it is bound after the click.
        val expanded = a.row(R.id.rvTeacherEvaluation, 0)
        assertEquals(View.VISIBLE, expanded.findViewById<View>(R.id.txtEvaluationContent).visibility)
        assertTrue(expanded.text(R.id.txtEvaluationContent).contains("Good use of 'I am'."))
    }

    @Test
    fun courseAgreementOpensInADialog() {
        AppRouter.startCourseAgreementListActivity(host)
        val a = AppTestSupport.startNext<MyCourseAgreementListActivity>()
        a.row(R.id.rvAgreement, 0).findViewById<View>(R.id.btnShowAgreement).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The agreement opens in a dialog of its own type that holds a WebView.
        assertTrue(dialog is ShowCourseAgreementInfoDialog && dialog.isShowing)
        // The WebView shadow records the URL it was asked to load, so the check needs no real
        // network.
        assertEquals("http://203.0.113.10:3001/buyAgreement",
            shadowOf(dialog.findViewById<android.webkit.WebView>(R.id.browser)).lastLoadedUrl)
    }
}
