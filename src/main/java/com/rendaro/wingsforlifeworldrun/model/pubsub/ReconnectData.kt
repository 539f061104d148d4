/*
 * Carries one optional string under "service". It is null when the key is absent or null.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReconnectData(

    @param:Json(name = "service")
    val service: String?
)
