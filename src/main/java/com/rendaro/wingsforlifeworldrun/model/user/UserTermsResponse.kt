/*
 * Holds the list of terms read from the JSON "terms" key.
 */
package com.rendaro.wingsforlifeworldrun.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserTermsResponse(
	@Json(name = "terms") val terms: List<UserTerm>
)
