/*
 * Holds one analytics event as Jackson reads or writes it; the event name and user id may be null,
 * and the other fields may not.
 */
package com.dorrilix.analytics.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AnalyticsPayload(
    @JsonProperty("context") val context: Map<String, Any>,
    @JsonProperty("properties") val properties: Map<String, Any>,
    @JsonProperty("event") val event: String?,
    @JsonProperty("type") val type: String,
    @JsonProperty("userId") val userId: String?,
    @JsonProperty("traits") val traits: Map<String, String>,
    @JsonProperty("integrations") val integrations: Map<String, Map<String, String>>
)
