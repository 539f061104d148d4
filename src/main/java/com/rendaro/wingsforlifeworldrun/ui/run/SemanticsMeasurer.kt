/*
 * Callback that hands each n_2 receiver, with the stored Measurer, to j2.l_2.a.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import androidx.constraintlayout.compose.Measurer
import s1.n_2

class SemanticsMeasurer(private val measurer: Measurer) : (n_2) -> Unit {
    override fun invoke(receiver: n_2) {
        j2.l_2.a(receiver, this@SemanticsMeasurer.measurer)
    }
}
