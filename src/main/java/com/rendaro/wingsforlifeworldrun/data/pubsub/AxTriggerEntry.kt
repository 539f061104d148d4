/*
 * Wraps an optional AudioTrigger under the JSON key "data" as a subscription entry tagged with the
 * axTrigger type name.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.rendaro.wingsforlifeworldrun.domain.entity.AudioTrigger
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AxTriggerEntry(
    @Json(name = "data")
    val data: AudioTrigger?
) : SubscriptionEntry(SubscriptionType.axTrigger.typeName, null)
