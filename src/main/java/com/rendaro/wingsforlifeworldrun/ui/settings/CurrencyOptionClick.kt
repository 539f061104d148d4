/*
 * Click listener that reports one fixed currency choice to the update callback, one instance per
 * option.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType

internal class CurrencyOptionClick(
    private val onCurrencyUpdated: (CurrencyType) -> Unit,
    private val currencyType: CurrencyType
) : () -> Unit {
    override fun invoke() {
        onCurrencyUpdated(currencyType)
    }
}
