/*
 * Shows the user's historical orders as four tabs that page between separate list fragments, one
 * per status value in statusArr. The tab titles come from a string array resource, so that array
 * needs one entry per status. The status-0 fragment gets no arguments at all, while the others get
 * their status in a bundle.
 */
package com.garnevan.nt.ui.main.mine.set_meal

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.garnevan.nt.R
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.data.adapter.FragmentPagerAdapter
import com.telvilia.ui.activity.BaseActivity

@ContentView(R.layout.activity_my_history_order_list)
@BackHandler
class MyHistoryOrderListActivity : BaseActivity() {
    private val statusArr = arrayOf(0, 1, 2, 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tabs are linked to the pager before the adapter exists. TabLayout's
        // setupWithViewPager also follows later adapter changes, so the tabs fill in once the
        // adapter below is assigned.
        findViewById<TabLayout>(R.id.tabHeader).setupWithViewPager(findViewById(R.id.vpContainer))
        findViewById<ViewPager>(R.id.vpContainer).adapter = FragmentPagerAdapter(
            supportFragmentManager,
            (statusArr.indices).map { i ->
                FragmentMyHistoryOrderList().apply {
                    // Status 0 leaves arguments null, so that fragment sees no "status" key. For
                    // example, index 2 gets bundleOf("status" to 2).
                    if (statusArr[i] != 0) {
                        arguments = bundleOf("status" to statusArr[i])
                    }
                }
            }.toMutableList(),
            resources.getStringArray(R.array.activity_my_order_history_list_subTitles).toMutableList(),
            1
        )
    }
}
