/*
 * A one-argument callback object that wraps onCurrencyChanged and also collapses the dropdown
 * through shared state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType

// Closes the dropdown, then pushes the chosen currency upward.
private class CurrencySelectionAction(
    private val onCurrencyChanged: (CurrencyType) -> Unit,
    private val dropdownExpanded: MutableState<Boolean>,
) : (CurrencyType) -> Unit {
    override fun invoke(it: CurrencyType) {
        // The dropdown closes first, so it stays closed even if onCurrencyChanged throws.
        dropdownExpanded.value = false
        onCurrencyChanged.invoke(it)
    }
}
