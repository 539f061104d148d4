/*
 * Top-level settings read by Jackson: a list of consumers and one session block, ignoring unknown
 * keys.
 */
package com.dorrilix.analytics.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Configuration(
    @JsonProperty("consumers") val consumers: List<Consumer>,
    @JsonProperty("session") val session: Session
)
