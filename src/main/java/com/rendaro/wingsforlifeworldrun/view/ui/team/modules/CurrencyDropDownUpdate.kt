/*
 * Holds the expansion flag, the currency list and both callbacks, then passes them unchanged to
 * CurrencyDropDown whenever it is invoked. The same call can be repeated from a stored object.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType

/**
 * Composes [CurrencyDropDown] again with the captured arguments.
 */
internal class CurrencyDropDownUpdate(
    private val expanded: Boolean,
    private val types: List<CurrencyType>,
    private val onDismiss: () -> Unit,
    private val onSelect: (CurrencyType) -> Unit,
) {

    @Composable
    operator fun invoke() {
        CurrencyDropDown(
            expanded = expanded,
            types = types,
            onDismiss = onDismiss,
            onSelect = onSelect
        )
    }
}
