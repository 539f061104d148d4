/*
 * Carries the device's manufacturer, model, platform and platform version as a value Moshi
 * serializes to JSON.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is a non-null String with no default, so Moshi's generated adapter rejects JSON
 * where any field is missing or null.
 */
@JsonClass(generateAdapter = true)
data class DeviceInformation(
    @Json(name = "manufacturer") val manufacturer: String,
    @Json(name = "model") val model: String,
    @Json(name = "platform") val platform: String,
    @Json(name = "platformVersion") val platformVersion: String
)
