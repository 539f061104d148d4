/*
 * A composable lambda object that renders one CurrencyType as a dropdown row.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType

// Renders each currency option's localized text inside the dropdown.
private class CurrencyItemContent(
    private val context: Context,
    private val currency: CurrencyType,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke( rowScope: RowScope ) {
        // The label is looked up through the supplied Context from currency.resId on every
        // composition. It uses the body1 style, and the RowScope argument is not used.
        Text(
            text = context.getString(currency.resId),
            style = MaterialTheme.typography.body1,
        )
    }
}
