/*
 * Sets the shared focused flag to false, and CurrencyAmountInputContent reads that flag as the
 * drop-down's expanded state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.MutableState

internal class CurrencyAmountBlurAction(private val focused: MutableState<Boolean>) : () -> Unit
{
  override fun invoke() {
    focused.value = false
  }
}
