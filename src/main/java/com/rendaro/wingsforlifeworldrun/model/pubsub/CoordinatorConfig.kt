/*
 * Models coordinator settings read from JSON with Moshi, as a sealed base with two variants, an
 * IoT publish/subscribe setup tagged "iot" and an S3 upload setup tagged "s3", each built from the
 * nested value classes below. Nearly every field is nullable, so a missing JSON key becomes null
 * rather than an error. IoTConfig is the only variant that checks itself: its position and event
 * topics are resolved while it is constructed, so an IoT setup without both topics cannot be
 * created at all.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The tag is fixed by each subclass's constructor call, never read from the constructor
 * parameters.
 */
sealed class CoordinatorConfig(@Json(name = "type") val type: String) {
    @JsonClass(generateAdapter = true)
    data class IoTConfig(
        @Json(name = "region") val region: String?,
        @Json(name = "domain") val domain: String?,
        @Json(name = "clientId") val clientId: String?,
        @Json(name = "username") val username: String?,
        @Json(name = "maxMessageSizeInByte") val maxMessageSizeInByte: Long?,
        @Json(name = "positionMessageConfiguration") val positionMessageConfiguration: List<PositionMessageConfig>?,
        @Json(name = "preraceStrategy") val preraceStrategy: PreraceStrategy?,
        @Json(name = "subscribeTopics") val subscribeTopics: List<PubsubTopic>?,
        @Json(name = "publishTopics") val publishTopics: List<PubsubTopic>?
    ) : CoordinatorConfig("iot") {
        /**
         * Resolved once, at construction, as the first publish topic whose type is "positions"; a
         * null list or no match throws IllegalArgumentException and the IoTConfig is never
         * created.
         */
        val positionTopic: PubsubTopic =
                publishTopics?.firstOrNull { it.type == "positions" }
                    ?: throw IllegalArgumentException("Invalid position topic")
        /**
         * Initialised after positionTopic, so when both topics are missing the position error is
         * the one thrown.
         */
        val eventTopic: PubsubTopic =
                publishTopics
                    ?.firstOrNull { it.type == "events" }
                    ?: throw IllegalArgumentException("Invalid event topic")

        // First configuration without a distance limit or with a positive one
        fun findDistancePositionConfig(): PositionMessageConfig? {
            // Returns null when the list is null or empty, or when every entry has validToDistance
            // of zero or less. For example, entries with limits 0.0 and then null yield the second
            // entry.
            return positionMessageConfiguration?.firstOrNull {
                it.validToDistance == null || it.validToDistance > 0
            }
        }
    }
    /**
     * The JSON key "interval" is read into preraceIntervals.
     */
    @JsonClass(generateAdapter = true)
    data class PreraceStrategy(
        @Json(name = "sendPrerace") val sendPrerace: Boolean?,
        @Json(name = "interval") val preraceIntervals: List<PreraceInterval>?
    )
    @JsonClass(generateAdapter = true)
    data class PreraceInterval(
        @Json(name = "timeToGuntime") val timeToGuntime: Double?,
        @Json(name = "minTimeDiff") val minTimeDiff: Double?,
        @Json(name = "minDistanceDiff") val minDistanceDiff: Double?
    )
    @JsonClass(generateAdapter = true)
    data class PositionMessageConfig(
        @Json(name = "minCount") val minCount: Long?,
        @Json(name = "maxCount") val maxCount: Long?,
        @Json(name = "minTimeBetweenMessages") val minTimeBetweenMessages: Long?,
        @Json(name = "minTimeBetweenPoint") val minTimeBetweenPoint: Long?,
        @Json(name = "minDistanceBetweenPoint") val minDistanceBetweenPoint: Long?,
        @Json(name = "validToDate") val validToDate: String?,
        @Json(name = "validToDistance") val validToDistance: Double?,
        @Json(name = "positionRaw") val positionRaw: Boolean?,
        @Json(name = "meterRaw") val meterRaw: Boolean?
    )

    /**
     * Unlike the other classes, every field here is non-null, so the Moshi-generated adapter fails
     * on a topic missing type, name or qos.
     */
    @JsonClass(generateAdapter = true)
    data class PubsubTopic(
        @Json(name = "type") val type: String,
        @Json(name = "name") val name: String,
        @Json(name = "qos") val qos: Int
    )

    /**
     * Carries no validation, so any subset of these keys is accepted.
     */
    @JsonClass(generateAdapter = true)
    data class S3Config(
        @Json(name = "region") val region: String?,
        @Json(name = "bucket") val bucket: String?,
        @Json(name = "url") val url: String?,
        @Json(name = "logUrl") val logUrl: String?,
        @Json(name = "logAxUrl") val logAxUrl: String?,
        @Json(name = "uploadStrategy") val uploadStrategy: UploadStrategy?
    ) : CoordinatorConfig("s3")


    @JsonClass(generateAdapter = true)
    data class UploadStrategy(
        @Json(name = "finalUpload") val finalUpload: Boolean?,
        @Json(name = "finalUploadConfig") val finalUploadConfig: UploadConfig?,
        @Json(name = "intervalUploadConfig") val intervalUploadConfig: UploadConfig?,
        @Json(name = "interval") val interval: List<IntervalConfig>?
    )

    @JsonClass(generateAdapter = true)
    data class IntervalConfig(
        @Json(name = "minDistanceBetweenUpload") val minDistanceBetweenUpload: Double?,
        @Json(name = "validAfterDistance") val validAfterDistance: Double?
    )

    /**
     * The JSON keys debugData, positionRaw and meterRaw are read into the send-prefixed
     * properties.
     */
    @JsonClass(generateAdapter = true)
    data class UploadConfig(
        @Json(name = "debugData") val sendDebugData: Boolean?,
        @Json(name = "positionRaw") val sendPositionRaw: Boolean?,
        @Json(name = "meterRaw") val sendMeterRaw: Boolean?
    )
}
