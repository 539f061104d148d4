package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

/**
 * Данные о сборе пожертвований в разных валютах.
 */
@JsonClass(generateAdapter = true)
data class CurrencyData(
    val eur: Float?,
    val usd: Float?,
    val chf: Float?,
    val gbp: Float?,
    val currency: CurrencyType?
)
