package com.telvilia.data.adapter.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

abstract class MultiRecyclerAdapter<E : Any>(
    protected val context: Context,
    dataSource: MutableList<E>? = arrayListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The default is an empty list, and an explicit null is replaced in init, so only a later
     * assignment can make this null.
     */
    protected var dataSource: MutableList<E>? = dataSource
    /**
     * This is true for both a null list and an empty one.
     */
    open val isDataEmpty: Boolean
        get() = dataSource.isNullOrEmpty()

    init {
        this.dataSource = dataSource ?: arrayListOf()
    }

    @Synchronized
    @JvmOverloads
    fun addOne(item: E, isRefresh: Boolean = false) {
        // This has the same effect as add(item, isRefresh).
        dataSource?.add(item)
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * add one item
     * @param item the instance of the item
     * @param isRefresh add one item has not refresh,this param can be used tell adapter refresh
     */
    @Synchronized
    @JvmOverloads
    fun add(item: E, isRefresh: Boolean = false) {
        dataSource?.add(item)
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * add one item
     * @param item the instance of the item
     * @param position the position of the list
     * @param isRefresh add one item has not refresh,this param can be used tell adapter refresh
     */
    @Synchronized
    @JvmOverloads
    fun add(item: E, position: Int, isRefresh: Boolean = false) {
        dataSource?.add(position, item)
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * add the array list
     * @param items the source of some item
     */
    @Synchronized
    @JvmOverloads
    fun add(items: Collection<E>, isRefresh: Boolean = false) {
        dataSource?.addAll(items)
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * add the array collection
     * @param items the source of some item
     */
    @Synchronized
    @JvmOverloads
    fun add(vararg items: E, isRefresh: Boolean = false) {
        // isRefresh follows a vararg, so it must be passed by name.
        dataSource?.addAll(items)
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * add the array collection
     * @param items the source of some items
     */
    @Synchronized
    @JvmOverloads
    fun addCollection(items: Collection<E>, isRefresh: Boolean = false) {
        // This has the same effect as add(items: Collection, isRefresh).
        dataSource?.addAll(items)
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * remove the instance of the item
     * @param item the instance of the item
     * @param isRefresh the param can be refresh the view's data
     */
    @Synchronized
    @JvmOverloads
    fun remove(item: E, isRefresh: Boolean = false) {
        // This removes only the first element equal to item.
        dataSource?.remove(item)
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * remove item
     * @param position the location of the dataSource
     * @param isRefresh the param can be refresh the view's data
     */
    @Synchronized
    @JvmOverloads
    fun remove(position: Int, isRefresh: Boolean = false) {
        // A bad position throws IndexOutOfBoundsException. With isRefresh only the removed
        // position is notified, unlike the other removals, which rebind everything.
        dataSource?.removeAt(position)
        if (isRefresh) notifyItemRemoved(position)
    }

    /**
     * remove a set of data
     * @param items the source of some item
     */
    @Synchronized
    @JvmOverloads
    fun remove(items: List<E>, isRefresh: Boolean = false) {
        dataSource?.removeAll(items)
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * update item
     * @param item the instance of the item
     * @param position the position of the list
     * @param isRefresh update is has not refresh,this param can be used tell adapter refresh
     */
    @Synchronized
    @JvmOverloads
    fun update(item: E, position: Int, isRefresh: Boolean = false) {
        dataSource?.set(position, item)
        if (isRefresh) notifyItemChanged(position)
    }

    /**
     * clear the data
     * @param isRefresh clear has not refresh,this param can be used tell adapter refresh
     */
    @Synchronized
    @JvmOverloads
    fun clear(isRefresh: Boolean = false) {
        dataSource?.clear()
        if (isRefresh) notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataSource?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // A negative position such as RecyclerView.NO_POSITION (-1) gets the default type without
        // reaching fetchItemViewType.
        return if (position < 0) super.getItemViewType(position) else fetchItemViewType(position)
    }

    /**
     * This returns RecyclerView's default type 0, so every row shares one type unless it is
     * overridden.
     */
    open fun fetchItemViewType(position: Int): Int = super.getItemViewType(position)

    open class BaseMultiViewHolder(
        context: Context,
        @LayoutRes private val layoutId: Int,
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(layoutId, parent, false)
    ), LayoutContainer {

        // This lets LayoutContainer view lookups search inside itemView.
        override val containerView: View?
            get() = itemView
    }
}
