/*
 * A no-op failure callback that takes an HttpApiCallException and ignores it; it is private to its
 * own file.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.api.core.HttpApiCallException

/**
 * 获取 用户协议 API
 */
private object ApiRepositoriesGetUserAgreementInfoEmptyFailure : (
    HttpApiCallException
) -> Unit {
    override fun invoke(exception: HttpApiCallException) {}
}
