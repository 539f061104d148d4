package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.ui.semantics.v_2
import androidx.constraintlayout.compose.w_2
import androidx.constraintlayout.compose.z_2

/**
 * Semantics block of the header's ConstraintLayout, handing the receiver to the measurer.
 */
class HeaderConstraintLambda(
    private val constraintScope: w_2,
) : Function1<v_2, Unit> {
    override fun invoke(receiver: v_2) {
        // Forwards the receiver with the captured constraintScope; no semantics are set here.
        z_2.a(receiver, constraintScope)
    }
}
