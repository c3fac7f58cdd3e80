/*
 * Holds a response's status code, message, request id, audio duration and per-channel results.
 */
package com.garnevan.nt

data class TcData(
    val audio_duration: Int,
    val code: Int,
    val flash_result: List<FlashResult>,
    val message: String,
    val request_id: String
)
