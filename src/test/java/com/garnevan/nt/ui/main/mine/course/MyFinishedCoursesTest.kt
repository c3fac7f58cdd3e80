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
        idleUntil { (rv.adapter?.itemCount ?: 0) > i }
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
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.btnAddEvaluation).visibility)
    }

    @Test
    fun teachersEvaluationsExpand() {
        AppRouter.startTeacherEvaluationListActivity(host)
        val a = AppTestSupport.startNext<MyTeacherEvaluationListActivity>()
        val row = a.row(R.id.rvTeacherEvaluation, 0)
        assertEquals(View.GONE, row.findViewById<View>(R.id.txtEvaluationContent).visibility)
        row.findViewById<View>(R.id.txtShowDetail).performClick()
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
        assertTrue(dialog is ShowCourseAgreementInfoDialog && dialog.isShowing)
        assertEquals("http://203.0.113.10:3001/buyAgreement",
            shadowOf(dialog.findViewById<android.webkit.WebView>(R.id.browser)).lastLoadedUrl)
    }
}
