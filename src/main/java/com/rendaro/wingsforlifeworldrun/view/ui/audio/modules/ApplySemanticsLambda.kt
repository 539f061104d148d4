/*
 * Forwards the semantics receiver it is invoked with to z_2.a, together with the state object it
 * was built with, so this call fits where a one-argument lambda is expected.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.ui.semantics.v_2
import androidx.constraintlayout.compose.w_2
import androidx.constraintlayout.compose.z_2
import kotlin.jvm.internal.Lambda

// Wendet die Semantik-Eigenschaften des Measurers an.
class ApplySemanticsLambda(
    private val state: w_2,
) : Lambda<Unit>(1), Function1<v_2, Unit> {
    override operator fun invoke(p1: v_2) {
        z_2.a(p1, state)
    }
}
