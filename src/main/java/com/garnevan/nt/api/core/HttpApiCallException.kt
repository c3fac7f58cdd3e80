package com.garnevan.nt.api.core

/**
 * 接口请求异常: code 为服务端或本地的状态码, data 为服务端返回的数据
 */
class HttpApiCallException @JvmOverloads constructor(
        val code: Int,
        override val message: String?,
        val data: Any? = null
) : Exception(message)
