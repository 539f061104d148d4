/*
 * Replays a CurrencyContent call for the captured currency and selection callback when it is
 * invoked with a Composer.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType

internal class CurrencyContentComposable(
    private val currency: CurrencyType,
    private val onCurrencySelected: (CurrencyType) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // changedFlags or 1 sets bit 0, so 8 becomes 9 before updateChangedFlags adjusts it.
        CurrencyContent(currency, onCurrencySelected, p1, updateChangedFlags(changedFlags or 1))
    }
}
