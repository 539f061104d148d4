/*
 * Handles a currency choice by storing it in shared Compose state and then passing the stored
 * value to the onSelect callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType

internal class CurrencySelectHandler(
    private val onSelect: (CurrencyType) -> Unit,
    private val selectedCurrencyState: MutableState<CurrencyType>
) : (CurrencyType) -> Unit {
    override fun invoke(type: CurrencyType) {
        selectedCurrencyState.value = type
        onSelect(selectedCurrencyState.value)
    }
}
