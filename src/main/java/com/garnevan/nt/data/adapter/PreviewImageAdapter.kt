/*
 * Pages through a list of image URLs with one zoomable PinchImageView per page. instantiateItem
 * creates and attaches the view and returns it as the page key. isViewFromObject matches that key
 * by identity, and destroyItem removes it.
 */
package com.garnevan.nt.data.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import com.telvilia.ui.widget.PinchImageView
import com.telvilia.utils.image.displayImage

class PreviewImageAdapter(private val ctx: AppCompatActivity?,
                          private val imageUrls: List<String>?) : PagerAdapter() {
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // 设置适配器显示图片
        val photoView = PinchImageView(ctx)
        // imageUrls is forced non-null here, and a null list gives getCount 0, so no page is
        // requested then.
        photoView.displayImage(ctx, imageUrls!![position])
        container.addView(photoView)
        return photoView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // 销毁控件
        container.removeView(obj as View)
    }

    override fun getCount(): Int = imageUrls?.size ?: 0

    override fun getItemPosition(obj: Any): Int {
        //重写该方法避免在使用notifyDataSetChanged()时刷新不到数据问题
        return PagerAdapter.POSITION_NONE
    }
}
