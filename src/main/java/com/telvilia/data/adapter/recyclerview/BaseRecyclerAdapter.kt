package com.telvilia.data.adapter.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.annotation.ItemView

abstract class BaseRecyclerAdapter<E, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    protected var context: Context,
    @LayoutRes layoutId: Int = -1,
    dataSource: MutableList<E>? = null
) : RecyclerView.Adapter<VH>() {

    protected var inflater: LayoutInflater = LayoutInflater.from(context)
    @LayoutRes
    protected var layoutId: Int = layoutId
    /**
     * This starts as null and init replaces it. Initializers and init run in source order, so
     * moving init above this line would leave the list null.
     */
    var dataSource: MutableList<E>? = null

    init {
        // an @ItemView annotation on the subclass overrides the layout passed in
        val annotation = javaClass.getAnnotation<ItemView>(ItemView::class.java)
        this.layoutId = annotation?.value ?: layoutId
        this.dataSource = dataSource ?: mutableListOf()
    }

    constructor(
        context: Context,
        datasource: MutableList<E>
    ) : this(context, -1, datasource)

    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract override fun onBindViewHolder(holder: VH, position: Int)

    override fun getItemCount() = dataSource?.size ?: 0

    /**
     * add one item
     * @param item the instance of the item
     * @param isRefresh add one item has not refresh,this param can be used tell adapter refresh
     */
    @Synchronized
    @JvmOverloads
    fun add(item: E, isRefresh: Boolean = false) {
        dataSource?.add(item)
        // When isRefresh is false the list changes without telling RecyclerView, and the caller
        // must notify before the next layout.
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
    fun add(items: List<E>, isRefresh: Boolean = false) {
        dataSource?.addAll(items)
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * Because items is vararg, isRefresh can only be passed by name, e.g. add(a, b, isRefresh =
     * true).
     */
    @Synchronized
    @JvmOverloads
    fun add(vararg items: E, isRefresh: Boolean = false) {
        dataSource?.addAll(items)
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * remove the instance of the item
     * @param item the item instance
     */
    @Synchronized
    @JvmOverloads
    fun remove(item: E, isRefresh: Boolean = false) {
        // This removes only the first element equal to item, while remove(items) drops every
        // match.
        dataSource?.remove(item)
        if (isRefresh) notifyDataSetChanged()
    }

    @Synchronized
    @JvmOverloads
    fun remove(position: Int, isRefresh: Boolean = false) {
        // A bad position throws IndexOutOfBoundsException. This overload and update notify a
        // single position rather than the whole set.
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

    fun getItem(position: Int): E? {
        // This returns null only when dataSource is null; an out-of-range position throws.
        return dataSource?.get(position)
    }
}
