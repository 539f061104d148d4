package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

/**
 * Данные о пожертвованиях, включающие целевую сумму и уже собранные пожертвования.
 *
 * @property raised Сумма, собранная на данный момент.
 * @property goal Целевая сумма сбора.
 */
@JsonClass(generateAdapter = true)
data class DonationData(
    val raised: CurrencyData,
    val goal: CurrencyData
) {

    /**
     * A null type falls back to the device currency. A missing amount in that currency gives 0f.
     */
    fun getAmountIn(field: CurrencyData, type: CurrencyType?): Float {
        return when (type ?: CurrencyType.detectFromLocale()) {
            CurrencyType.Usd -> field.usd
            CurrencyType.Eur -> field.eur
            CurrencyType.Gbp -> field.gbp
            CurrencyType.Chf -> field.chf
        } ?: 0f
    }

    fun getGoalAmount(): Float = getAmountIn(goal, goal.currency)

    /**
     * Собранная сумма в валюте цели.
     */
    fun getRaisedAmount(): Float = getAmountIn(raised, goal.currency)

    /**
     * Raised is read and formatted in the goal's currency, so both amounts share one currency.
     */
    fun formattedRaised(): String = formatAmount(getRaisedAmount(), goal.currency ?: CurrencyType.detectFromLocale())

    /**
     * The default locale sets the decimal separator. Example: Eur with 12.5f gives "€12.50", or
     * "€12,50" in a German locale.
     */
    fun formatAmount(amount: Float, type: CurrencyType): String = String.format("${type.symbol}%.2f", amount)
}
