/*
 * Submits the amount text parsed as an Int together with the current currency.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType

internal class TeamGoalAmountUnvalidatedSubmit constructor(
    private val onSubmit: Function2<Int, CurrencyType, Unit>,
    private val text: MutableState<String>,
    private val currency: MutableState<CurrencyType>
) : Function0<Unit> {
    override fun invoke() {
        // toInt throws NumberFormatException for text such as "" or "12a", so onSubmit is never
        // reached in that case.
        onSubmit(text.value.toInt(), currency.value)
    }
}
