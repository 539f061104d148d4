/*
 * Forwards each placement value, together with the captured list, to scope.e in a single call; the
 * class holds no state of its own.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.ui.layout.b1_2
import androidx.constraintlayout.compose.w_2
import kotlin.Unit
import kotlin.jvm.functions.Function1

class ConstraintLayoutBlock(val scope: w_2, val terms: List<*>) : Function1<b1_2.a_2, Unit> {
    override fun invoke(value: b1_2.a_2) {
        scope.e(value, terms);
    }
}
