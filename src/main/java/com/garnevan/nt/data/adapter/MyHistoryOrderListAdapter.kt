/*
 * Lists past orders as data-bound rows. onCreateViewHolder wraps each inflated row in
 * MyViewHolder, and onBindViewHolder hands the item and its position to bindValues. bindValues
 * sets orderInfo, one click listener that switches on the clicked view's id, and a long-press copy
 * on the order number. Rebuy goes back to the owner through onRebuy, while pay-now is handled
 * inside the row.
 */
package com.garnevan.nt.data.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.garnevan.nt.R
import com.garnevan.nt.data.entities.user.MyHistoryOrderListInfo
import com.garnevan.nt.databinding.ItemForMyHistoryOrderListBinding
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.ItemView
import com.telvilia.data.adapter.recyclerview.BaseRecyclerAdapter
import com.telvilia.utils.view.showToastMessage

@ItemView(value = R.layout.item_for_my_history_order_list)
class MyHistoryOrderListAdapter(
    ctx: Context, dataSource: MutableList<MyHistoryOrderListInfo>?,
    private val onRebuy: (orderNo: String) -> Unit
) : BaseRecyclerAdapter<MyHistoryOrderListInfo, MyHistoryOrderListAdapter.MyViewHolder>(ctx, dataSource = dataSource) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // bind() is forced non-null and cast, so the inflated layout must be a data-binding layout
        // that produces ItemForMyHistoryOrderListBinding.
        return MyViewHolder(
            context,
            DataBindingUtil.bind<ViewDataBinding>(inflater.inflate(layoutId, parent, false))!!
                    as ItemForMyHistoryOrderListBinding, onRebuy
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // If dataSource is null nothing is bound, and a recycled row keeps its old values.
        dataSource?.get(position)?.let {
            holder.bindValues(position, it)
        }
    }

    inner class MyViewHolder(
        val ctx: Context,
        private val binder: ItemForMyHistoryOrderListBinding,
        private val onRebuy: (orderNo: String) -> Unit
    ) :
        RecyclerView.ViewHolder(binder.root) {
        fun bindValues(position: Int, item: MyHistoryOrderListInfo) {
            binder.apply {
                orderInfo = item

                this.onClickEvent = View.OnClickListener {
                    when (it.id) {
                        R.id.btnPayNow -> {
                            // When isInExpireTime() returns false, the repay screen opens with the
                            // row position, order number, expire time and price; otherwise the row
                            // is marked in place.
                            if (!item.isInExpireTime()) {
                                AppRouter.startOrderRepayActivity(
                                    ctx,
                                    position,
                                    item.orderNo,
                                    item.expireTime,
                                    item.salePrice
                                )
                            } else {
                                // The item's own status is changed to 3 and the label refreshed at
                                // once; notifyItemChanged then rebinds the row, so the binding
                                // reads the changed item.
                                item.status = 3
                                txtOrderState.text = item.statusText
                                this@MyHistoryOrderListAdapter.notifyItemChanged(position)
                                showToastMessage(
                                    ctx,
                                    "订单已过期，无法继续支付"
                                )
                            }
                        }

                        // A null order number reaches onRebuy as an empty string.
                        R.id.btnReBuy -> onRebuy(item.orderNo.orEmpty())
                    }
                }

                txtOrderNo.setOnLongClickListener {
                    // The text must contain a full-width colon: Order No：123 copies content 123
                    // under label Order No, and any text after a second colon is dropped.
                    val (label, content) = txtOrderNo.text.split("：")
                    with(ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager) {
                        // 将ClipData内容放到系统剪贴板里。
                        this.setPrimaryClip(ClipData.newPlainText(label, content))
                        showToastMessage(ctx, R.string.activity_my_order_history_item_data_copied)
                    }
                    // Returning true consumes the long press.
                    true
                }
            }
        }
    }

}
