/*
 * Shared constants for list page size and dialog width as a fraction of screen width.
 */
package com.garnevan.nt.data.app

object AppConstants {
    /**
     * 默认分页条目容量
     */
    const val defaultListPerPage: Int = 15

    /**
     * 默认对话框相对宽度，如80%屏幕宽度
     */
    const val defaultDialogWidthRatio = 0.80f
}
