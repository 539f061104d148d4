/*
 * Links a child's start, end and bottom to its parent, so the content is centered horizontally and
 * anchored to the bottom edge.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import androidx.constraintlayout.compose.ConstrainScope

object PreRaceContentEndConstraint : (ConstrainScope) -> Unit{

    override fun invoke(constrain: ConstrainScope){
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
        constrain.bottom.linkTo(constrain.parent.bottom)
    }
}
