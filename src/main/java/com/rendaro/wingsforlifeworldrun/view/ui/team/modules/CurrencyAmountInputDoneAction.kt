/*
 * Adapts the no-argument onDone callback to a listener that takes an a0_2 value. The argument is
 * ignored, so every value triggers onDone.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.text.a0_2

internal class CurrencyAmountInputDoneAction(private val onDone: () -> Unit) : (a0_2) -> Unit
{
  override fun invoke(action: a0_2) {
    onDone()
  }
}
