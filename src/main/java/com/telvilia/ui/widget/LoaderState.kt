/*
 * LoaderContainerView starts in Loading; Succeed is the state that shows its content children.
 */
package com.telvilia.ui.widget

/**
 * [LoaderContainerView] 的显示状态：加载中、成功（显示内容）、出错、无数据。
 */
enum class LoaderState {
    Loading, Succeed, Error, Empty
}
