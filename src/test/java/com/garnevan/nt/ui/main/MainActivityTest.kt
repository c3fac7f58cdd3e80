/*
 * Tests the main screen of a signed-in student against the local server. setUp signs in and starts
 * MainActivity, whose start also runs the version check that the first test reads. The tab test
 * taps each tab and checks that only its fragment is visible, while all four stay in the fragment
 * manager. The filter test opens the side menu on the scheduled course tab, filters by sex and
 * tag, resets, and searches by name. It polls the list each time, because the results come back
 * from the server.
 */
package com.garnevan.nt.ui.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.AppTestSupport.idleFor
import com.garnevan.nt.AppTestSupport.idleUntil
import com.garnevan.nt.AppTestSupport.tap
import com.garnevan.nt.R
import com.garnevan.nt.data.entities.app.AppVersionUpgradeInfo
import com.garnevan.nt.ui.main.course.FragmentMainScheduledCourse
import com.garnevan.nt.ui.main.home.FragmentMainHome
import com.garnevan.nt.ui.main.mine.FragmentMainMine
import com.garnevan.nt.ui.main.mine.settings.UpgradeAppActivity
import com.garnevan.nt.ui.main.school.FragmentMainSchool
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The main screen of a signed-in student: tabs, exit, the version check and the teacher filter. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var main: MainActivity

    @Before
    fun signedIn() {
        AppTestSupport.startServer()
        AppTestSupport.signIn()
        main = AppTestSupport.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
    }

    @Test
    fun versionCheckOpensTheUpgradeScreenForANewerVersion() {
        // The upgrade screen is started by the main screen itself, with the version info as a
        // parcelable extra.
        val upgrade = AppTestSupport.awaitStarted()
        assertEquals(UpgradeAppActivity::class.java.name, upgrade?.component?.className)
        assertEquals("1.0.4", upgrade?.getParcelableExtra<AppVersionUpgradeInfo>("upgrade_info")?.versionNo)
    }

    @Test
    fun eachTabShowsItsPageAndHidesTheOthers() {
        val tabs = listOf(
            R.id.tabScheduledClass to FragmentMainScheduledCourse::class.java, R.id.tabSchool to FragmentMainSchool::class.java,
            R.id.tabMine to FragmentMainMine::class.java, R.id.tabHome to FragmentMainHome::class.java
        )
        for ((tab, page) in tabs) {
            tap(main.findViewById(tab))
            // Only the four page fragments are counted, so any other fragments the activity holds
            // do not affect the check.
            val shown = main.supportFragmentManager.fragments.filter { f -> tabs.any { it.second == f.javaClass } && !f.isHidden }
            assertEquals(listOf(page), shown.map { it.javaClass })
            // Every child of the tapped tab must be selected, not only the tab itself.
            assertTrue(main.findViewById<ViewGroup>(tab).children.all { it.isSelected })
        }
        // Exactly one fragment per tab remains, so switching neither adds duplicates nor drops
        // pages.
        assertEquals(4, main.supportFragmentManager.fragments.count { f -> tabs.any { it.second == f.javaClass } })
    }

    @Test
    fun twoBackPressesWithinASecondExit() {
        main.onBackPressed()
        assertEquals(main.getString(R.string.app_exit_message), AppTestSupport.lastToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun sideMenuFiltersTeachersBySexAndServerTagAndResets() {
        tap(main.findViewById(R.id.tabScheduledClass))
        val list = main.findViewById<RecyclerView>(R.id.rvScheduledCourse)
        val menu = main.findViewById<View>(R.id.sideMenu)
        val tags = main.findViewById<ChipGroup>(R.id.cgTeacherTags)
        // Reads names from the rows now laid out; rows without a teacher name, such as the footer,
        // are skipped.
        fun names() = list.children.mapNotNull { it.findViewById<TextView>(R.id.txtTeacherName)?.text?.toString() }.toList()
        idleUntil { names().isNotEmpty() }
        tap(main.findViewById(R.id.btnSelect))
        idleUntil { tags.childCount > 0 }
        // Gives the side menu time to settle before its visibility is checked.
        idleFor(400)
        assertEquals(View.VISIBLE, menu.visibility)
        // The chips are built from the tag list the server returns, in its order.
        assertEquals(listOf("自然拼读", "少儿英语", "口语", "考试"), tags.children.map { (it as TextView).text.toString() }.toList())
        tap(main.findViewById(R.id.imgMale))
        tap(tags.getChildAt(0))
        tap(main.findViewById(R.id.btnStartSearch))
        // Male plus the first tag narrows the list to a single teacher.
        assertTrue(idleUntil { names() == listOf("Oliver Wilson") })
        idleFor(400)
        assertEquals(View.GONE, menu.visibility)

        tap(main.findViewById(R.id.btnSelect))
        tap(main.findViewById(R.id.btnResetSelector))
        // Reset clears the sex choice made earlier.
        assertFalse(main.findViewById<ImageView>(R.id.imgMale).isSelected)
        tap(main.findViewById(R.id.btnStartSearch))
        assertTrue(idleUntil { list.adapter!!.itemCount == 5 }) // the 4 teachers and the footer

        tap(main.findViewById(R.id.btnSelect))
        // Lower-case input still matches, so the name search ignores case.
        main.findViewById<EditText>(R.id.etSearchName).setText("sophie")
        tap(main.findViewById(R.id.btnStartSearch))
        assertTrue(idleUntil { names() == listOf("Sophie Brown") })
    }
}
