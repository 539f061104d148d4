/*
 * Writes the currency the caller picks into shared currency state, which the goal amount submit
 * callbacks later read together with the amount text.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType

internal class TeamGoalAmountCurrencyChange(
    private val currency: MutableState<CurrencyType>
) : Function1<CurrencyType, Unit> {
    override fun invoke(type: CurrencyType) {
        currency.value = type
    }
}
