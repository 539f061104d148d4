/*
 * Holds a profile's participant record for one event; only startNumber is renamed, reading the
 * JSON key "startnumber", while other keys match the property names.
 */
package com.rendaro.wingsforlifeworldrun.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileParticipantData(
    val firstname: String?,
    val lastname: String?,
    val nationalityIso2: String?,
    val category: String?,
    @Json(name = "startnumber")
    val startNumber: String?,
    val isAppParticipant: Boolean,
    val eventId: String,
    val eventYear: Int
)
