/*
 * Keeps the CurrencyAmountInputTextField arguments so the field can be composed again with the
 * same values. The Int passed to invoke is ignored. The stored flags are sent instead with the
 * lowest bit set, so 4 becomes 5.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u1_2
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType

internal class CurrencyAmountInputTextFieldRecomposeAction(private val text: String, private val currency: CurrencyType,
                                                          private val onAmountChange: (String) -> Unit,
                                                          private val onCurrencyChange: (CurrencyType) -> Unit,
                                                          private val onDone: () -> Unit, private val flags: Int) :
    (Composer, Int) -> Unit
{
  override fun invoke(compos: Composer, changed: Int) {
    CurrencyAmountInputTextField(text, currency, onAmountChange, onCurrencyChange, onDone, compos,
        u1_2.a(flags or 1))
  }
}
