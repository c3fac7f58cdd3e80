/*
 * Drives MyCourseTableActivity for the default student against the local server, through both its
 * list view and its week grid. Setup opens the activity and waits for the first rows. The
 * go-to-class test fixes the Joda clock, and the After hook puts it back to system time. Grid
 * cells are hit with hand-made touch events at coordinates computed from each cell's index.
 */
package com.garnevan.nt.ui.main.home.course_table

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.AppTestSupport.idleUntil
import com.garnevan.nt.AppTestSupport.tap
import com.garnevan.nt.R
import com.garnevan.nt.core.dialog.common.AlertMessageDialog
import com.garnevan.nt.core.widget.CourseTableView
import com.garnevan.nt.data.adapter.MyCourseTableDisplay1Adapter
import com.garnevan.nt.ui.main.mine.course.MyScheduledCourseDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** My timetable: the list of scheduled and finished courses, and the week grid. */
@RunWith(RobolectricTestRunner::class)
class MyCourseTableActivityTest {
    /**
     * Both fields are set in open before every test.
     */
    private lateinit var table: MyCourseTableActivity
    private lateinit var rows: RecyclerView

    @Before
    fun open() {
        AppTestSupport.startServer()
        AppTestSupport.signIn()
        table = AppTestSupport.start(Intent(RuntimeEnvironment.getApplication(), MyCourseTableActivity::class.java))
        rows = table.findViewById(R.id.rvCourseTable)
        idleUntil { rows.childCount > 0 }
    }

    @After
    fun realClock() = DateTimeUtils.setCurrentMillisSystem()

    private fun teachers() = rows.children.map { it.findViewById<TextView>(R.id.txtTeacherName).text.toString() }.toList()

    @Test
    fun listShowsScheduledThenFinishedCoursesPaged() {
        assertEquals(listOf("James Miller", "Emma Clark"), teachers()) // upcoming, soonest first
        // A 50 px unconsumed scroll on the refresh layout asks for the next page; there is none,
        // so the end toast shows.
        table.findViewById<SmartRefreshLayout>(R.id.srlContainer).onNestedScroll(rows, 0, 0, 0, 50)
        assertTrue(idleUntil { AppTestSupport.lastToast() == "已经到底了" })

        // The toggle switches to finished courses, and its label then offers the booked list.
        tap(table.findViewById(R.id.btnShowFinishedCourse))
        assertTrue(idleUntil { rows.children.all { it.findViewById<TextView>(R.id.txtCourseAttachTime).text == "已完成" } })
        assertEquals(listOf("James Miller", "Emma Clark"), teachers()) // finished, latest first
        assertEquals("已预约", table.findViewById<TextView>(R.id.btnShowFinishedCourse).text.toString())
    }

    @Test
    fun goToClassShowsOnlyFromTenMinutesBeforeTheStart() {
        val first = (rows.adapter as MyCourseTableDisplay1Adapter).dataSource!![0]
        fun goToClass() = rows.children.map { it.findViewById<View>(R.id.btnGotoClass).visibility }.toList()
        assertEquals(listOf(View.GONE, View.GONE), goToClass())
        // At 5 minutes before the first course's start, the first row shows its button and the
        // second, later course does not.
        DateTimeUtils.setCurrentMillisFixed(first.curriculaTimeMillis - 5 * 60_000)
        // Rows are rebound so the adapter reads the fixed clock again, and idleFor lets the layout
        // run.
        rows.adapter!!.notifyDataSetChanged()
        AppTestSupport.idleFor(10)
        assertEquals(listOf(View.VISIBLE, View.GONE), goToClass())
        // At 11 minutes before the start, outside the ten-minute window, both buttons are hidden
        // again.
        DateTimeUtils.setCurrentMillisFixed(first.curriculaTimeMillis - 11 * 60_000)
        rows.adapter!!.notifyDataSetChanged()
        AppTestSupport.idleFor(10)
        assertEquals(listOf(View.GONE, View.GONE), goToClass())
    }

    @Test
    fun gridFillsTheTablesFrom238CellsAndABookedCellOpensItsDialog() {
        // Switches to the grid, which holds three CourseTableViews.
        tap(table.findViewById(R.id.btnChangeDisplayWay))
        val tables = listOf(R.id.ctvMorning, R.id.ctvAfternoon, R.id.ctvNight).map { table.findViewById<CourseTableView>(it) }
        assertTrue(idleUntil { tables[0].getDataSource().isNotEmpty() })
        // The grids hold 70, 84 and 84 cells, 238 in all; with 7 cells per row that makes 10, 12
        // and 12 rows.
        assertEquals(listOf(70, 84, 84), tables.map { it.getDataSource().size })
        assertEquals(2, tables.sumOf { t -> t.getDataSource().count { it.status == 3 } }) // the two upcoming courses

        val grid = tables.first { t -> t.getDataSource().any { it.status == 3 } }
        val cell = grid.getDataSource().indexOfFirst { it.status == 3 }
        // Draws the grid once into an offscreen bitmap before any touch is sent.
        grid.draw(Canvas(Bitmap.createBitmap(grid.width, grid.height, Bitmap.Config.ARGB_8888)))
        // The column is cell % 7 and the row is cell / 7, and adding 0.5 aims at the cell's
        // centre. For cell 9 in a 70-cell grid, x lands at 2.5 of 7 column widths and y at 1.5 of
        // 10 row heights.
        val x = (cell % 7 + 0.5f) * grid.width / 7
        // Multiplying by 7 / size is dividing by the row count, so y is measured in row heights.
        val y = (cell / 7 + 0.5f) * grid.height * 7 / grid.getDataSource().size
        val now = SystemClock.uptimeMillis()
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // An up event 50 ms after the down at the same point counts as a tap on the booked cell.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        val dialog = ShadowDialog.getLatestDialog() as AlertMessageDialog
        assertEquals("已预约详情", dialog.findViewById<TextView>(R.id.txtTitle).text.toString())
        tap(dialog.findViewById(R.id.btnOk))
        // Pressing OK on the booked-cell dialog starts the course detail.
        assertEquals(MyScheduledCourseDetailActivity::class.java.name, AppTestSupport.nextStarted()?.component?.className)
    }
}
