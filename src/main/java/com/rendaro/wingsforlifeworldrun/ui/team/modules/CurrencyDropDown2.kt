/*
 * Re-entry lambda that calls CurrencyDropDown again with the captured arguments and with bit 0x01
 * set in changed, so 0x30 becomes 0x31, while changedNext passes through unchanged.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import k0.d_2

internal class CurrencyDropDown2(private val expanded: Boolean, private val currencies: List<CurrencyType>, private val onDismiss: Function0<Unit>, private val onCurrencySelected: (CurrencyType) -> Unit, private val changed: Int, private val changedNext: Int) : Function2<d_2, Int, Unit> {
    override fun invoke(composer: d_2, force: Int) {
        CurrencyDropDown(this.expanded, this.currencies, this.onDismiss, this.onCurrencySelected, composer, this.changed or 0x1, this.changedNext)
    }
}
