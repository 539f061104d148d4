/*
 * Submits the amount and currency only when the amount text parses as an Int.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType

internal class TeamGoalAmountValidatedSubmit constructor(
    private val text: MutableState<String>,
    private val onSubmit: Function2<Int, CurrencyType, Unit>,
    private val currency: MutableState<CurrencyType>
) : Function0<Unit> {
    override fun invoke() {
        // toIntOrNull returns null for empty, non-numeric or out-of-range text such as
        // "3000000000", which skips onSubmit, while "250" submits 250.
        text.value.toIntOrNull()?.also {
            onSubmit(it, currency.value)
        }
    }
}
