/*
 * Action that writes its fixed currencyType into currencyState, so composables reading that state
 * recompose with the new value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType

internal class SetCurrencyState(private val currencyType: CurrencyType, private val currencyState: MutableState<CurrencyType>) {
    operator fun invoke() {
        currencyState.value = currencyType
    }
}
