/*
 * Lists the four supported currencies with ISO code, display symbol and string resource, and picks
 * one from the device locale.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.R
import com.squareup.moshi.Json
import java.util.Currency
import java.util.Locale

enum class CurrencyType(val code: String, val symbol: String, val resId: Int) {
    @Json(name = "EUR")
    Eur("EUR", "€", R.string.account_private_settings_currency__currency_eur),
    @Json(name = "USD")
    Usd("USD", "$", R.string.account_private_settings_currency__currency_usd),
    @Json(name = "GBP")
    Gbp("GBP", "£", R.string.account_private_settings_currency__currency_gbp),
    @Json(name = "CHF")
    Chf("CHF", "₣", R.string.account_private_settings_currency__currency_chf);

    companion object {
        /**
         * Определяет валюту по локали устройства.
         * Если валюта не поддерживается, возвращает [Eur].
         */
        fun detectFromLocale(): CurrencyType = try {
            // Currency.getInstance throws for a locale without a supported country, for example a
            // language-only one; the catch maps that to Eur.
            val sysCurrency = Currency.getInstance(Locale.getDefault())
            // Example: en_GB gives GBP and so Gbp; ja_JP gives JPY, which matches no entry, so the
            // result is Eur.
            entries.firstOrNull { it.code.equals(sysCurrency.currencyCode, ignoreCase = true) }
                ?: Eur
        } catch (e: Exception) {
            Eur
        }
    }
}
