/*
 * Counterpart of the end constraint that links top, start and end to the parent, so the content is
 * anchored at the top and centered horizontally.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import androidx.constraintlayout.compose.ConstrainScope

object PreRaceContentStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(constrain.parent.top)
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
    }


}
