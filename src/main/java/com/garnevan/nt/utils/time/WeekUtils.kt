/*
 * Maps 1 to 7 to Chinese weekday labels, Monday first; throws otherwise.
 */
package com.garnevan.nt.utils.time

/**
 * 转换周文本
 */
fun Int.toWeekDescription(): String {
    val chs = charArrayOf('一', '二', '三', '四', '五', '六', '日')
    return if (this in 1..7) {
        "周${chs[this - 1]}"
    } else {
        throw Exception("星期数不能是${this}")
    }
}
