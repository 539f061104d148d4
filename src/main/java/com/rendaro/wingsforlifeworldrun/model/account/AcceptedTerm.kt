/*
 * Moshi model of one term by id, where accepted defaults to true when the key is absent.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcceptedTerm(
    @Json(name = "id")
    val id: String,
    @Json(name = "accepted")
    val accepted: Boolean = true
)
