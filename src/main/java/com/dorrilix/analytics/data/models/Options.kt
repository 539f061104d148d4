/*
 * Per-consumer settings, one class per consumer kind; Jackson picks the class from the consumer's
 * declared field type, so no type tag is read here.
 */
package com.dorrilix.analytics.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

sealed interface Options {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Segment(
        @JsonProperty("writeKey") val writeKey: String,
        @JsonProperty("flushAt") val flushAt: Long,
        @JsonProperty("flushInterval") val flushInterval: Long
    ) : Options

    /**
     * Both fields default to null, so either may be absent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Http(
        @JsonProperty("url") val url: String?=null,
        @JsonProperty("headers") val headers: Map<String, String>?=null
    ) : Options
}
