/*
 * Selection handler that lowers expandedState through setFlag before forwarding the chosen
 * currency to onCurrencySelected, so the flag is already false when the callback runs.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import k0.b0_2

internal class CurrencyAmountTextField341(private val onCurrencySelected: (CurrencyType) -> Unit, private val expandedState: b0_2<Boolean>) : Function1<CurrencyType, Unit> {

    override fun invoke(currency: CurrencyType) {
        setFlag(expandedState, false)
        this.onCurrencySelected.invoke(currency)
    }
}
