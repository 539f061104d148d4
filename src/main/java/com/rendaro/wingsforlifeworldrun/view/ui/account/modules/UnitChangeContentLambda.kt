/*
 * Captures isMetric, onChange and changedBits, so invoking with a composer calls UnitChangeContent
 * again with those same values.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import kotlin.jvm.internal.Lambda

internal class UnitChangeContentLambda(
    val isMetric: Boolean,
    val onChange: (Boolean) -> Unit,
    val changedBits: Int,
) : Lambda<Unit>(2), Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // Bit 0 is forced on before u1_2.a, so a changedBits of 0 becomes 1; the incoming changed
        // value is ignored.
        val flags = u1_2.a(changedBits or 1)
        UnitChangeContent(isMetric, onChange, composer, flags)
    }
}
