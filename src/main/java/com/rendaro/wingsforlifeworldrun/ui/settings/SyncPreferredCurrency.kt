/*
 * Resets the editable preferred currency to the stored value, so whatever selection it held is
 * replaced by the saved one.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType

internal fun syncPreferredCurrency(
    preferredCurrency: State<CurrencyType>,
    updatedPreferredCurrency: MutableState<CurrencyType>
) {
    updatedPreferredCurrency.value = preferredCurrency.value
}
