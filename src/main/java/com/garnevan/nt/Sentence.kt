/*
 * Holds one recognized sentence with its speaker id, start time and end time.
 */
package com.garnevan.nt

data class Sentence(
    val end_time: Int,
    val speaker_id: Int,
    val start_time: Int,
    val text: String
)
