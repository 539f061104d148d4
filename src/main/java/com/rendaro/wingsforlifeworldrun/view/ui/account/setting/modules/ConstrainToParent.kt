/*
 * Constraint block that links all four edges to the parent and stretches the width to the space
 * between the start and end links.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.setting.modules

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
        constrain.top.linkTo(constrain.parent.top)
        constrain.bottom.linkTo(constrain.parent.bottom)
        // Without fillToConstraints the width would wrap its content and only be centred between
        // the links.
        constrain.width = Dimension.fillToConstraints
    }
}
