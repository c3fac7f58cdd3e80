/*
 * Shows course preview material as three tabbed pages. Each page is a FragmentConversation, and
 * each tab title comes from a string resource.
 */
package com.garnevan.nt.ui.main.course.preview

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.garnevan.nt.R
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.data.adapter.FragmentPagerAdapter
import com.telvilia.ui.activity.BaseActivity

@BackHandler
@ContentView(R.layout.activity_course_preview_material)
class CoursePreviewMaterialActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tabs are bound to the pager before it has an adapter. TabLayout follows the pager's
        // later adapter change to build its tabs.
        findViewById<TabLayout>(R.id.tabHeader).setupWithViewPager(findViewById(R.id.vpContainer))
        findViewById<ViewPager>(R.id.vpContainer).apply {
            // Fragments and titles pair by index, so both lists must stay the same length. Here
            // that length is three.
            adapter = FragmentPagerAdapter(
                supportFragmentManager,
                arrayListOf(
                    FragmentConversation(),
                    FragmentConversation(),
                    FragmentConversation()
                ),
                mutableListOf(
                    getString(R.string.activity_course_preview_material_subTitle0),
                    getString(R.string.activity_course_preview_material_subTitle1),
                    getString(R.string.activity_course_preview_material_subTitle2),
                ),
                1
            )
        }
    }
}
