/*
 * Shows a swipeable banner of three guide images, with an enter button that appears only on the
 * last page. Page-change callbacks from the banner drive the button's visibility. A tap on the
 * button clears the first-run flag and routes to the login screen, so the guide is skipped on
 * later launches.
 */
package com.garnevan.nt.ui.startup

import android.os.Bundle
import android.view.View
import com.garnevan.nt.R
import com.garnevan.nt.data.adapter.GuideBannerListAdapter
import com.garnevan.nt.utils.config.AppConfigUtils
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseActivity
import com.telvilia.utils.view.setOnSingleTapListener
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.android.synthetic.main.activity_guide.*

@BackHandler
@ContentView(value = R.layout.activity_guide, isFullScreenMode = true)
class GuideActivity : BaseActivity(), View.OnClickListener, OnPageChangeListener{

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        btnEnter.isEnabled = true
        btnEnter.setOnSingleTapListener(this)
        (banner as com.youth.banner.Banner<*, GuideBannerListAdapter>).setAdapter(GuideBannerListAdapter(this, mutableListOf(
                R.mipmap.bg_guide_0,
                R.mipmap.bg_guide_1,
                R.mipmap.bg_guide_2)
        ))

        banner.addOnPageChangeListener(this)
    }

    override fun onClick(v: View) {
        // Disabling the button first is meant to ignore a repeated tap while the login screen is
        // being started.
        btnEnter.isEnabled = false
        AppConfigUtils.getInstance().setAppFirstRunning(false)
        AppRouter.startLoginActivity(this, true, true, true)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Index 2 is the last of the three images, so swiping back from it hides the button again.
        btnEnter.visibility = if (position == 2) View.VISIBLE else View.GONE
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
