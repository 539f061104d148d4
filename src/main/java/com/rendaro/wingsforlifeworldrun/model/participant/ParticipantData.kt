/*
 * Holds one participant record read from JSON, with Moshi annotations mapping each property to its
 * key, so "startnumber" becomes startNumber. It also derives two flags and a race code from
 * raceType, computed once when the object is built.
 */
package com.rendaro.wingsforlifeworldrun.model.participant

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParticipantData(
    @Json(name = "id") val id: String,
    @Json(name = "eventYear") val eventYear: Int,
    @Json(name = "isAppParticipant") val isAppParticipant: Boolean,
    @Json(name = "firstname") val firstname: String?,
    @Json(name = "lastname") val lastname: String?,
    @Json(name = "category") val category: String,
    @Json(name = "nationalityIso2") val nationalityIso2: String,
    @Json(name = "startnumber") val startNumber: String,
    @Json(name = "startnumberImagePath") val startNumberImagePath: String,
    @Json(name = "eventId") val eventId: String?,
    @Json(name = "raceType") val raceType: String,
    @Json(name = "run") val run: RunInfo?
) {
    /**
     * These are exact, case-sensitive matches, so any other raceType string, including
     * "app-individual", leaves both flags false.
     */
    val isAppOrganized = raceType == "app-organized"
    val isFlagship = raceType == "flagship"

    // short race code for the race type
    val raceCode = when (raceType) {
        "app-individual" -> "IAR"
        "app-organized" -> "OAR"
        "flagship" -> "FSR"
        else -> "unspecified"
    }
}
