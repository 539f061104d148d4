package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.ui.layout.b1_2
import androidx.constraintlayout.compose.w_2
import kotlin.jvm.internal.Lambda

// Führt das Layout der gemessenen Elemente über den Measurer aus.
class ApplyConstraintsLambda(
    private val scope: w_2,
    private val references: List<Any>,
) : Lambda<Unit>(1), Function1<b1_2.a_2, Unit> {
    override operator fun invoke(builder: b1_2.a_2) {
        // Placement is delegated to the scope with the held references; this lambda keeps no state
        // of its own.
        scope.e(builder, references)
    }
}
