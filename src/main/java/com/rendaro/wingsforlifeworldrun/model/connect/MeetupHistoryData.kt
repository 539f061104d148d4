/*
 * Pairs a history event with its date. The JSON key "id" fills dateId through the @Json name.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetupHistoryData(
    @Json(name = "id") val dateId: String,
    val date: String,
    val event: MeetupHistoryItem
)
