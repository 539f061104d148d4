/*
 * Alert subscription message wrapping optional AlertData, tagged with the alert type's typeName.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertEntry(
    @Json(name = "data")
    val data: AlertData?
) : SubscriptionEntry(SubscriptionType.alert.typeName)
