/*
 * Supplies a ConstraintLayout constraint block that sets no links or dimensions on its scope.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.constraintlayout.compose.ConstrainScope

private object ConstrainEmpty : (ConstrainScope) -> Unit {
    /**
     * do not do anything
     */
    override fun invoke(scope: ConstrainScope) { }
}
