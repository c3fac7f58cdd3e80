/*
 * Shows two tabs of set-meal lists in a view pager, each page a FragmentCourseSetMealList given a
 * different pack_type argument, with the tab strip bound to the pager.
 */
package com.garnevan.nt.ui.main.mine.set_meal

import android.os.Bundle
import androidx.core.os.bundleOf
import com.garnevan.nt.R
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.data.adapter.FragmentPagerAdapter
import com.telvilia.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_course_set_meal_list.*

@BackHandler
@ContentView(R.layout.activity_course_set_meal_list)
class CourseSetMealListActivity : BaseActivity() {

    // The page order (pack_type 2, then 1) must match the title list by position.
    private val fragments: MutableList<FragmentCourseSetMealList> by lazy {
        mutableListOf(
            FragmentCourseSetMealList().apply { arguments = bundleOf("pack_type" to 2) },
            FragmentCourseSetMealList().apply { arguments = bundleOf("pack_type" to 1) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        vpContainer.apply {
            // The titles list must have the same length and order as the fragments list.
            adapter = FragmentPagerAdapter(
                supportFragmentManager, fragments, mutableListOf("次卡", "月卡"),
                1
            )
        }
        // Called after the adapter is set, so the tabs are built from it.
        tabHeader.setupWithViewPager(vpContainer)
    }
}
