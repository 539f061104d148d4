/*
 * Internal record of three required strings with no defaults, so every key must appear.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ViewerCountry(
    val countryIso2: String,
    val currencyIso3: String,
    val donationBaseCurrencyIso3: String,
)
