/*
 * Holds the app's top-level configuration; the JSON key android fills androidSpecific, and three
 * properties have Kotlin defaults: an empty blockedCountryFlags list and both flags set to false.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Configuration(
    val runStartDateUTC: String,
    val raceDayStartUTC: Long,
    val termsUrl: String,
    val privacyUrl: String,
    @Json(name = "android")
    val androidSpecific: AndroidSpecific,
    val apiBaseUrl: String,
    val blockedCountryFlags: List<String> = listOf(),
    val audioLoggingEnabled: Boolean = false,
    val locationsDeeplinkUrl: String,
    val cameraKitEnabled: Boolean = false,
    val snapYear: Int
)
