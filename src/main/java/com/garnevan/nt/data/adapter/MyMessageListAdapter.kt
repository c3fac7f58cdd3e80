/*
 * Fills every row with the same fixed sender, message and date text and ignores the item and its
 * position. The default list of three ints only sets the row count.
 */
package com.garnevan.nt.data.adapter

import android.content.Context
import com.garnevan.nt.R
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.ItemView
import com.telvilia.data.adapter.recyclerview.SimpleRecyclerAdapter
import com.telvilia.utils.view.setOnSingleTapListener

@ItemView(R.layout.item_for_my_messsage)
class MyMessageListAdapter(
    ctx: Context, dataSource: MutableList<Int> = mutableListOf(1,2,3)
) : SimpleRecyclerAdapter<Int>(ctx, dataSource = dataSource, onBindValues = { holder, _, _ ->
    holder.setText(R.id.txtSender, "发送人：系统")
    holder.setText(R.id.txtMessage, "你订阅的课程马上开课了!")
    holder.setText(R.id.txtPubTime,"2020-05-13")
    holder.itemView.setOnSingleTapListener {
        // Tapping any row opens the message detail screen, and no row data is passed.
        AppRouter.startMyMessageDetailActivity(ctx)
    }
})
