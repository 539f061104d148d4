/*
 * Builds one drop-down menu item per entry of the held currency list. Each item is labelled with
 * that type's string resource, and a click on it reports that type through the select callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType

/**
 * Menu items of the currency drop-down, one per currency type.
 */
internal class CurrencyDropDownMenuContent(
    private val types: List<CurrencyType>,
    private val onSelect: (CurrencyType) -> Unit
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Items follow list order. An empty list emits no items, and a duplicate type produces a
        // duplicate item.
        types.forEach { type ->
            DropdownMenuItem(
                onClick = { onSelect(type) }
            ) {
                Text(
                    text = stringResource(id = type.resId),
                    style = MaterialTheme.typography.body1,
                )
            }
        }
    }
}
