/*
 * Request body that sends a list of AcceptedTerm objects under the JSON key "terms".
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcceptedTermRequest(
    @Json(name = "terms")
    val terms: List<AcceptedTerm>
)
