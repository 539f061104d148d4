package com.rendaro.wingsforlifeworldrun.view.ui.common

/**
 * Applies the measurer's semantics to the ConstraintLayout container.
 */
class TopBoxSemantics(
    private val scope: androidx.constraintlayout.compose.w_2,
) : (androidx.compose.ui.semantics.v_2) -> Unit {
    override fun invoke(semanticsScope: androidx.compose.ui.semantics.v_2) {
        // All semantics come from z_2.a with the shared measurer; nothing is added here.
        androidx.constraintlayout.compose.z_2.a(semanticsScope, scope)
    }
}
