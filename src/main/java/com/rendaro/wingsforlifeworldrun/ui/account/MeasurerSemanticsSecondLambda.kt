/*
 * Semantics block that passes its receiver and the constraint layout's Measurer on to l_2.a,
 * adding nothing of its own.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import j2.l_2

class MeasurerSemanticsSecondLambda(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        l_2.a(semanticsPropertyReceiver, measurer)
    }
}
