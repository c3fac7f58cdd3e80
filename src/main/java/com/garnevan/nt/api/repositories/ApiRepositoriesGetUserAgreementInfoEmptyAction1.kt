/*
 * A no-op () -> Unit callback that is private, so usable only within its own file.
 */
package com.garnevan.nt.api.repositories

/**
 * 获取 用户协议 API
 */
private object ApiRepositoriesGetUserAgreementInfoEmptyAction1 : () -> Unit {
    override fun invoke() {}
}
