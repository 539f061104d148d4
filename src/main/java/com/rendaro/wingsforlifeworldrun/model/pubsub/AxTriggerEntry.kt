/*
 * Subscription message wrapping an optional AudioTrigger, tagged with the axTrigger type's
 * typeName.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AxTriggerEntry(
    @Json(name = "data")
    val data: AudioTrigger?
) : SubscriptionEntry(SubscriptionType.axTrigger.typeName)
