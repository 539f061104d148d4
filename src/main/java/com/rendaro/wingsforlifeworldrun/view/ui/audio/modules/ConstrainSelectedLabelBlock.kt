package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

import kotlin.Unit

/** Constraints block for the avatar box, between the parent start and [anchor]. */
internal class ConstrainSelectedLabelBlock(
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        // Centred horizontally between the parent start and the guideline, and centred vertically
        // in the parent.
        linkTo(start = parent.start, end = anchor)
        linkTo(
            top = parent.top,
            bottom = parent.bottom,
        )
    }
}
