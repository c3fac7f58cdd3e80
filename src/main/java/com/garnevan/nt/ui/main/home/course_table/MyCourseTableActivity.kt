/*
 * Hosts two course-table fragments in one container and switches between them by hiding the
 * inactive one and showing or creating the selected one within a single fragment transaction.
 * onCreate first recovers fragments the fragment manager already holds, then shows index 0. The
 * display-switch button flips between the two indexes. The finished-course button is visible only
 * on index 0; it toggles the first fragment's mode and relabels itself. Activity results are
 * passed on to whichever fragments exist.
 */
package com.garnevan.nt.ui.main.home.course_table

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import butterknife.OnClick
import com.garnevan.nt.R
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseActivity
import com.telvilia.ui.fragment.BaseLazyFragment

@BackHandler
@ContentView(R.layout.activity_my_course_table)
@Suppress("UNCHECKED_CAST")
class MyCourseTableActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After the activity is recreated, fragments restored by the fragment manager are picked
        // up here, so showFragment reuses them instead of adding a second copy to the container.
        fragmentCourseTable1 = supportFragmentManager.fragments.filterIsInstance<FragmentMyCourseTableDisplay1>().firstOrNull()
        fragmentCourseTable2 = supportFragmentManager.fragments.filterIsInstance<FragmentMyCourseTableDisplay2>().firstOrNull()
        showFragment(0)
    }

    @OnClick(
        R.id.btnShowFinishedCourse,
        R.id.btnChangeDisplayWay
    )
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnShowFinishedCourse -> {
                // The safe call yields null when the first fragment has not been created, and the
                // label is then left unchanged; otherwise the label is set to the text of the mode
                // not currently shown.
                val mode = fragmentCourseTable1?.toggleDisplayMode()
                if (null != mode) {
                    findViewById<TextView>(R.id.btnShowFinishedCourse).text =
                        if (mode == FragmentMyCourseTableDisplay1.Mode.Scheduled) "已完课" else "已预约"
                }
            }
            R.id.btnChangeDisplayWay -> {
                showFragment(
                    when (curSelectedTabIndex) {
                        0 -> 1
                        1 -> 0
                        else -> 0
                    }
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both fragments receive every result, whether hidden or not; each must ignore request
        // codes it does not own.
        fragmentCourseTable1?.onActivityResult(requestCode, resultCode, data)
        fragmentCourseTable2?.onActivityResult(requestCode, resultCode, data)
    }

    // 正在显示的fragment索引
    private var curSelectedTabIndex = -1

    /**
     * These stay null until the matching tab is first shown or a restored instance is found in
     * onCreate.
     */
    private var fragmentCourseTable1: FragmentMyCourseTableDisplay1? = null
    private var fragmentCourseTable2: FragmentMyCourseTableDisplay2? = null

    /**
     * Other fragments are hidden before the selected one is shown or added, so only one is visible
     * after the commit; the index is recorded last.
     */
    private fun showFragment(tabIndex: Int) {
        findViewById<TextView>(R.id.btnShowFinishedCourse).visibility =
            if (tabIndex == 0) View.VISIBLE else View.GONE
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
        hideFragments(transaction, tabIndex)
        when (tabIndex) {
            0 -> {
                fragmentCourseTable1 = showFragmentOrNew(transaction, fragmentCourseTable1)
            }
            1 -> {
                fragmentCourseTable2 = showFragmentOrNew(transaction, fragmentCourseTable2)
            }
        }
        try {
            // If the synchronous commit throws, the trace is printed and the same transaction is
            // committed asynchronously instead.
            transaction.commitNow()
        } catch (e: Exception) {
            e.printStackTrace()
            transaction.commit()
        }
        curSelectedTabIndex = tabIndex
    }

    private fun hideFragments(ft: FragmentTransaction, selectedTabIndex: Int) {
        if (selectedTabIndex != 0 && fragmentCourseTable1 != null) {
            ft.hide(fragmentCourseTable1!!)
        }
        if (selectedTabIndex != 1 && fragmentCourseTable2 != null) {
            ft.hide(fragmentCourseTable2!!)
        }
    }

    /**
     * The reified type lets a missing fragment be built through its public no-argument
     * constructor; the caller must store the returned instance. A new fragment is added with its
     * lifecycle capped at RESUMED, and an existing one is only shown if it is hidden.
     */
    private inline fun <reified T : BaseLazyFragment> showFragmentOrNew(ft: FragmentTransaction, f: T?): T {
        return if (f == null) {
            T::class.java.getConstructor().newInstance().also {
                ft.add(R.id.flContainer, it)
                ft.setMaxLifecycle(it, Lifecycle.State.RESUMED)
            }
        } else {
            f.also {
                if (it.isHidden) {
                    ft.show(it)
                }
            }
        }
    }
}
