/*
 * Lays out an about screen drawn under a transparent status bar: the toolbar grows and is padded
 * by the status bar height, the header image is sized from the screen width, and tapping the
 * contact row dials the number shown as that row's subtitle.
 */
package com.garnevan.nt.ui.main.mine.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.garnevan.nt.R
import com.garnevan.nt.core.widget.GeneralListItemView
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseActivity
import com.telvilia.utils.app.getScreenWidth
import com.telvilia.utils.app.showCallDial
import com.telvilia.utils.view.setOnSingleTapListener

@ContentView(value = R.layout.activity_about_us, isFullScreenMode = true, statusBarColorId = android.R.color.transparent)
@BackHandler
class AboutUsActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(R.id.toolbar).apply {
            this.layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The height grows by the same amount as the top padding set below, so the toolbar
                // keeps its content area while extending under the status bar.
                this.height += statusBarHeight
            }
            this.setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
        }
        findViewById<ImageView>(R.id.imgHeaderBackground).apply {
            // Header image height follows the screen width at a fixed aspect ratio
            this.layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                // For a 1080 px wide screen, 1080 / 1.3812155 ≈ 781.9, truncated to 781 px.
                this.height = (getScreenWidth(this@AboutUsActivity) / 1.3812155f).toInt()
            }
        }
        findViewById<GeneralListItemView>(R.id.gliVersionInfo).subTitle = "v1.0.3"
        findViewById<GeneralListItemView>(R.id.gliContact).apply { this.setOnSingleTapListener(this@AboutUsActivity) }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.gliContact -> {
                // The number is read from the row's subtitle when tapped; a null subtitle means
                // nothing is dialed.
                findViewById<GeneralListItemView>(R.id.gliContact).subTitle?.let {
                    showCallDial(this, it)
                }
            }
        }
    }
}
