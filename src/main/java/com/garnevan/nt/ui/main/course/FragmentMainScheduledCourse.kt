/*
 * Hosts the course tab, which pairs a two-page ViewPager (scheduled courses and favorite teachers)
 * with a TabLayout. The toolbar's top padding grows by the status bar height. Activity results
 * received here are passed on to both pages.
 */
package com.garnevan.nt.ui.main.course

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.garnevan.nt.R
import com.telvilia.annotation.ContentView
import com.telvilia.data.adapter.FragmentPagerAdapter
import com.telvilia.ui.fragment.BaseFragment
import com.telvilia.ui.fragment.BaseLazyFragment

@ContentView(R.layout.fragment_main_scheduled_course)
class FragmentMainScheduledCourse : BaseFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayoutCompat>(R.id.toolbar).run {
            // Adds the status bar height to the existing top padding so the toolbar content sits
            // below the status bar.
            setPadding(
                paddingLeft,
                paddingTop + statusBarHeight,
                paddingRight,
                paddingBottom
            )
        }
        requireView().findViewById<ViewPager>(R.id.vpContainer).run {
            val fragmentList = mutableListOf<BaseLazyFragment>(
                FragmentMainScheduledCourseList(), FragmentMainFavoriteTeacherList()
            )
            // Titles match the fragments by position: the first title labels the scheduled course
            // list and the second labels the favorite teacher list.
            val titleList: MutableList<String> = mutableListOf("优选外教", "收藏外教")
            adapter = FragmentPagerAdapter(childFragmentManager, fragmentList, titleList, 1)
        }
        // Runs after the adapter is set so the tabs can take their labels from it.
        requireView().findViewById<TabLayout>(R.id.tabType)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vpContainer))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        requireView().findViewById<ViewPager>(R.id.vpContainer).run {
            // Forwards only when the adapter exists and holds exactly two pages. Each item from
            // getItem then receives the same request code, result code and data.
            if (adapter != null && requireView().findViewById<ViewPager>(R.id.vpContainer).adapter?.count == 2) {
                for (index in 0 until requireView().findViewById<ViewPager>(R.id.vpContainer).adapter!!.count) {
                    (requireView().findViewById<ViewPager>(R.id.vpContainer).adapter as FragmentPagerAdapter<*>).getItem(
                        index
                    ).onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }
}
