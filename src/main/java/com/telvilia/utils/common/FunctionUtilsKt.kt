package com.telvilia.utils.common

/**
 * function 操作工具类
 */
fun doNothing() {}
