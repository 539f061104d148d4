/*
 * Returns the amount for type, or for CurrencyType.fromLocale() when type is null; a null amount
 * becomes 0f.
 */
package com.rendaro.wingsforlifeworldrun.model.donation

fun CurrencyData.amountIn(type: CurrencyType?): Float {
    val currencyType = type ?: CurrencyType.fromLocale()

    return when(currencyType) {
        CurrencyType.Usd -> usd
        CurrencyType.Eur -> eur
        CurrencyType.Gbp -> gbp
        CurrencyType.Chf -> chf
    } ?: 0f
}
