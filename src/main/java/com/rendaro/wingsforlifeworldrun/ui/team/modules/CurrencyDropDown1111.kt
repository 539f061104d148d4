/*
 * Click handler bound to one currency: invoking it passes that stored currency to
 * onCurrencySelected and does nothing else.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType

internal class CurrencyDropDown1111(private val onCurrencySelected: (CurrencyType) -> Unit, private val currency: CurrencyType) : Function0<Unit> {

    override fun invoke() {
        this.onCurrencySelected.invoke(this.currency)
    }
}
