/*
 * Pager adapter over a fixed list of fragments with optional titles, built on the AndroidX
 * fragment pager adapter. That base adapter attaches each fragment by position and calls getItem
 * to obtain it. The two constants re-export the base behavior flags so callers can pass them
 * without importing the base class.
 */
package com.telvilia.data.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

open class FragmentPagerAdapter<T : Fragment>(
    fm: FragmentManager,
    private var fragments: List<T>,
    private var titles: List<String>? = null,
    behavior: Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) : androidx.fragment.app.FragmentPagerAdapter(fm, behavior) {

    companion object {
        const val BEHAVIOR_SET_USER_VISIBLE_HINT = androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT
        const val BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    }

    override fun getItem(position: Int): Fragment {
        // The position must be within fragments.
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * With titles null, getOrNull yields null. With titles empty, it also yields null, unless
     * fragments is empty too, where the base title is used.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (titles.isNullOrEmpty()) {
            if (titles != null && titles!!.size == fragments.size) super.getPageTitle(position)
            else titles?.getOrNull(position)
        } else {
            // Non-empty titles are indexed directly, so they need at least as many entries as
            // there are fragments.
            titles!![position]
        }
    }
}
