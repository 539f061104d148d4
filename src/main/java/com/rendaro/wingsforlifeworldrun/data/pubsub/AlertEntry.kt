/*
 * Wraps an optional AlertData under the key "data" as a subscription entry tagged with the alert
 * type name.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertEntry(
    @Json(name = "data")
    val data: AlertData?
) : SubscriptionEntry(SubscriptionType.alert.typeName, null)
