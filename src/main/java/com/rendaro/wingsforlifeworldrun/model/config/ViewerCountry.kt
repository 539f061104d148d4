/*
 * Three nullable country and currency codes, any of which may be absent.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewerCountry(
    val countryIso2: String?,
    val currencyIso3: String?,
    val donationBaseCurrencyIso3: String?,
)
