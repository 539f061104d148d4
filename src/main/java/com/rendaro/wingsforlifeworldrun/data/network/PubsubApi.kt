/*
 * Declares the Retrofit endpoints and Moshi models for two calls: uploading a backup event to a
 * storage URL, and fetching coordinator configuration. The fetched ConfigResponse holds a list of
 * CoordinatorConfig entries, each either an IoTConfig or an S3Config, tagged by a type string.
 * Nested strategy, interval and topic classes describe those entries, and nearly every field is
 * nullable.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okhttp3.ResponseBody
import result.ApiResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url

interface PubsubApi {
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT
    suspend fun uploadBackupEventToS3(
        @Url s3Url: String,
        @Body backupJson: Any
    ): Response<ResponseBody>

    /**
     * The Authorization header carries runToken exactly as given, so any prefix the server expects
     * must already be part of the string.
     */
    @Headers("Accept: application/json")
    @GET
    suspend fun getCoordinatorConfig(
        @Url fullUrl: String,
        @Header("Authorization") runToken: String
    ): ApiResult<ConfigResponse, ErrorResponse>

    /**
     * config can be null, so callers must handle a missing list as well as an empty one.
     */
    @JsonClass(generateAdapter = true)
    data class ConfigResponse(
        @Json(name = "config") val config: List<CoordinatorConfig>?
    )

    /**
     * Each subclass passes the name of a CoordinatorConfigType constant, so type holds "iot" or
     * "s3".
     */
    sealed class CoordinatorConfig(@Json(name = "type") val type: String)

    /**
     * The position and event topics are derived when the object is constructed. If publishTopics
     * is null, or lacks either topic type, decoding this entry fails.
     */
    @JsonClass(generateAdapter = true)
    data class IoTConfig(
        @Json(name = "region") val region: String?,
        @Json(name = "domain") val domain: String?,
        @Json(name = "clientId") val clientId: String?,
        @Json(name = "username") val username: String?,
        @Json(name = "maxMessageSizeInByte") var maxMessageSizeInByte: Long?,
        @Json(name = "positionMessageConfiguration") var positionMessageConfiguration:
        List<PositionMessageConfig>?,
        @Json(name = "preraceStrategy") var preraceStrategy: PreraceStrategy?,
        @Json(name = "subscribeTopics") var subscribeTopics: List<PubsubTopic>?,
        @Json(name = "publishTopics") var publishTopics: List<PubsubTopic>?
    ) : CoordinatorConfig(CoordinatorConfigType.iot.name) {
        // Both topics must be present among the publish topics
        val positionTopic: PubsubTopic =
            publishTopics?.first { it.type == "positions" } ?: throw IllegalArgumentException(
                "Invalid position topic")
        // Like positionTopic, this takes the first topic whose type matches, so later duplicates
        // are ignored.
        val eventTopic: PubsubTopic = publishTopics?.first { it.type == "events" }
            ?: throw IllegalArgumentException("Invalid event topic")
    }

    /**
     * Every field is nullable, so an S3 entry with no url still decodes.
     */
    @JsonClass(generateAdapter = true)
    data class S3Config(
        @Json(name = "region") val region: String?,
        @Json(name = "bucket") val bucket: String?,
        @Json(name = "url") val url: String?,
        @Json(name = "uploadStrategy") val uploadStrategy: UploadStrategy?,
    ) : CoordinatorConfig(CoordinatorConfigType.s3.name)

    @JsonClass(generateAdapter = true)
    data class PreraceStrategy(
        @Json(name = "sendPrerace") val sendPrerace: Boolean?,
        @Json(name = "interval") val interval: List<PreraceInterval>?
    )

    @JsonClass(generateAdapter = true)
    data class PreraceInterval(
        @Json(name = "timeToGuntime") val timeToGuntime: Double?,
        @Json(name = "minTimeDiff") val minTimeDiff: Double?,
        @Json(name = "minDistanceDiff") val minDistanceDiff: Double?,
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
    )

    @JsonClass(generateAdapter = true)
    data class UploadStrategy(
        @Json(name = "finalUpload") val finalUpload: Boolean?,
        @Json(name = "interval") val interval: List<UploadInterval>?
    )

    @JsonClass(generateAdapter = true)
    data class UploadInterval(
        @Json(name = "minDistanceBetweenUpload") val minDistanceBetweenUpload: Double?,
        @Json(name = "validAfterDate") val validAfterDate: String?,
        @Json(name = "validAfterDistance") val validAfterDistance: Double?
    )

    /**
     * All three fields are non-null, so Moshi's generated adapter rejects a topic that lacks type,
     * name or qos.
     */
    @JsonClass(generateAdapter = true)
    data class PubsubTopic(
        @Json(name = "type") val type: String,
        @Json(name = "name") val name: String,
        @Json(name = "qos") val qos: Int
    )

}
