/*
 * Groups one channel's recognized text with the list of sentences recognized on it.
 */
package com.garnevan.nt

data class FlashResult(
    val channel_id: Int,
    val sentence_list: List<Sentence>,
    val text: String
)
