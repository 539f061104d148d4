/*
 * Adapts a Measurer into a semantics lambda by handing the receiver and the Measurer to the
 * library call p.a.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer

class ChecklistItemSemantics(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        val semantics = p1
        androidx.constraintlayout.compose.p.a(semantics, measurer)
    }
}
