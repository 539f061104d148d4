/*
 * Describes an audio pack by id, language, country, distance unit and mode, plus a nested Speaker
 * holding only a name; every field is non-null.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioPack(
    val id: String,
    val languageIso: String,
    val countryIso2: String,
    val distanceUnit: String,
    val mode: String,
    val speaker: Speaker,
) {
    @JsonClass(generateAdapter = true)
    data class Speaker(
        val name: String,
    )
}
