/*
 * Re-runs DividerDashLine with the composer, ignoring the incoming flags and passing the captured
 * changed with bit 0 set through u1_2.a, so 2 becomes 3.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.u1_2

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class DividerDashLineRecompose(val changed: Int) : Lambda<Unit>(2), Function2<androidx.compose.runtime.h_2, Int, Unit> {
    override operator fun invoke(composer: androidx.compose.runtime.h_2, flags: Int) {
        DividerDashLine(composer, u1_2.a(changed or 1))
    }
}
