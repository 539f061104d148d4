/*
 * Carries a single validFrom value, kept as an unparsed string.
 */
package com.rendaro.wingsforlifeworldrun.model.participant

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateRaceTokenData(
    val validFrom: String
)
