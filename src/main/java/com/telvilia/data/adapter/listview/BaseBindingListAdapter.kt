/*
 * Base ListView adapter that inflates each row through data binding and leaves value binding to a
 * holder the subclass creates. The layout comes from an ItemView annotation on the subclass, or
 * else from the constructor argument. getView stores the holder in the row's tag, reuses it for
 * recycled rows, binds the item at that position and flushes pending bindings. The add, remove,
 * update and clear methods are synchronized on the adapter and notify the list only when isRefresh
 * is true, so several changes can be batched before one refresh.
 */
package com.telvilia.data.adapter.listview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.telvilia.annotation.ItemView

abstract class BaseBindingListAdapter<E, B : ViewDataBinding>(
    context: Context,
    @LayoutRes
    protected var layoutId: Int = -1,
    dataSource: MutableList<E>? = ArrayList()
) : BaseAdapter() {
    protected var context: Context
    protected var layoutInflater: LayoutInflater
    protected var dataSource: MutableList<E>
    /**
     * Reassigned in getView to the binding of the row being built or reused, so it reflects the
     * last row handled.
     */
    protected var binder: B

    init {
        this.context = context
        // An @ItemView annotation on the subclass overrides the given layout id
        val annotation = javaClass.getAnnotation(ItemView::class.java)
        this.layoutId =  annotation?.value ?: layoutId
        layoutInflater = LayoutInflater.from(context)
        this.dataSource = dataSource ?: ArrayList()
        // The init inflation gives binder a value before any row exists. This needs a real layout
        // id, so the default -1 works only when the annotation supplies one.
        val view = layoutInflater.inflate(this.layoutId, null, false)
        binder = DataBindingUtil.bind<B>(view)!!
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var vHolder: BindingViewHolder<E>
        var rowView: View
        if (convertView == null) {
            // binder is set before createViewHolder runs, so a holder built there can take the new
            // row's binding.
            binder = DataBindingUtil.inflate<B>(layoutInflater, layoutId, parent, false)
            vHolder = createViewHolder(position)
            rowView = binder.root
            rowView.tag = vHolder
        } else {
            rowView = convertView
            binder = DataBindingUtil.getBinding<B>(rowView)!!
            // Recycled rows are assumed to come from this adapter, with a holder in their tag.
            vHolder = rowView.tag as BindingViewHolder<E>
        }
        vHolder.bindValue(dataSource[position])
        if (binder.hasPendingBindings()) {
            // Applying bindings now makes the returned row show this item's values instead of
            // waiting for the next frame.
            binder.executePendingBindings()
        }
        return rowView
    }

    override fun getItem(position: Int): E {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so an item's id changes when earlier items are inserted or removed.
        return position.toLong()
    }

    override fun getCount(): Int {
        return dataSource.size
    }

    abstract fun createViewHolder(position: Int): BindingViewHolder<E>

    @JvmOverloads
    @Synchronized
    fun add(e: E, isRefresh: Boolean = false) {
        dataSource.add(e)
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    @JvmOverloads
    @Synchronized
    fun add(e: E, index: Int, isRefresh: Boolean = false) {
        // The index may range from 0 to the current size.
        dataSource.add(index, e)
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    @JvmOverloads
    @Synchronized
    fun add(elements: List<E>, isRefresh: Boolean = false) {
        dataSource.addAll(elements)
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    @JvmOverloads
    @Synchronized
    fun add(vararg es: E, isRefresh: Boolean = false) {
        dataSource.addAll(es.toMutableList())
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    @JvmOverloads
    @Synchronized
    fun remove(e: E, isRefresh: Boolean = false) {
        // Removes only the first element equal to e; no match changes nothing.
        dataSource.remove(e)
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    @JvmOverloads
    @Synchronized
    fun remove(index: Int, isRefresh: Boolean = false) {
        dataSource.removeAt(index)
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    @JvmOverloads
    @Synchronized
    fun remove(elements: List<E>, isRefresh: Boolean = false) {
        // Removes every occurrence of each given element.
        dataSource.removeAll(elements)
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    @JvmOverloads
    @Synchronized
    fun update(index: Int, e: E, isRefresh: Boolean = false) {
        dataSource[index] = e
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    @JvmOverloads
    @Synchronized
    fun clear(isRefresh: Boolean = false) {
        dataSource.clear()
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    fun getAdapterDataSource() : List<E> {
        // Returns the adapter's own list, not a copy, so later changes show through.
        return dataSource
    }


    /**
     * Subclasses' holders receive each row's item in bindValue every time that row is shown.
     */
    abstract class BindingViewHolder<E> {
        abstract fun bindValue(itemData: E)
    }
}
