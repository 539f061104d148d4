package com.rendaro.wingsforlifeworldrun.model.donation

fun Float.formatAmount(type: CurrencyType?): String {
    // Falls back to the default currency's symbol when none is available
    val symbol = type?.symbol ?: CurrencyType.fromLocale().symbol

    // Two decimals in the default locale: 3.5f gives the symbol then 3.50, with a locale-dependent
    // separator.
    return "$symbol%.2f".format(this)
}
