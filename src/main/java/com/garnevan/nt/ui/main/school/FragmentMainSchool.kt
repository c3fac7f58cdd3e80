/*
 * Adjusts only its toolbar so the toolbar reaches under the status bar, and loads no data in
 * onInitLoadData. It grows the toolbar's height and top padding by the same status-bar height, so
 * the content area keeps its size.
 */
package com.garnevan.nt.ui.main.school

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.garnevan.nt.R
import com.telvilia.annotation.ContentView
import com.telvilia.ui.fragment.BaseLazyFragment

@ContentView(R.layout.fragment_main_school)
class FragmentMainSchool : BaseLazyFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        val statusBarHeight = statusBarHeight
        // The cast throws unless the toolbar's parent is a ConstraintLayout.
        var params: ConstraintLayout.LayoutParams = toolbar.layoutParams as ConstraintLayout.LayoutParams
        // The height and padding grow together. For example, a 56 px toolbar with a 24 px status
        // bar becomes 80 px tall with 24 px more top padding, which leaves 56 px for its content.
        params.height += statusBarHeight
        toolbar.layoutParams = params
        var padding: Int = toolbar.paddingTop + statusBarHeight
        toolbar.setPadding(toolbar.paddingLeft, padding, toolbar.paddingRight, toolbar.paddingBottom)
    }

    override fun onInitLoadData() {

    }
}
