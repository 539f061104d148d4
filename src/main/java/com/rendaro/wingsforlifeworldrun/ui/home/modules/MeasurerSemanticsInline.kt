/*
 * Semantics callback that passes its receiver, together with the captured Measurer, to j2.l_2.a.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.constraintlayout.compose.Measurer

import s1.n_2

class MeasurerSemanticsInline(
    val measurer: Measurer
) : (n_2) -> Unit {
    override fun invoke(receiver: n_2) {
        j2.l_2.a(receiver, measurer)
    }
}
