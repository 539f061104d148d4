/*
 * Groups two Long times with app, device and extra objects, each mapped to a JSON key of the same
 * name and each required.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HelloData(
    @Json(name = "globalStartTime") val globalStartTime: Long,
    @Json(name = "time") val time: Long,
    @Json(name = "app") val app: AppInformation,
    @Json(name = "device") val device: DeviceInformation,
    @Json(name = "extra") val extra: ExtraData,
)
