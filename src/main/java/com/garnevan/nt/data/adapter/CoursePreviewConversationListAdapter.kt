/*
 * Binds Int items to the conversation preview layout without setting any values, so every row
 * shows the layout exactly as inflated.
 */
package com.garnevan.nt.data.adapter

import android.content.Context
import com.garnevan.nt.R
import com.telvilia.annotation.ItemView
import com.telvilia.data.adapter.recyclerview.SimpleRecyclerAdapter

@ItemView(R.layout.item_for_course_preview_conversation)
class CoursePreviewConversationListAdapter(
        ctx: Context
) : SimpleRecyclerAdapter<Int>(ctx, onBindValues = { _, _, _ -> })
