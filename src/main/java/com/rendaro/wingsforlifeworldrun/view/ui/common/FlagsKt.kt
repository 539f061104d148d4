package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.core.text.HtmlCompat

// The names screens use for countryFlagEmoji: the flag of a two-letter country code, or null
// when the code is blocked or not a country code.

fun getFlag(countryCode: String?, blockedCountries: List<String>? = null): String? =
    countryFlagEmoji(countryCode, blockedCountries.orEmpty())

@JvmName("flagOf")
fun String?.getFlag(blockedCountries: List<String>? = null): String? = getFlag(this, blockedCountries)

object FeedFormatter {
    /** Feed text as plain text: its HTML markup (links, emphasis, entities) dropped. */
    fun format(text: String): String =
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()

    fun countryFlag(countryCode: String?, blockedCountries: List<String>? = null): String? =
        getFlag(countryCode, blockedCountries)
}
