/*
 * Turns a number or a decimal string into a BigDecimal, sets it to `count` fraction digits with
 * `roundingMode` and returns it as plain text. Both functions use the same type dispatch. The
 * second one also drops trailing zeros after rounding. Any value that cannot be converted comes
 * back as its own toString().
 */
@file:JvmName("NumberUtilsKt")

package com.telvilia.utils.common

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 小数格式化保留两位小数
 *
 * `0.000001 => 0.01`
 *
 * @rtype String类型
 */
@JvmOverloads
fun Any.toReservedDecimal(count: Int = 2, roundingMode: RoundingMode = RoundingMode.UP): String {
    // A String is converted only if it matches the pattern: an optional minus sign, an integer
    // with no leading zero, and at most two fraction digits. So "1.005", "01" and "1." come back
    // unchanged, as do a Byte and every other unlisted type.
    val newValue: BigDecimal?
    when (this) {
        is String ->
            newValue = if (Regex("^-?([1-9]\\d*|0)(\\.\\d{1,2})?$").matches(this)) BigDecimal(this) else null
        is BigDecimal -> newValue = this
        is Double -> newValue = BigDecimal.valueOf(this)
        is Float -> newValue = BigDecimal(this.toString())
        is Int -> newValue = BigDecimal(this)
        is Long -> newValue = BigDecimal(this)
        is Short -> newValue = BigDecimal(this.toInt())
        else -> newValue = null
    }
    // UP rounds away from zero, so 0.000001 gives "0.01" and -0.001 gives "-0.01". A Double and a
    // Float go through their decimal text, so 0.1 and 0.1f both become "0.10".
    return newValue?.setScale(count, roundingMode)?.toPlainString() ?: this.toString()
}


/**
 * 小数格式化保留两位小数并忽略末尾0
 *
 * `0.100 == 0.1 => true`
 *
 * @rtype String类型
 */
@JvmOverloads
fun Any.stripTrailingZeros(count: Int = 2, roundingMode: RoundingMode = RoundingMode.UP): String {
    // The rounding runs before the stripping, so 0.1 becomes 0.10 and then 0.1, and 2 becomes 2.00
    // and then 2.
    val newValue: BigDecimal?
    when (this) {
        is String ->
            newValue = if (Regex("^-?([1-9]\\d*|0)(\\.\\d{1,2})?$").matches(this)) BigDecimal(this) else null
        is BigDecimal -> newValue = this
        is Double -> newValue = BigDecimal.valueOf(this)
        is Float -> newValue = BigDecimal(this.toString())
        is Int -> newValue = BigDecimal(this)
        is Long -> newValue = BigDecimal(this)
        is Short -> newValue = BigDecimal(this.toInt())
        else -> newValue = null
    }
    // With count 2 and UP, 1.201 becomes 1.21. toPlainString keeps 100 as "100" after stripping,
    // instead of "1E+2".
    return newValue?.setScale(count, roundingMode)?.stripTrailingZeros()?.toPlainString() ?: this.toString()
}
