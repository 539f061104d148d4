/*
 * A Moshi-serializable donation breakdown whose four fields are all nullable, so any of them may
 * be absent from the JSON.
 */
package com.rendaro.wingsforlifeworldrun.model.donation

import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DonationParts(
    val type: DonationType?,
    val raised: CurrencyData?,
    val distanceUnit: DistanceUnit?,
    val valuePerUnit: CurrencyData?,
)
