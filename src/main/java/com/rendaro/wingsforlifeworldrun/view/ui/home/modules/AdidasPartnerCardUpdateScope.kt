/*
 * Rebuilds the adidas partner card by calling AdidasPartnerCard again with the stored click
 * handler and the stored flags ORed with 1, for example 6 becomes 7.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2

internal class AdidasPartnerCardUpdateScope(
    val onClick: () -> Unit,
    val changed: Int
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changedFlags: Int) {
        // The changedFlags argument is ignored, and only the stored value reaches u1_2.a.
        AdidasPartnerCard(onClick, composer, u1_2.a(changed or 1))
    }
}
