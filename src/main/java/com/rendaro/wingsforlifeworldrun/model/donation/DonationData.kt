/*
 * Holds the raised and goal amounts and the donation list, and formats either amount in a
 * caller-chosen currency; both formatters fall back to the goal's stored currency, then to the
 * locale's.
 */
package com.rendaro.wingsforlifeworldrun.model.donation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DonationData(
    val raised: CurrencyData,
    val goal: CurrencyData,
    val donations: List<DonationEntry> = emptyList(),
) {
    fun formatGoal(currency: CurrencyType?): String {
        val effectiveCurrency = currency ?: goal.currency
        val value = goal.amountIn(effectiveCurrency)
        return value.formatAmount(effectiveCurrency ?: CurrencyType.fromLocale())
    }

    fun formatRaised(currency: CurrencyType?): String {
        val effectiveCurrency = currency ?: goal.currency
        val value = raised.amountIn(effectiveCurrency)
        return value.formatAmount(effectiveCurrency ?: CurrencyType.fromLocale())
    }
}
