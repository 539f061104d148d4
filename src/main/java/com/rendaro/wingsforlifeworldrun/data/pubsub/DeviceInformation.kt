/*
 * Describes a device by four required strings (manufacturer, model, platform and platformVersion),
 * each under a JSON key of the same name.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInformation(
  @Json(name = "manufacturer")
  val manufacturer: String,
  @Json(name = "model")
  val model: String,
  @Json(name = "platform")
  val platform: String,
  @Json(name = "platformVersion")
  val platformVersion: String
)
