/*
 * Holds one optional amount each for euro, dollar, franc and pound, plus a currency defaulting to
 * the locale's.
 */
package com.rendaro.wingsforlifeworldrun.model.donation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrencyData(
    val eur: Float?,
    val usd: Float?,
    val chf: Float?,
    val gbp: Float?,
    val currency: CurrencyType? = CurrencyType.fromLocale(),
)
