/*
 * Session timing limits; the JSON key explicitMaxTTL maps to lifetimeDuration, and the class also
 * counts as an Options type.
 */
package com.dorrilix.analytics.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Session(
    @JsonProperty("explicitMaxTTL") val lifetimeDuration: Long,
    @JsonProperty("inactivityTimeout") val inactivityTimeout: Long
) : Options
