/*
 * Constraint block that links a composable's start, end and bottom to those of the given anchor.
 * Top is left unlinked, so the item sits bottom-aligned to the anchor.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.setting.modules

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainToAnchor(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.start.linkTo(anchor.start)
        constrain.end.linkTo(anchor.end)
        constrain.bottom.linkTo(anchor.bottom)
    }
}
