package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType

// Binds the selection callback to a concrete currency option.
private class CurrencyItemSelectAction(
    private val onCurrencySelected: (CurrencyType) -> Unit,
    private val currency: CurrencyType,
) : () -> Unit {
    override fun invoke(  ) {
        // The currency is fixed when this is built, so every call reports that same option.
        onCurrencySelected.invoke(currency)
    }
}
