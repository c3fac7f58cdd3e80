/*
 * Installs global SmartRefreshLayout defaults, which apply to layouts created afterwards, so
 * initConfig must run before any layout is inflated.
 */
package com.garnevan.nt.utils.view

import com.garnevan.nt.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import java.text.SimpleDateFormat

object RefreshLayoutUtils {
    fun initConfig() {
        SmartRefreshLayout.setDefaultRefreshInitializer { _, layout ->
            layout.layout.apply {
                tag = "close egg"
            }
        }
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layouts ->
            layouts.setPrimaryColorsId(R.color.refreshLayoutPrimaryColor, android.R.color.white)
            // The header shows the last refresh time as month/day hour:minute; the layout's
            // primary colors come from resources.
            ClassicsHeader(context).setTimeFormat(SimpleDateFormat("上次更新：MM/dd HH:mm"))
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context).setDrawableSize(20f) }
    }
}
