/*
 * Describes one run event carrying a millisecond timestamp, localRunId, training flag, payload
 * string, type and the iotPublished and s3Published flags. Each @Json name equals its property
 * name, and it implements IoTMessage through localRunId, isTrainingRun and payload.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.Json
import iot.IoTMessage

data class RunEvent(
    @Json(name = "timestampInMilliseconds")
    val timestampInMilliseconds: Long,
    @Json(name = "localRunId")
    override val localRunId: String,
    @Json(name = "isTrainingRun")
    override val isTrainingRun: Boolean,
    @Json(name = "payload")
    override val payload: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "iotPublished")
    val iotPublished: Boolean,
    @Json(name = "s3Published")
    val s3Published: Boolean,
): IoTMessage
