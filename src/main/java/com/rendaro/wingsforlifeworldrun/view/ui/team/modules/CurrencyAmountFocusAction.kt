/*
 * Calls n(false) on the focus holder and then sets the shared focused flag to true.
 * CurrencyAmountInputContent passes that flag to CurrencyDropDown as its expanded state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.h_2

internal class CurrencyAmountFocusAction(private val focusState: h_2, private val focused: MutableState<Boolean>) : () -> Unit
{
  override fun invoke() {
    focusState.n(false)
    focused.value = true
  }
}
