/*
 * Text helpers: a check for mainland mobile numbers, and one that wraps an HTML fragment in a full
 * page.
 */
package com.telvilia.utils.common

/**
 * 中国大陆手机号：1 开头、第二位 3-9、共 11 位数字。
 */
fun String.isMobileNumber(): Boolean = matches(Regex("^1[3-9]\\d{9}$"))

/**
 * For example, "13812345678" passes, while "12812345678" fails on its second digit.
 */
@JvmName("isMobileNumberOf")
fun isMobileNumber(number: String): Boolean = number.isMobileNumber()

/**
 * 把一段 html 片段补成完整页面（含 title 与移动端 viewport），供 WebView.loadData 使用。
 */
fun toCompletedHtml(content: String, title: String?): String =
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
        "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0\">" +
        "<title>${title ?: ""}</title>" +
        "<style>img{max-width:100%;height:auto;}</style></head><body>$content</body></html>"
