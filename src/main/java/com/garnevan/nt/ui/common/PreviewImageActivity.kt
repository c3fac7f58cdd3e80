/*
 * Shows a pager of images whose sources come from the "imgList" string array extra, with an
 * optional title taken from the "title" extra. Both values are read lazily, on first use in
 * onCreate, and the array is handed to PreviewImageAdapter as a list.
 */
package com.garnevan.nt.ui.common

import android.os.Bundle

import com.garnevan.nt.R
import com.garnevan.nt.data.adapter.PreviewImageAdapter
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseActivity

import kotlinx.android.synthetic.main.activity_preview_image.*

@ContentView(R.layout.activity_preview_image, statusBarColorId = android.R.color.white)
class PreviewImageActivity : BaseActivity() {
    private val imageTitle by lazy {
        intent?.getStringExtra("title") ?: intent?.extras?.getString("title")
    }
    private val imgList by lazy {
        intent?.getStringArrayExtra("imgList") ?: intent?.extras?.getStringArray("imgList")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!imageTitle.isNullOrEmpty()) {
            txtTitle.text = imageTitle
        }

        // If the extra is absent, the adapter receives null rather than an empty list.
        vpContainer.adapter = PreviewImageAdapter(this, imgList?.toList())
    }
}
