/*
 * Display metrics as Jackson reads them: a float density with integer width and height, ignoring
 * unknown keys.
 */
package com.dorrilix.analytics.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Screen(
    @JsonProperty("density") val density: Float,
    @JsonProperty("width") val width: Int,
    @JsonProperty("height") val height: Int
)
