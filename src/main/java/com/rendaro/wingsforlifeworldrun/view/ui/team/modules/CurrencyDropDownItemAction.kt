/*
 * Binds one CurrencyType to the selection callback. This gives each drop-down row a no-argument
 * click handler that reports its own currency.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType

internal class CurrencyDropDownItemAction(private val onSelect: (CurrencyType) -> Unit,
                                         private val currency: CurrencyType) : () -> Unit
{
  override fun invoke() {
    onSelect(currency)
  }
}
