/*
 * A Moshi model whose optional "config" array becomes a nullable list of CoordinatorConfig.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigResponse(
    @Json(name = "config") val config: List<CoordinatorConfig>?
)
