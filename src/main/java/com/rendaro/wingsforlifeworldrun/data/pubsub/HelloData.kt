/*
 * Holds the start time, app, device and extra data for JSON. coordinatorInformation sits outside
 * the constructor, so it starts as an empty object and is set after construction.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HelloData(
    @Json(name = "globalStartTime")
    val globalStartTime: Long,

    @Json(name = "app")
    var app: AppInformation,

    @Json(name = "device")
    var device: DeviceInformation,

    @Json(name = "extra")
    val extra: ExtraData,
) {
    /**
     * Being a body property, it takes no part in the data class's equals, hashCode, toString or
     * copy.
     */
    @Json(name = "coordinatorInformation")
    var coordinatorInformation: CoordinatorInformation = CoordinatorInformation()

    @JsonClass(generateAdapter = true)
    class CoordinatorInformation()
}
