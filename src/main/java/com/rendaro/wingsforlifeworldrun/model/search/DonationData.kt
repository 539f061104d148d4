/*
 * Wraps the raised donation amount, read and written as a JSON object.
 */
package com.rendaro.wingsforlifeworldrun.model.search

import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DonationData(
    val raised: CurrencyData
)
