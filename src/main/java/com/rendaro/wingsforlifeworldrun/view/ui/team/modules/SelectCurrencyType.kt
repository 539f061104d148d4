/*
 * A (CurrencyType) -> Unit callback that writes whatever CurrencyType it receives into
 * currencyState, replacing the previous choice with no checks.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.f1_2
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType

internal class SelectCurrencyType(
    private val currencyState: f1_2<CurrencyType>,
) : (CurrencyType) -> Unit {
    override fun invoke(value: CurrencyType) {
        currencyState.value = value
    }
}
