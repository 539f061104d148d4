/*
 * Closes the currency menu and passes the chosen currency on. Because the expanded flag is cleared
 * first, the menu is already marked closed when onSelect runs.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType

internal class CurrencyDropDownSelectAction(private val onSelect: (CurrencyType) -> Unit,
                                           private val expanded: MutableState<Boolean>) : (CurrencyType) -> Unit
{
  override fun invoke(type: CurrencyType) {
    expanded.value = false
    onSelect(type)
  }
}
