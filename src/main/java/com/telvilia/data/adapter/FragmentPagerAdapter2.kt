/*
 * Pager adapter that adds each fragment to the fragment manager with no container and then puts
 * the fragment's root view into the pager itself. Each page is keyed by that view. A fragment list
 * and a titles list are kept index-aligned by add, addAll, removeAt and setDataSource, and each of
 * these calls notifyDataSetChanged. On notify, getItemPosition looks up each shown view among the
 * fragments to move the page or drop it.
 */
package com.telvilia.data.adapter

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter

open class FragmentPagerAdapter2<T : Fragment>(private val fm: FragmentManager, fragments: MutableList<T>? = ArrayList()) : PagerAdapter() {
    var fragments: MutableList<T> = fragments ?: ArrayList()
    /**
     * Parallel to fragments by index; when empty, getPageTitle falls back to the base class.
     */
    private val titles = ArrayList<String>()

    constructor(fm: FragmentManager, dataSource: MutableList<T>? = ArrayList(), titles: List<String> = ArrayList())
            : this(fm, dataSource) { this.titles.clear(); this.titles.addAll(titles) }

    fun add(item: T, title: String) {
        fragments.add(item)
        titles.add(title)
        notifyDataSetChanged()
    }

    fun add(index: Int, item: T, title: String) {
        fragments.add(index, item)
        titles.add(index, title)
        notifyDataSetChanged()
    }

    fun addAll(items: Collection<T>, titles: Collection<String>) {
        // Mismatched sizes or an empty batch are only logged, leaving both lists unchanged.
        if (items.size != titles.size || items.isEmpty()) {
            Log.e("FagmentPageAdapter", "数据项不能为空值！")
        } else {
            fragments.addAll(items)
            this.titles.addAll(titles)
            notifyDataSetChanged()
        }
    }

    fun removeAt(index: Int) {
        fragments.removeAt(index)
        titles.removeAt(index)
        notifyDataSetChanged()
    }

    fun setDataSource(newDataSource: List<T>?, titles: List<String>?) {
        // A null or empty list is ignored and the old pages stay. A null titles list clears
        // titles, so the base titles are used.
        if (newDataSource == null || newDataSource.isEmpty()) return
        fragments.clear()
        fragments.addAll(newDataSource)
        this.titles.clear()
        this.titles.addAll(titles ?: ArrayList())
        notifyDataSetChanged()
    }

    override fun getItemPosition(obj: Any): Int {
        Log.i("FagmentPageAdapter", "---------> 类型：${obj.javaClass.simpleName}")
        // Shown pages keep their view and move to their fragment's current index; a page whose
        // fragment was removed is dropped on notifyDataSetChanged.
        val index = fragments.indexOfFirst { it.view === obj }
        return if (index >= 0) index else POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = fragments[position]
        if (!fragment.isAdded) {
            val ft: FragmentTransaction = fm.beginTransaction()
            // With no container id, the manager creates the fragment's view but does not attach it
            // anywhere. The tag is the fragment's hash code.
            ft.add(fragment, fragment.hashCode().toString())
            ft.commit()
            // 立即完成提交
            fm.executePendingTransactions()
        }
        // The view is added only when it has no parent, so a page already in the container is not
        // added twice.
        if (fragment.view != null && fragment.view?.parent == null) {
            container.addView(fragment.view)
        }
        // The returned view is the page key that isViewFromObject and getItemPosition compare
        // against. This throws if the fragment created no view.
        return fragment.view!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        Log.i("FagmentPageAdapter", "---------> 类型：${obj.javaClass.simpleName}")
        // Only the view is detached. The fragment stays added to the manager, and instantiateItem
        // later re-adds the same view.
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Non-empty titles are indexed directly, so they must cover every position.
        return if (titles.size > 0) titles[position] else super.getPageTitle(position)
    }
}
