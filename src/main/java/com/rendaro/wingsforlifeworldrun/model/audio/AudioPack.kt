/*
 * Describes an audio pack by id, language, country, distance unit, run type and speakers. Each
 * nested type is a JSON object inside it and has its own generated Moshi adapter.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.rendaro.wingsforlifeworldrun.model.race.RunType
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioPack(
    val id: String,
    val language: Language,
    val country: Country,
    val distanceUnit: DistanceUnit,
    val mode: RunType,
    val speaker: Speaker,
    val catcherCar: Speaker?,
    val previewAudioSnippetUrl: String?,
) {

    @JsonClass(generateAdapter = true)
    data class Language(
        val nameLocal: String,
        val iso: String,
    )

    @JsonClass(generateAdapter = true)
    data class Country(
        val name: String,
        val iso2: String,
    )

    /**
     * Used both for speaker and for the optional catcherCar.
     */
    @JsonClass(generateAdapter = true)
    data class Speaker(
        val actorName: String,
        val description: String,
        val image: String?,
    )
}
