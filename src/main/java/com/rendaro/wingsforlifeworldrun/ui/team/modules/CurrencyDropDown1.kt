/*
 * Menu content that emits one item per entry in currencies, in list order, and emits none for an
 * empty list. Each item gets a remembered CurrencyDropDown1111 click handler and a
 * CurrencyDropDown112 label built with context.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import android.content.Context
import androidx.compose.material.AndroidMenu_androidKt
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import k0.d_2
import nd.l0_2
import x.g_2

internal class CurrencyDropDown1(private val currencies: List<CurrencyType>, private val onCurrencySelected: (CurrencyType) -> Unit, dropDownChanged: Int, private val context: Context) : Function3<g_2, d_2, Int, Unit> {

    override fun invoke(columnScope: g_2, composer: d_2, changed: Int) {
        // A mask of 0x51 lets changed = 0x10 or 0x12 through to the skip check, while 0x11 fails
        // because bit 0x01 survives the mask.
        if ((changed and 0x51) == 0x10 && composer.s()) {
            composer.A()
        } else {
            for (currency in this.currencies) {
                // Remembered click handler, recreated when the callback or the currency changes
                composer.e(-3686552)
                val inputsChanged = composer.O(onCurrencySelected) or composer.O(currency)
                var onClick = composer.f()
                // A slot still equal to d_2.a_2.b also forces creation, which covers the first
                // pass when O reports neither input as changed.
                if (inputsChanged || onClick == d_2.a_2.b) {
                    onClick = CurrencyDropDown1111(onCurrencySelected, currency)
                    composer.G(onClick)
                }
                composer.K()
                AndroidMenu_androidKt.b(onClick as () -> Unit, null, false, null, null, l0_2.D(composer, 1134903948, true, CurrencyDropDown112(context, currency)), composer, 196608, 30)
            }
        }
    }
}
