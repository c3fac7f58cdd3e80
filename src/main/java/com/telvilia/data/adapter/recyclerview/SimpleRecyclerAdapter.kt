/*
 * Shows a list whose rows share one layout, inflating it per row and passing each bind to a
 * caller-supplied lambda; an @ItemView annotation on a subclass replaces the layout id passed in.
 */
package com.telvilia.data.adapter.recyclerview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

open class SimpleRecyclerAdapter<E>(
    context: Context,
    @LayoutRes
    layoutId: Int = -1,
    dataSource: MutableList<E>? = null,
    private val onBindValues: (holder: SimpleViewHolder, position: Int, item: E) -> Unit
) : BaseRecyclerAdapter<E, SimpleViewHolder>(context, layoutId, dataSource) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself; parent only
        // supplies layout params.
        val view: View = inflater.inflate(layoutId, parent, false)
        return SimpleViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        // The item comes from position, which is also passed through as given.
        onBindValues(holder, position, dataSource!![position])
    }
}
