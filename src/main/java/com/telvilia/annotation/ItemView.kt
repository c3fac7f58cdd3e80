package com.telvilia.annotation

/**
 * adapter布局注解
 * [value]的值为 adapter 的布局文件
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ItemView(val value: Int = 0)
