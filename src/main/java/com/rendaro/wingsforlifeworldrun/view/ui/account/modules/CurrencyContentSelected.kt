/*
 * Click callback bound to one currency: each invocation passes that captured CurrencyType to
 * onCurrencySelected, so one instance serves one option.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType

internal class CurrencyContentSelected(
    private val onCurrencySelected: (CurrencyType) -> Unit,
    private val currency: CurrencyType
) : Function0<Unit> {
    override fun invoke() {
        onCurrencySelected(currency)
    }
}
