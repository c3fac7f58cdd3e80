package com.telvilia.annotation

/**
 * activity内容视图注解
 * [value]值为activity 或 fragment 的布局文件，
 * [value] fragment时，必须此值
 * [navigationBarColorId]底部虚拟按键栏颜色值
 * [isFullScreenMode]是否全屏
 * [isStatusBarLightMode] 状态栏是否为亮色模式
 * [statusBarColorId] 状态栏颜色值
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
@Retention
annotation class ContentView(
    val value: Int = 0,
    val navigationBarColorId: Int = android.R.color.black,
    val isFullScreenMode: Boolean = false,
    val isStatusBarLightMode: Boolean = true,
    val statusBarColorId: Int = android.R.color.white
)
