package com.garnevan.nt.core.plugin.pay

/**
 * Alipay's payV2 result, read from the map it returns.
 */
class PayResult(rawResult: Map<String, String>) {
    val resultStatus: String? = rawResult["resultStatus"]
    val result: String? = rawResult["result"]
    val memo: String? = rawResult["memo"]
}
