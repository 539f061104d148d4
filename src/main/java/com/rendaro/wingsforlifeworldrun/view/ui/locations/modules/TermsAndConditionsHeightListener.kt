/*
 * Adapts a one-argument callback: each invoke passes q_2.c of it.a() to onHeightChanged, whose
 * parameter may be null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.ui.layout.r_2;
import androidx.compose.ui.unit.q_2;

private class TermsAndConditionsHeightListener(
    val onHeightChanged: Function1<Int?, Unit>
) : Function1<r_2, Unit> {

    override fun invoke(it: r_2) {
        onHeightChanged.invoke(q_2.c(it.a()))
    }
}
