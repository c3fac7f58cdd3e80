package com.telvilia.annotation

/**
 * activity back键退出动画注解
 * [enterAnimId]进入动画资源，[exitAnimId] 退出动画资源
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
@Retention
annotation class BackHandler(val enterAnimId: Int = -1, val exitAnimId: Int = -1)
