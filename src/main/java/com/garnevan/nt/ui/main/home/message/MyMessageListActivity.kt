/*
 * Displays a vertical message list in a RecyclerView, spacing items with an 8dp divider
 * decoration. The adapter is built lazily on first use in onCreate and seeded with a fixed list of
 * integers.
 */
package com.garnevan.nt.ui.main.home.message

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnevan.nt.R
import com.garnevan.nt.data.adapter.MyMessageListAdapter
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseActivity
import com.telvilia.ui.widget.divider.VerticalListItemDividerDecoration
import com.telvilia.utils.view.convertDip2px

@BackHandler
@ContentView(R.layout.activity_my_message_list)
class MyMessageListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<RecyclerView>(R.id.rvMyMessage).run {
            layoutManager = LinearLayoutManager(
                this@MyMessageListActivity,
                RecyclerView.VERTICAL,
                false
            )
            addItemDecoration(
                VerticalListItemDividerDecoration(
                    this@MyMessageListActivity.convertDip2px(8F)
                )
            )
            adapter = messageAdapter
        }
    }

    /**
     * Lazy creation defers construction until onCreate reads it, after the activity can act as the
     * adapter's context.
     */
    private val messageAdapter by lazy {
        MyMessageListAdapter(this).apply {
            // Six fixed values are added, with 3 appearing twice.
            this.add(mutableListOf(1, 2, 3, 3, 5, 6))
        }
    }
}
