/*
 * Reads JSON keys "android" and "zendeskWindow" into the renamed properties; blockedCountryFlags
 * falls back to an empty list when absent.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Configuration(
    val runStartDateUTC: String,
    val raceDayStartUTC: Long,
    val termsUrl: String,
    val privacyUrl: String,
    @Json(name = "android") val androidSpecific: AndroidSpecific,
    @Json(name = "zendeskWindow") val chatSupportWindow: ChatSupportWindow,
    val apiBaseUrl: String,
    val blockedCountryFlags: List<String> = emptyList()
)
