/*
 * A subscription entry whose type name is fixed to reconnectRun's, carrying optional reconnect
 * data under "data".
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReconnectEntry(

    @param:Json(name = "data")
    val data: ReconnectData?
) : SubscriptionEntry(SubscriptionType.reconnectRun.typeName)
