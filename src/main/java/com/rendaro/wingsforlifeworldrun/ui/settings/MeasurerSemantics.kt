/*
 * Wraps a constraint layout Measurer as a semantics block that forwards the semantics receiver and
 * the measurer to a single call.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer

class MeasurerSemantics(private val measurer: Measurer) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        j2.l_2.a(semantics, measurer)
    }
}
