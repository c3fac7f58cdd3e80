package com.telvilia.data.adapter.listview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.telvilia.annotation.ItemView
import com.telvilia.utils.image.displayImage

/**
 * @Description: common adapter for listview
 * ListVeiw公共适配器
 */
abstract class BaseListAdapter<E> : BaseAdapter {

    protected var dataSource: MutableList<E>? = null

    @LayoutRes
    protected var layoutId = -1

    var context: Context
        protected set

    @JvmOverloads
    constructor(context: Context, @LayoutRes layoutId: Int = -1, 
                dataSource: MutableList<E>? = arrayListOf()) {
        this.context = context

        val annotationItemView = javaClass.getAnnotation(ItemView::class.java)
        // An ItemView annotation on the concrete subclass takes precedence over the layoutId
        // argument. The argument is used only when the annotation is absent.
        this.layoutId = annotationItemView?.value ?: layoutId
        this.dataSource = dataSource
    }

    constructor(context: Context, dataSource: MutableList<E>? = arrayListOf()): 
        this(context, -1, dataSource)

    /**
     * get adapter bind data source
     * 获取适配器绑定数据源
     */
    fun getAdapterDataSource() = dataSource

    /**
     * add data source
     * 添加数据源
     * @param e element of generic object
     *          范型对象
     * @param isRefresh whether refresh adapter data
     *                  是否刷新适配器数据  
     */
    @Synchronized
    @JvmOverloads
    fun add(e: E, isRefresh: Boolean = false) {
        // With the default isRefresh of false, the ListView keeps its old count until
        // notifyDataSetChanged() is called.
        dataSource?.add(e)
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * add data source
     * 添加数据源
     * @param e element of generic object
     *          范型对象
     * @param index index
     *              检索位置
     * @param isRefresh whether refresh adapter data
     *                  是否刷新适配器数据
     */
    @Synchronized
    @JvmOverloads
    fun add(e: E, index: Int, isRefresh: Boolean = false) {
        // index must be in 0..size, or add throws IndexOutOfBoundsException.
        dataSource?.add(index, e)
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * add data source
     * 添加数据源
     * @param elements elements of generic object
     *                 范型对象集合
     * @param isRefresh whether refresh adapter data
     *                  是否刷新适配器数据
     */
    @Synchronized
    @JvmOverloads
    fun add(elements: List<E>, isRefresh: Boolean = false) {
        dataSource?.addAll(elements)
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * add data source
     * 添加数据源
     * @param es elements of generic object
     *           范型对象数组
     * @param isRefresh whether refresh adapter data
     *                  是否刷新适配器数据
     */
    @Synchronized
    @JvmOverloads
    fun add(vararg es: E, isRefresh: Boolean = false) {
        // Because es is vararg, isRefresh can only be passed by name.
        dataSource?.addAll(es.toMutableList())
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * remove data source
     * 删除数据源
     * @param e element of generic object
     *          范型对象
     * @param isRefresh whether refresh adapter data
     *                  是否刷新适配器数据
     */
    @Synchronized
    @JvmOverloads
    fun remove(e: E, isRefresh: Boolean = false) {
        // Removes only the first element equal to e.
        dataSource?.remove(e)
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * remove data source
     * 删除数据源
     * @param index index
     *              检索位置
     * @param isRefresh whether refresh adapter data
     *                  是否刷新适配器数据
     */
    @Synchronized
    @JvmOverloads
    fun remove(index: Int, isRefresh: Boolean = false) {
        dataSource?.removeAt(index)
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * remove data source
     * 删除数据源
     * @param elements elements of generic object
     *                 范型对象集合
     * @param isRefresh whether refresh adapter data
     *                  是否刷新适配器数据  
     */
    @Synchronized
    @JvmOverloads
    fun remove(elements: List<E>, isRefresh: Boolean = false) {
        // Removes every element equal to any member of elements, including duplicates.
        dataSource?.removeAll(elements)
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * update data source
     * 更新数据源
     * @param index index
     *              检索位置
     * @param e element of generic object
     *          范型对象 
     * @param isRefresh whether refresh adapter data
     *                  是否刷新适配器数据 
     */
    @Synchronized
    @JvmOverloads
    fun update(index: Int, e: E, isRefresh: Boolean = false) {
        // index must be in 0 until size.
        dataSource?.set(index, e)
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * clear all data source
     * 清空所有数据源
     * @param isRefresh whether refresh adapter data
     *                  是否刷新适配器数据
     */
    @Synchronized
    @JvmOverloads
    fun clear(isRefresh: Boolean = false) {
        dataSource?.clear()
        if (isRefresh) notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val viewHolder = ViewHolder
            .getInstance(context, position, convertView, parent, layoutId)
        
        // A null dataSource gives getCount() of 0, so getView is not reached for it. A null
        // element in the list still fails the !! check here.
        val item = dataSource?.get(position)!!
        bindValues(viewHolder, position, item)
        return viewHolder.itemView
    }

    /**
     * A null data source reads as an empty list.
     */
    override fun getCount() = dataSource?.size ?: 0

    override fun getItem(position: Int) = dataSource?.get(position)

    /**
     * The id is the row position, so ids shift whenever items are inserted or removed above a row.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * binding value
     * 绑定数据
     */
    abstract fun bindValues(holder: ViewHolder, position: Int, item: E)

    class ViewHolder(var context: Context,
        protected val position: Int, itemView: View?, 
        parent: ViewGroup?, @LayoutRes layoutId: Int) {

        val itemView : View?

        init {
            // Inflating with a null root means the layout-params declared on the layout's root
            // element are not applied.
            this.itemView = itemView ?: LayoutInflater.from(context)
                .inflate(layoutId, null, false)
            this.itemView?.tag = this
        }

        fun<T: View> findViewById(@IdRes id: Int) = itemView?.findViewById<T>(id)

        fun setText(@IdRes id: Int, text: CharSequence): ViewHolder {
            val view = findViewById<TextView>(id)
            view?.text = text
            return this
        }

        fun setText(@IdRes id: Int, @StringRes textId: Int): ViewHolder {
            // Throws Resources.NotFoundException if textId is not a string resource.
            val text = context.getString(textId)
            setText(id, text)
            return this
        }

        fun setImage(@IdRes id: Int, uri: Any): ViewHolder {
            val view = findViewById<ImageView>(id)
            view?.displayImage(view.context, uri)
            return this
        }

        companion object {

            /**
             * get obtain instance of ViewHolder
             * 获取ViewHolder
             */
            @JvmStatic
            fun getInstance(context: Context, position: Int,
                            itemView: View?, parent: ViewGroup?,
                            @LayoutRes layoutId: Int): ViewHolder {
                return if (itemView != null) {
                    // A recycled row is expected to carry the ViewHolder stored in its tag at
                    // creation, so its position is the one from first creation, not the current
                    // row.
                    itemView.tag as ViewHolder
                } else {
                    ViewHolder(context, position, itemView, parent, layoutId)
                }
            }
        }
    }
}
