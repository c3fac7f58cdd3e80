/*
 * Shows a vertical conversation list inside one preview tab, filled with a fixed set of entries as
 * soon as the view is created.
 */
package com.garnevan.nt.ui.main.course.preview

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnevan.nt.R
import com.garnevan.nt.data.adapter.CoursePreviewConversationListAdapter
import com.telvilia.annotation.ContentView
import com.telvilia.ui.fragment.BaseLazyFragment

@ContentView(R.layout.fragment_course_preview_conversation)
class FragmentConversation : BaseLazyFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rvConversation).apply {
            layoutManager = LinearLayoutManager(getActContext())
            adapter = CoursePreviewConversationListAdapter(getActContext()).apply {
                // Seven fixed entries are added, with 3 appearing twice; the boolean flag is
                // passed straight to the adapter.
                add(mutableListOf(1, 2, 3, 4, 5, 6, 3), true)
            }
        }
    }

    /**
     * The lazy-load hook does nothing here, because the list content is already set in
     * onViewCreated.
     */
    override fun onInitLoadData() {
    }
}
