/*
 * String extensions that strip a file's last extension and mask the middle four digits of an
 * eleven-digit run.
 */
package com.garnevan.nt.utils.common

/**
 * 去除文件名中扩展名
 */
fun String.removeMaterialNameSuffix(): String {
    return replace(Regex("(.*)\\.[^.]+$"), "$1")
}

/**
 * 隐藏手机号中间部分
 */
fun String.hidePhoneNumber(): String {
    return replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
}
