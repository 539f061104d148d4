/*
 * Lists the four supported currencies with ISO code, display symbol and string resource, each
 * serialized under its code, and picks a default from the device locale.
 */
package com.rendaro.wingsforlifeworldrun.model.donation

import com.rendaro.wingsforlifeworldrun.R
import com.squareup.moshi.Json
import java.util.Currency
import java.util.Locale

enum class CurrencyType(val code: String, val symbol: String, val resId: Int) {
    @Json(name = "EUR") Eur("EUR", "€", R.string.account_private_settings_currency__currency_eur),
    @Json(name = "USD") Usd("USD", "$", R.string.account_private_settings_currency__currency_usd),
    @Json(name = "GBP") Gbp("GBP", "£", R.string.account_private_settings_currency__currency_gbp),
    @Json(name = "CHF") Chf("CHF", "₣", R.string.account_private_settings_currency__currency_chf);

    companion object {
        // Currency of the default locale, falling back to euro when it is unknown or unsupported.
        fun fromLocale(): CurrencyType = try {
            val localeCurrency = Currency.getInstance(Locale.getDefault())
            // Matching ignores case on the ISO code; a locale whose currency is not one of the
            // four, such as Japan's JPY, falls back to Eur.
            entries.find { it.code.equals(localeCurrency.currencyCode, ignoreCase = true) } ?: Eur
        } catch (e: Exception) {
            Eur
        }
    }
}
